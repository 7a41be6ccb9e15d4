package app.nav;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.navigation.NavDestination;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.InterruptibleKt;

public class NavUtils {

    public NavUtils(SwipeDismissBehavior swipeDismissBehavior) {
        // Each alpha swipe distance is clamped to [0, 1] by its setter; the swipe direction is reset
        // to 0 afterwards.
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
        swipeDismissBehavior.setSwipeDirection(0);
    }

    // True if any destination in the sequence built from the given one has the given id
    public static final boolean hasDestination(NavDestination navDestination, int i) {
        NavDestination.Companion companion = NavDestination.Companion;
        Iterator it = companion.getHierarchy(navDestination).iterator();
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

    public static Object runInContext(CoroutineContext coroutineContext, Function0 function0, Continuation continuation, int i) {
        // Bit 0 of i selects the empty context and ignores the given one.
        return InterruptibleKt.runInterruptible((i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, function0, continuation);
    }
}
