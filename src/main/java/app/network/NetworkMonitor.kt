/*
 * Tracks internet-capable networks and tells a listener whether any network currently offers
 * internet access. The callback is registered in the constructor and stays active until shutdown
 * unregisters it, so shutdown must be called once the monitor is no longer needed. hasNetwork
 * gives the same answer on demand by polling.
 */
package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * @Description: 网络监听
 */
@SuppressLint("MissingPermission")
class NetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkStatus.Listener
) : NetworkStatus {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            dispatchState(network, true)
        }

        override fun onLost(network: Network) {
            dispatchState(network, false)
        }
    }

    init {
        val request =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
        connectivityManager.registerNetworkCallback(request, callback)
    }

    /**
     * Example: if Wi-Fi is lost while cellular still has internet, the lost network counts as
     * false, but cellular passes the capability check, so the listener gets true.
     */
    private fun dispatchState(network: Network, networkState: Boolean) {
        listener.onStateChanged(connectivityManager.allNetworks.any {
            if (it == network) networkState else hasInternetCapability(it) // 发生变化的网络使用回调给出的状态，其余网络检查能力
        })
    }

    override fun hasNetwork(): Boolean {
        return connectivityManager.allNetworks.any { hasInternetCapability(it) }
    }

    private fun hasInternetCapability(network: Network): Boolean {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        // A network whose capabilities are unavailable counts as offline.
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ?: false
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
