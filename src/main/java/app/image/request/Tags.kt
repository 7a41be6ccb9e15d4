package app.image.request

/**
 * An immutable collection of values keyed by their class.
 */
class Tags private constructor(private val tags: Map<Class<*>, Any>) {

    /**
     * Equality depends on the class-to-value map contents, not on the instance.
     */
    override fun equals(other: Any?) = this === other || other is Tags && tags == other.tags

    override fun hashCode() = tags.hashCode()

    override fun toString() = "Tags(tags=$tags)"

    companion object {

        /** A [Tags] instance with no tags. */
        @JvmField val EMPTY = Tags(emptyMap())
    }
}
