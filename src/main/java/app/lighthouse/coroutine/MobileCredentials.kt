package app.lighthouse.coroutine

import login.LoginState

/**
 * Login state carrying the mobile number; token may be null.
 */
class MobileCredentials(val mobile: String, val token: String?) :
    LoginState
