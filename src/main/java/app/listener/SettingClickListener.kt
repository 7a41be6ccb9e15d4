package app.listener

import android.app.Activity
import android.view.View
import com.pelvidex.lighthouse.ui.member.MemberListActivity
import androidx.fragment.app.Fragment
import app.binding.view.IntentUtils
import com.pelvidex.lighthouse.ui.mine.SystemGeneralFragment

/**
 * One click listener serving several screens; kind picks the branch and target must be the
 * matching type or the cast throws ClassCastException. Written from its callers: each branch holds
 * what its screen's click does.
 */
class SettingClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // The general settings' clean-cache row: asks before the cache is cleaned.
            14 -> (target as SystemGeneralFragment).run { itemGroup.show(childFragmentManager, "cleanCache") }
            // The permission page's notification dialog: opens the app's settings page.
            15 -> (target as Fragment).startActivity(IntentUtils.appSettingsIntent())
            // The message list's back arrow: closes the message list screen.
            10 -> (target as Fragment).requireActivity().finish()
            // The splash privacy dialog's "disagree": the app closes without storing consent.
            // 21, 22: the back arrows of the create-or-join and team-list screens.
            20, 21, 22 -> (target as Activity).finish()
            // The member list's "quit the current team" option.
            8 -> (target as MemberListActivity).viewModel.quitTeam()
        }
    }
}
