/*
 * NoticeActivityInjector calls this injection entry point through the activity's generated
 * component.
 */
package app.notice.di;

import com.pelvidex.lighthouse.ui.notice.NoticeActivity;

public interface NoticeActivityComponent {
    void injectNoticeActivity(NoticeActivity noticeActivity);
}
