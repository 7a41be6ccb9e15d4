/*
 * Tracks an animator on a BottomAppBar: each start adds one to the bar's c0, and each end calls
 * BottomAppBar.x on the bar and then sets its V to null.
 */
package app.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public class BottomAppBarFabListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarFabListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.x(bar);
        // Throws NullPointerException for a null bar before V is written.
        Objects.requireNonNull(bar);
        bar.V = null;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        bar.c0++;
    }
}
