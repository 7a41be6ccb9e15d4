/*
 * HiltNoticeMemberListFragment calls this entry point to inject a NoticeMemberListFragment.
 */
package app.notice.di;

import com.pelvidex.lighthouse.ui.notice.NoticeMemberListFragment;

public interface NoticeMemberListFragmentComponent {
    void injectNoticeMemberListFragment(NoticeMemberListFragment fragment);
}
