package app.lighthouse.core

import android.content.Context
import com.pelvidex.lighthouse.common.bus.LoginEvent

/**
 * After a team change (a join, a switch, skipping past a created team) or leaving the current team, Home opens
 * anew as after a login; its first resume fetches the user, with the current team or the personal identity.
 */
class TeamRedirectHandler(context: Context) : (Any) -> Unit {
    private val home = HomeRedirectHandler(context)

    /**
     * The incoming value is ignored. Every call sends Home a new LoginEvent, whatever the team
     * change was.
     */
    override fun invoke(it: Any) = home(LoginEvent())
}
