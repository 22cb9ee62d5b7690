package app.attribute

/**
 * A collection of attributes addressed by typed keys.
 */
abstract class AttributeMap {
    /**
     * A typed key for an attribute in an [AttributeMap]. Keys with the same name are equal.
     */
    class Key<T>(val name: String) {
        /**
         * Equality ignores the type argument, so Key<Int>("a") equals Key<String>("a"); a lookup
         * by name can return a value of another type.
         */
        override fun equals(other: Any?): Boolean =
            other is AttributeMap.Key<*> && name == other.name

        /**
         * Kept consistent with equals: keys equal by name hash alike.
         */
        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String = name
    }

    class TypeKey<T>

    /**
     * Returns the value of the attribute for the given [key].
     */
    abstract operator fun <T> get(key: AttributeMap.Key<T>): T

    /** All attributes of this [AttributeMap], by key. */
    abstract val attributes: Map<AttributeMap.Key<*>, Any>
}
