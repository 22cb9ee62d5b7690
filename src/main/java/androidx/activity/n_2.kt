/*
 * Stateless helpers: one prepares a paint for measuring text, the other logs a boolean.
 */
package androidx.activity

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.Log

/**
 * App helpers of the clock views (one class in the minified build, hence the short names).
 */
object n_2 {
    /** Sets the paint's shader and returns a new, empty bounds rectangle to measure text into. */
    @JvmStatic
    fun b(paint: Paint, shader: Shader?): Rect {
        paint.shader = shader
        // A new Rect is made on each call and stays zero-sized until filled, so callers never
        // share bounds.
        return Rect()
    }

    /** Logs message + value under tag. */
    @JvmStatic
    fun l(message: String, value: Boolean, tag: String) {
        Log.d(tag, message + value)
    }
}
