/*
 * A NullPointerException subtype with a no-argument constructor and a message constructor.
 */
package app.functional

open class UninitializedAccessException : NullPointerException {
  constructor() : super()

  constructor(message: String) : super(message)
}
