/*
 * On every event passed to c, stores event.a() in the owner's r and, when the owner's c_4 is
 * non-null, writes the same value into d of each h_2 in its g and calls e on each.
 */
package app.lifecycle;

import androidx.lifecycle.p_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.l_2;

import java.util.Objects;

import app.lifecycle.h_2;
import app.lifecycle.k_2;

public final class ComponentEventObserver implements p_2 {
    /**
     * Fixed at construction; every event is applied to this one owner.
     */
    public final k_2 owner;

    @Override // androidx.lifecycle.p_2
    public final void c(r_2 source, l_2.b_2 event) {
        k_2 navController = this.owner;
        w.h_2.e(navController, "this$0");
        w.h_2.e(source, "$noName_0");
        w.h_2.e(event, "event");
        navController.r = event.a();
        if (navController.c_4 != null) {
            for (h_2 entry : navController.g) {
                Objects.requireNonNull(entry);
                entry.d = event.a();
                entry.e();
            }
        }
    }

    public ComponentEventObserver(k_2 owner) {
        this.owner = owner;
    }
}
