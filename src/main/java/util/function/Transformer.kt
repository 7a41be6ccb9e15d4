/*
 * A KProperty that is also a one-argument function, exposing an Operator of both kinds.
 */
package util.function

import kotlin.reflect.KProperty

interface Transformer<T, V> : KProperty<V>, Function1<T, V> {
    val operator: Operator<T, V>

    interface Operator<T, V> : CallableInvoker<V>, Function1<T, V>
}
