/*
 * HiltNoticeDetailFragment calls this entry point to inject a NoticeDetailFragment.
 */
package app.notice.di;

import com.pelvidex.lighthouse.ui.notice.NoticeDetailFragment;

public interface NoticeDetailFragmentComponent {
    void injectNoticeDetailFragment(NoticeDetailFragment fragment);
}
