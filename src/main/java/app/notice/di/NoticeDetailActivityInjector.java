/*
 * Context listener that the HiltNoticeDetailActivity constructor registers. When a context becomes
 * available, it injects the activity once through its generated component cast to
 * NoticeDetailActivityComponent.
 */
package app.notice.di;

import android.content.Context;

import com.pelvidex.lighthouse.ui.notice.NoticeDetailActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class NoticeDetailActivityInjector implements OnContextAvailableListener {
    public final HiltNoticeDetailActivity activity;

    public NoticeDetailActivityInjector(HiltNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltNoticeDetailActivity h = activity;
        // The injected flag is set before injecting, so any later callback does nothing.
        if (!h.injected) {
            h.injected = true;
            ((NoticeDetailActivityComponent) h.generatedComponent()).injectNoticeDetailActivity((NoticeDetailActivity) h);
        }
    }
}
