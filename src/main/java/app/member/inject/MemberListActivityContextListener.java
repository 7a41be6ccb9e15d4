/*
 * Injects a MemberListActivity once when its context becomes available, by casting the holder's
 * generated component to MemberListActivityInjector.
 */
package app.member.inject;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.pelvidex.lighthouse.ui.member.MemberListActivity;

public class MemberListActivityContextListener implements OnContextAvailableListener {
    public final HiltMemberListActivity component;

    public MemberListActivityContextListener(HiltMemberListActivity component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!component.injected) {
            // Set before injecting, so later context callbacks skip injection even if this one
            // throws; the cast below throws ClassCastException unless the holder is a
            // MemberListActivity.
            component.injected = true;
            ((MemberListActivityInjector)component.generatedComponent()).injectMemberListActivity((MemberListActivity)component);
        }
    }
}
