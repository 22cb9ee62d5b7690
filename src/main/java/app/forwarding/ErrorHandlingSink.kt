package app.forwarding

import bd.f_2
import bd.j_2
import bd.x_2
import java.io.IOException

/**
 * Acts as a normal `Sink`, forwarding all calls to `delegate`,
 * except for the first failure, which is notified by calling `onError`. Any calls to
 * `onError` after the first failure will not propagate.
 */
class ErrorHandlingSink(
    delegate: x_2,
    val onError: (IOException) -> Unit
) : j_2(delegate) {
    /**
     * Once true this never resets, so every later write, flush and close on this sink is ignored.
     */
    var failed = false

    override fun P(source: f_2, byteCount: Long) {
        if (failed) {
            // The bytes are still drained from source, so the caller sees the write as done and
            // its buffer does not keep growing.
            source.skip(byteCount)
            return
        }
        try {
            super.P(source, byteCount)
        } catch (e: IOException) {
            // Set before onError runs, so any call made from inside onError is already a no-op.
            failed = true
            onError(e)
        }
    }

    override fun close() {
        if (failed) {
            return
        }
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        if (failed) {
            return
        }
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }
}
