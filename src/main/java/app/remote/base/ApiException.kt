/*
 * Exception carrying a numeric code, 0 by default, and an optional message.
 */
package app.remote.base

class ApiException(val code : Int = 0, override val message: String ?= null) : Exception()
