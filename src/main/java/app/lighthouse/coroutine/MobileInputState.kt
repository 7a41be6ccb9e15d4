/*
 * Mobile-entry login states: a shared idle object and a state built from a mobile argument.
 */
package app.lighthouse.coroutine

import state.LoginState

sealed class MobileInputState : LoginState {
    object MobileInputIdle : MobileInputState()
    class MobileInput(mobile: String) : MobileInputState()
}
