package app.member.inject;

import android.content.Context;

import com.pelvidex.lighthouse.ui.member.AddMemberActivity;

/**
 * Injects the activity on the first context callback. The injected flag turns any later callbacks
 * into no-ops.
 */
public class AddMemberActivityContextListener implements a.b_2 {
    public final HiltAddMemberActivity component;

    public AddMemberActivityContextListener(HiltAddMemberActivity component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if (!component.injected) {
            component.injected = true;
            ((AddMemberActivityInjector)component.e()).injectAddMemberActivity((AddMemberActivity)component);
        }
    }
}
