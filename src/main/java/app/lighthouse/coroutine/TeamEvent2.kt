package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.LoginState

/**
 * Events here go to the same login state channel as other login events, so collectors can tell
 * team name events apart by type.
 */
sealed class TeamEvent2 : LoginState {
    class TeamNameEvent(val teamName: String) : TeamEvent2()
}
