/*
 * Joins a vararg invoke with Kotlin's Function type and adds no members.
 */
package util.function

interface CallableInvoker<R> : VarargInvoker<R>, Function<R>
