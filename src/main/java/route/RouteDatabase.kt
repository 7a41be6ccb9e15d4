package route

import okhttp3.Route

/** A denylist of failed routes. */
internal class RouteDatabase {
    /**
     * A set, so recording the same route twice keeps a single entry.
     */
    val failedRoutes = mutableSetOf<Route>()
}
