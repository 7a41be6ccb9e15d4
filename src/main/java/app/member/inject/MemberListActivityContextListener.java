package app.member.inject;

import android.content.Context;

import com.pelvidex.lighthouse.ui.member.MemberListActivity;

/**
 * Injects the activity on the first context callback. The injected flag turns any later callbacks
 * into no-ops.
 */
public class MemberListActivityContextListener implements a.b_2 {
    public final HiltMemberListActivity component;

    public MemberListActivityContextListener(HiltMemberListActivity component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if (!component.injected) {
            component.injected = true;
            ((MemberListActivityInjector)component.e()).injectMemberListActivity((MemberListActivity)component);
        }
    }
}
