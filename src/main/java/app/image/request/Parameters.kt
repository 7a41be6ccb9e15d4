/*
 * Holds an immutable map of string keys to Entry values, compared, hashed and printed through that
 * map. Iteration yields key/entry pairs, and a Builder starts from a copy of an existing
 * instance's map.
 */
package app.image.request

/**
 * An immutable collection of key/value pairs.
 */
class Parameters private constructor(private val entries: Map<String, Entry>) :
    Iterable<Pair<String, Parameters.Entry>> {

    constructor() : this(emptyMap())

    /**
     * Builds a fresh list of pairs on each call, so iterating never exposes the backing map.
     */
    override fun iterator() = entries.map { (key, value) -> key to value }.iterator()

    override fun equals(other: Any?) = this === other || other is Parameters && entries == other.entries

    override fun hashCode() = entries.hashCode()

    override fun toString() = "Parameters(entries=$entries)"

    class Entry {
        /**
         * Any two Entry objects are equal and share hash 0, so equality between two instances
         * depends only on their keys.
         */
        override fun equals(other: Any?) = this === other || other is Entry

        override fun hashCode() = 0

        override fun toString() = "Entry(value=null, memoryCacheKey=null)"
    }

    /**
     * A builder for a [Parameters].
     */
    @Suppress("UNCHECKED_CAST")
    class Builder internal constructor(parameters: Parameters) {

        /**
         * A copy, so later changes never reach the source instance.
         */
        private val entries = parameters.entries.toMutableMap()
    }

    companion object {

        /** A [Parameters] instance with no entries. */
        @JvmField val EMPTY = Parameters()
    }
}
