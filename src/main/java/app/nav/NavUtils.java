package app.nav;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.navigation.NavDestination;

import java.util.Iterator;

public class NavUtils {

    public NavUtils(SwipeDismissBehavior swipeDismissBehavior) {
        // Each dismiss threshold is passed through t with bounds 0 and 1, so a value outside that
        // range cannot reach the behavior; c is reset to 0 afterwards.
        swipeDismissBehavior.e = swipeDismissBehavior.t(0.0f, 0.1f, 1.0f);
        swipeDismissBehavior.f = swipeDismissBehavior.t(0.0f, 0.6f, 1.0f);
        swipeDismissBehavior.c = 0;
    }

    // True if any destination in the sequence built from the given one has the given id
    public static final boolean hasDestination(NavDestination navDestination, int i) {
        NavDestination.Companion companion = NavDestination.Companion;
        Iterator it = u8.h_2.v(navDestination, q1.p_2.b).iterator();
        while (true) {
            boolean z = false;
            if (!it.hasNext()) {
                return false;
            }
            // Returns on the first match, so destinations after it are never checked; an empty
            // sequence yields false.
            if (((NavDestination) it.next()).getId() == i) {
                z = true;
            }
            if (z) {
                return true;
            }
        }
    }

    public static Object runInContext(f8.f_2 coroutineContext, n8.a_2 function0, f8.d_2 continuation, int i) {
        // Bit 0 of i selects f8.h_2.a as the context and ignores the given one; with the bit
        // clear, null is passed instead.
        return b9.c_2.k((i & 1) != 0 ? f8.h_2.a : null, new w8.f1_2(function0, null), continuation);
    }
}
