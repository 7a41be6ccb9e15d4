/*
 * Cast target of the generated component; injects an AddMemberActivity's dependencies.
 */
package app.member.inject;

import com.pelvidex.lighthouse.ui.member.AddMemberActivity;

public interface AddMemberActivityInjector {
    void injectAddMemberActivity(AddMemberActivity AddMemberActivity);
}
