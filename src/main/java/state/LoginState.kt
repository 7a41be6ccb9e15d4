package state

/** A one-off UI event a view model sends its screen (login steps, toasts, navigation). */
interface LoginState {
    /** A stored token was found at start: the user goes on to choose an identity. */
    object Authenticated : LoginState

    /** Logged in (or registered and past the password step): the user goes on to choose an identity. */
    object Success : LoginState
}
