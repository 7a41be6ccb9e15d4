/*
 * NoticeDetailActivityInjector calls this injection entry point through the activity's generated
 * component.
 */
package app.notice.di;

import com.pelvidex.lighthouse.ui.notice.NoticeDetailActivity;

public interface NoticeDetailActivityComponent {
    void injectNoticeDetailActivity(NoticeDetailActivity noticeDetailActivity);
}
