package app.network

/**
 * What NetworkMonitor offers its owner: whether a usable network exists now, a listener told of
 * each change, and the release of the system callback.
 */
interface NetworkStatus {
    fun hasNetwork(): Boolean
    fun shutdown()

    fun interface Listener {
        fun onStateChanged(hasNetwork: Boolean)
    }
}
