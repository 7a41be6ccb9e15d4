package app.lighthouse.coroutine

import state.LoginState

/**
 * Login states: idle, loading, failed, and the mobile a registration code was confirmed for.
 */
sealed class AuthEvent : LoginState {
    object Idle : AuthEvent()
    object Loading : AuthEvent()
    object Failed : AuthEvent()
    class MobileEvent(val mobile: String) : AuthEvent()
}
