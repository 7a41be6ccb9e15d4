/*
 * Cast target of the generated component; injects an AddMemberTeamQrcodeFragment.
 */
package app.member.inject;

import com.pelvidex.lighthouse.ui.member.AddMemberTeamQrcodeFragment;

public interface AddMemberTeamQrcodeFragmentInjector {
    void injectTeamQrcodeFragment(AddMemberTeamQrcodeFragment fragment);
}
