/*
 * Runs when a ChangeMobileActivity's context becomes available and injects the activity through
 * its generated component, cast to ChangeMobileActivityInjector.
 */
package app.mine.di;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import com.pelvidex.lighthouse.ui.mine.ChangeMobileActivity;

public class ChangeMobileActivityContextListener implements OnContextAvailableListener {
  public final HiltChangeMobileActivity activity;

  public ChangeMobileActivityContextListener(HiltChangeMobileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (activity.injected) {
      return;
    }
    // The flag is set before the call, so a repeated callback, or a retry after a throwing
    // injection, never injects twice.
    activity.injected = true;
    ((ChangeMobileActivityInjector) activity.generatedComponent()).injectChangeMobileActivity((ChangeMobileActivity) activity);
  }
}
