package app.lighthouse.coroutine

import state.LoginState

/**
 * Team page events that share the LoginState hierarchy, so they can travel on the same state
 * stream.
 */
sealed class TeamEvent : LoginState {

    class ErrorCode(val code: Int) : TeamEvent()

    class TeamRequest(val mobile: String, val alias: String?, val teamCode: String) : TeamEvent()

    /** The team was created under this name. */
    class TeamNameEvent(val teamName: String) : TeamEvent()

}
