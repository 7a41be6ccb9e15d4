package route

import java.io.IOException

/** An unchecked wrapper for an [IOException] that also tracks the latest one. */
internal class RouteException(
  /** The exception this was created with. */
  val firstException: IOException,
) : RuntimeException(firstException) {

  /**
   * Starts equal to firstException and may be replaced later; the cause always stays
   * firstException.
   */
  var lastException: IOException = firstException
}
