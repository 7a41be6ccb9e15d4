/*
 * Login actions: Submit carries a mobile and token, Reset carries nothing.
 */
package app.lighthouse.coroutine

import state.LoginState

sealed class LoginAction : LoginState {
    class Submit(val mobile: String, val token: String) : LoginAction()
    object Reset : LoginAction()
}
