/*
 * Stateless drawing and logging helpers; nothing is cached between calls.
 */
package androidx.concurrent.futures

import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.View

/**
 * Drawing helpers of the digital clock faces.
 */
object StyleDrawUtils {
    /** Draws text at x, at the height scaleValue / divisor (dp converted to px) of the clock view. */
    @JvmStatic
    fun drawScaledText(scaleValue: Float, divisor: Float, clock: View, canvas: Canvas, text: String, x: Float, paint: Paint) {
        // y is a baseline in pixels: scaleValue 300 and divisor 2 give 150 dp, which is 300 px at
        // density 2.
        val y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scaleValue / divisor, clock.context.resources.displayMetrics)
        canvas.drawText(text, x, y, paint)
    }

    /** Logs message + value under tag. */
    @JvmStatic
    fun logWithValue(message: String, value: Int, tag: String) = a_2.k(message, value, tag)
}
