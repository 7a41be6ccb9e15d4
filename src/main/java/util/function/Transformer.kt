package util.function

import util.function.f_2

/**
 * Usable both as a one-argument function and through its Operator.
 */
interface Transformer<T, V> : f_2<V>, Function1<T, V> {
    val operator: Operator<T, V>

    interface Operator<T, V> : CallableInvoker<V>, Function1<T, V>
}
