package androidx.activity

import android.graphics.Paint
import android.graphics.Shader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Readable names for the date text and paint helpers of [l_2].
 */
object StringHelper {
    /** Sets the paint style and returns a formatter for pattern. */
    @JvmStatic
    fun createDateFormat(paint: Paint, style: Paint.Style?, pattern: String, locale: Locale): SimpleDateFormat =
        l_2.m(paint, style, pattern, locale)

    /** The calendar's time in format. */
    @JvmStatic
    fun formatCalendar(calendar: Calendar?, format: SimpleDateFormat): String = l_2.i(calendar, format)

    /** Sets the paint's shader and colour ("#RRGGBB"). */
    @JvmStatic
    fun applyShaderColor(paint: Paint, shader: Shader?, color: String?) = l_2.o(paint, shader, color)
}
