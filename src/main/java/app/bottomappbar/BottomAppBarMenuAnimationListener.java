/*
 * On a normal end of a BottomAppBar menu animation, applies any nonzero d0 to the bar's menu, then
 * runs a MenuAnimationRunnable built from the bar, menu view, menuLevel and animateFab.
 */
package app.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public class BottomAppBarMenuAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public final int menuLevel;

    public final ActionMenuView menuView;

    /**
     * Set by onAnimationCancel and never reset; Animator also calls onAnimationEnd after a cancel,
     * so this flag makes that end call do nothing.
     */
    public boolean cancelled;

    public final boolean animateFab;

    public BottomAppBarMenuAnimationListener(BottomAppBar bar, ActionMenuView menuView, int menuLevel, boolean animateFab) {
        this.bar = bar;
        this.menuView = menuView;
        this.menuLevel = menuLevel;
        this.animateFab = animateFab;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        if (cancelled) {
            return;
        }
        int pendingMenuResId = bar.d0;
        boolean showPendingMenu = pendingMenuResId != 0;
        // d0 is zeroed before use so the value is applied once; the menu is cleared before n
        // receives it.
        if (pendingMenuResId != 0) {
            bar.d0 = 0;
            bar.getMenu().clear();
            bar.n(pendingMenuResId);
        }

        Objects.requireNonNull(bar);
        Runnable menuItemChangeRunnable =
                new MenuAnimationRunnable(bar, menuView, menuLevel, animateFab);
        // After a menu change the runnable is posted to menuView and runs after this callback
        // returns; otherwise it runs inline.
        if (showPendingMenu) {
            menuView.post(menuItemChangeRunnable);
        } else {
            menuItemChangeRunnable.run();
        }
    }
}
