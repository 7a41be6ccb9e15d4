/*
 * A RuntimeException subtype built either bare or with a message and a cause.
 */
package app.functional

open class UnmatchedBranchException : RuntimeException {
  constructor() : super()
  constructor(message: String, cause: Throwable) : super(message, cause)
}
