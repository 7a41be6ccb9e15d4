/*
 * Injects an AddMemberActivity once when its context becomes available, by casting the holder's
 * generated component to AddMemberActivityInjector.
 */
package app.member.inject;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.pelvidex.lighthouse.ui.member.AddMemberActivity;

public class AddMemberActivityContextListener implements OnContextAvailableListener {
    public final HiltAddMemberActivity component;

    public AddMemberActivityContextListener(HiltAddMemberActivity component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!component.injected) {
            // Set before injecting, so later context callbacks skip injection even if this one
            // throws; the cast below throws ClassCastException unless the holder is an
            // AddMemberActivity.
            component.injected = true;
            ((AddMemberActivityInjector)component.generatedComponent()).injectAddMemberActivity((AddMemberActivity)component);
        }
    }
}
