package app.lighthouse.coroutine

import app.lighthouse.state.LoginState

/**
 * Sealed, so a when over AuthEvent2 is exhaustive with just MobileEvent.
 */
sealed class AuthEvent2 : LoginState {
    class MobileEvent(val mobile: String) : AuthEvent2()
}
