/*
 * Lets a value be acted on only once. If the content itself is null, the first read also returns
 * null.
 */
package app.util2

/** A value for observers that is to be acted on once: the first read takes it, later reads get null. */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
