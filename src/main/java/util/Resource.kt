/*
 * Success always has a null message; Error always has a message and may carry data, which is null
 * by default.
 */
package util

/** The result of a repository call: the data, or the message of what went wrong. */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
}
