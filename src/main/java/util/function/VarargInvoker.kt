/*
 * Functional interface whose one method takes any number of nullable arguments.
 */
package util.function

fun interface VarargInvoker<R> {

    operator fun invoke(vararg args: Any?): R

}
