package coroutine.state

/**
 * A result paired with the handler to run when the continuation that produced it is cancelled.
 */
internal data class CompletedWithCancellation(
    @JvmField val result: Any?, // A result.
    @JvmField val onCancellation: (cause: Throwable?) -> Unit // Handler invoked on cancellation.
)
