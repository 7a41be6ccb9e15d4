/*
 * Connects the activity's context-available callback to Hilt injection of the home activity.
 */
package app.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelvidex.lighthouse.ui.home.HomeActivity;

// Injects the activity once its context becomes available
public class HomeActivityContextListener implements OnContextAvailableListener {
    public final BaseHomeActivity activity;

    public HomeActivityContextListener(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseHomeActivity activity = this.activity;
        // The injected flag is set first, so repeated callbacks inject only once. The cast needs
        // the activity to be a HomeActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((HomeActivityInjector) activity.generatedComponent()).injectHomeActivity((HomeActivity) activity);
        }
    }
}
