/*
 * Login state carrying a mobile number and an optional token.
 */
package app.lighthouse.coroutine

import state.LoginState

class MobileCredentials(val mobile: String, val token: String?) :
    LoginState
