package route

import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import java.net.InetSocketAddress
import java.net.Proxy

/** Selects routes to connect to the origin server. */
internal class RouteSelector(
  /** 核心的address对象,封装了大量信息 */
  private val address: Address,
  /** A shared router database to track failed connection attempts. 一个失败的线路黑名单 */
  private val routeDatabase: RouteDatabase,
  call: Call,
  eventListener: EventListener,
) {

  private val call: Call

  private val eventListener: EventListener
  private var proxies = emptyList<Proxy>()
  private var inetSocketAddresses = emptyList<InetSocketAddress>()
  private var nextProxyIndex: Int = 0

  private val postponedRoutes = mutableListOf<Route>()

  init {
    val url = address.url

    this.call = call
    this.eventListener = eventListener

    // An explicit proxy on the address wins. Otherwise the ProxySelector decides, and a null or
    // empty answer falls back to a direct connection, so the list is never empty.
    val proxies =
      address.proxy?.let { listOf(it) }
        ?: run {
          val urlString = url.toUri()

          // If the URI lacks a host (as in "http://</"), don't call the ProxySelector.
          if (urlString.host == null) return@run immutableListOf(Proxy.NO_PROXY)

          val proxiesOrNull = address.proxySelector.select(urlString)

          when {
            proxiesOrNull.isNullOrEmpty() -> {
              immutableListOf(Proxy.NO_PROXY)
            }
            else -> proxiesOrNull.toImmutableList()
          }
        }
    this.proxies = proxies
    nextProxyIndex = 0
  }

  /**
   * True while untried proxies remain or routes set aside in postponedRoutes are still waiting.
   */
  operator fun hasNext(): Boolean = hasNextProxy() || postponedRoutes.isNotEmpty()

  private fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

  /**
   * Walks a fixed list of routes once; next() throws NoSuchElementException past the end.
   */
  class Selection(private val routes: List<Route>) {
    private var nextRouteIndex = 0

    /** Returns true if there's another route to attempt. */
    operator fun hasNext(): Boolean = nextRouteIndex < routes.size

    operator fun next(): Route {
      if (!hasNext()) throw NoSuchElementException()
      return routes[nextRouteIndex++]
    }
  }
}
