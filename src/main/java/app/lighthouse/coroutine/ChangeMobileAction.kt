package app.lighthouse.coroutine

import state.LoginState

/** The change-mobile steps the view model sends its screens: the old number checked, a code sent to the new one. */
sealed class ChangeMobileAction : LoginState {
    object ValidateCode : ChangeMobileAction()
    class SendCode(val mobile: String) : ChangeMobileAction()
}
