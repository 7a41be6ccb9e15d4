/*
 * HiltNoticeOperationFragment calls this entry point to inject a NoticeOperationFragment.
 */
package app.notice.di;

import com.pelvidex.lighthouse.ui.notice.NoticeOperationFragment;

public interface NoticeOperationFragmentComponent {
    void injectNoticeOperationFragment(NoticeOperationFragment noticeOperationFragment);
}
