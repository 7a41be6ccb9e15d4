package app.lighthouse.coroutine

import login.LoginState

/**
 * Login states with no payload: idle, loading, failed.
 */
sealed class AuthEvent : LoginState {
    object Idle : AuthEvent()
    object Loading : AuthEvent()
    object Failed : AuthEvent()
}
