/*
 * One conversion step from T to V, with request Options available.
 */
package app.uri

import coil.request.Options

interface Converter<T, V> {
    fun convert(input: T, holder: Options): V
}
