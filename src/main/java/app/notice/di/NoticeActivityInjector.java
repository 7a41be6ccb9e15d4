/*
 * Context listener that the HiltNoticeActivity constructor registers. When the activity's context
 * becomes available, it injects the activity once through its generated component cast to
 * NoticeActivityComponent.
 */
package app.notice.di;

import android.content.Context;

import com.pelvidex.lighthouse.ui.notice.NoticeActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class NoticeActivityInjector implements OnContextAvailableListener {
    public final HiltNoticeActivity activity;

    public NoticeActivityInjector(HiltNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltNoticeActivity h = activity;
        // The shared injected flag is set first, so later context callbacks skip injection.
        if (!h.injected) {
            h.injected = true;
            ((NoticeActivityComponent) h.generatedComponent()).injectNoticeActivity((NoticeActivity) h);
        }
    }
}
