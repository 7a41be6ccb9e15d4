/*
 * Dismisses a child view of a SwipeDismissBehavior by moving it one width sideways and making it
 * fully transparent, then reports whether it acted.
 */
package app.swipe;

import android.view.View;

import b1.a0_2;
import b1.x_2;

import c1.d_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Objects;
import java.util.WeakHashMap;

public class SwipeDismissCallback implements d_2 {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean a(View child, d_2.a_2 arguments) {
        // When behavior.s(child) is false, nothing moves and false is returned.
        if (behavior.s(child)) {
            WeakHashMap<View, a0_2> viewMap = x_2.a;
            final boolean dismissToRight = x_2.e_2.d(child) == 1;
            final int direction = behavior.c;
            int width = child.getWidth();
            // Direction 0 with d(child) equal to 1, or direction 1 with any other result, moves
            // the view left; every other case moves it right. Example: a width of 300, c of 0 and
            // d of 1 give an offset of -300.
            if ((direction == 0 && dismissToRight) ||
                    (direction == 1 && !dismissToRight)) {
                // Left
                child.offsetLeftAndRight(-width);
            } else {
                // Right
                child.offsetLeftAndRight(width);
            }
            child.setAlpha(0.0F);
            Objects.requireNonNull(behavior);
            return true;
        }
        return false;
    }

}
