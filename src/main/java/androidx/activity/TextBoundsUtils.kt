package androidx.activity

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader

/**
 * Readable names for text helpers of the digital clock faces ([n_2]).
 */
object TextBoundsUtils {
    /** Sets the paint's shader and returns a new, empty bounds rectangle to measure text into. */
    @JvmStatic
    fun measure(paint: Paint, shader: Shader?): Rect = n_2.b(paint, shader)

    /** text followed by suffix. */
    @JvmStatic
    fun appendSuffix(text: String?, suffix: String?): String = text + suffix
}
