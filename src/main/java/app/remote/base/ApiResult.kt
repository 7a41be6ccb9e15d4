/*
 * Contract for response bodies: a code, a message, and a success test.
 */
package app.remote.base

abstract class ApiResult {
    abstract val code : Int
    abstract val msg : String
    abstract fun isSuccess() : Boolean
}
