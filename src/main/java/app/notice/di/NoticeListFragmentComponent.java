/*
 * HiltNoticeListFragment calls this entry point to inject a NoticeListFragment.
 */
package app.notice.di;

import com.pelvidex.lighthouse.ui.notice.NoticeListFragment;

public interface NoticeListFragmentComponent {
    void injectNoticeListFragment(NoticeListFragment noticeListFragment);
}
