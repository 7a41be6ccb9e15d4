package app.lighthouse.core

/**
 * What the WeChat hand-off tells the screen waiting for it, posted on the bus wrapped in an
 * EventWrapper: WeChat is being opened, the auth code came back, the user cancelled, or it is over.
 */
sealed class UiEvent {
    /** WeChat is about to be opened for an auth request. */
    object CallWechat : UiEvent()

    /** WeChat answered; [message] is the auth code (null for a non-auth answer). */
    class Forward(val message: String?) : UiEvent()

    /** Shown as a toast; a null [message] means the user cancelled or denied. */
    class Toast(val message: String?) : UiEvent()

    /** The hand-off is over. */
    object Dismiss : UiEvent()
}
