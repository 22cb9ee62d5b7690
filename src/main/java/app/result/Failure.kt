/*
 * Wraps a Throwable as the failed case of Result, exposed as cause.
 */
package app.result

class Failure<out T>(finalException: Throwable) : Result<T>() {
    val cause: Throwable = finalException
}
