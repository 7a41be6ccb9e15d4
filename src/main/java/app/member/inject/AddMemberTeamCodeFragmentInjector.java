/*
 * Cast target of the generated component; injects an AddMemberTeamCodeFragment.
 */
package app.member.inject;

import com.pelvidex.lighthouse.ui.member.AddMemberTeamCodeFragment;

public interface AddMemberTeamCodeFragmentInjector {
    void injectTeamCodeFragment(AddMemberTeamCodeFragment fragment);
}
