/*
 * Tracks an animator on a BottomAppBar: each start adds one to the bar's c0, and each end calls
 * BottomAppBar.x on the bar and then sets its U to null.
 */
package app.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarAnimationListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.x(bar);
        // Cleared after x runs, not before.
        bar.U = null;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        bar.c0++;
    }
}
