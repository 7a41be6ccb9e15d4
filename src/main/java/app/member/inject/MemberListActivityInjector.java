/*
 * Cast target of the generated component; injects a MemberListActivity's dependencies.
 */
package app.member.inject;

import com.pelvidex.lighthouse.ui.member.MemberListActivity;

public interface MemberListActivityInjector {
    void injectMemberListActivity(MemberListActivity MemberListActivity);
}
