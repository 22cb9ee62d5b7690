/*
 * Static helpers, exposed to Java through @JvmStatic, that join strings and numbers with
 * StringBuilder, format a Calendar, put four entries into a map, configure a Paint and mix a
 * string hash with two ints. None of them keeps state between calls. The Provider's get supplies
 * no value and throws IllegalStateException on every call.
 */
package androidx.activity

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import javax.inject.Provider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/** Shared string building, formatting and paint helpers. */
class l_2 : Provider<Any?> {
    override fun get(): Any? {
        throw IllegalStateException()
    }

    companion object {
        @JvmStatic
        fun b(s: String, i: Int): String {
            // StringBuilder renders the int in decimal, so b("id", 7) returns "id7".
            return StringBuilder(s).append(i).toString()
        }

        @JvmStatic
        fun c(s: String, i: Int, s1: String?): String {
            // A null s1 is appended as the text "null", so c("a", 1, null) gives "a1null".
            return StringBuilder(s).append(i).append(s1).toString()
        }

        @JvmStatic
        fun d(s: String, i: Int, s1: String?, i1: Int): String {
            return StringBuilder(s).append(i).append(s1).append(i1).toString()
        }

        @JvmStatic
        fun e(s: String, l: Long): String {
            return StringBuilder(s).append(l).toString()
        }

        @JvmStatic
        fun f(s: String, o: Any?): String {
            return StringBuilder(s).append(o).toString()
        }

        @JvmStatic
        fun g(s: String, s1: String?): String {
            return StringBuilder(s).append(s1).toString()
        }

        @JvmStatic
        fun h(builder: StringBuilder, i: Int, s: String?): String {
            // The caller's builder is changed in place, so it still holds the appended text after
            // this returns.
            builder.append(i)
            builder.append(s)
            return builder.toString()
        }

        @JvmStatic
        fun i(calendar: Calendar?, format: SimpleDateFormat): String {
            // The !! throws NullPointerException when calendar is null.
            return format.format(calendar!!.time)
        }

        @JvmStatic
        fun j(s: String?): StringBuilder {
            return StringBuilder().append(s)
        }

        @JvmStatic
        fun k(s: String, i: Int, s1: String?, i1: Int, s2: String?): StringBuilder {
            return StringBuilder(s).append(i).append(s1).append(i1).append(s2)
        }

        @JvmStatic
        fun l(s: String, s1: String?, s2: String?): StringBuilder {
            return StringBuilder(s).append(s1).append(s2)
        }

        @JvmStatic
        fun m(paint: Paint, style: Paint.Style?, s: String, locale: Locale): SimpleDateFormat {
            // Sets the paint style as a side effect, then returns a new formatter built from
            // pattern s. A malformed pattern throws IllegalArgumentException, and the style has
            // already been set by then.
            paint.setStyle(style)
            return SimpleDateFormat(s, locale)
        }

        @JvmStatic
        fun n(
            i: Int,
            map: HashMap<String?, Int>,
            s: String?,
            i1: Int,
            s1: String?,
            i2: Int,
            s2: String?,
            i3: Int,
            s3: String?
        ) {
            // The puts run in order, so a key that repeats keeps the value from the later pair.
            // HashMap accepts null keys.
            map.put(s, i)
            map.put(s1, i1)
            map.put(s2, i2)
            map.put(s3, i3)
        }

        @JvmStatic
        fun o(paint: Paint, shader: Shader?, s: String?) {
            paint.setShader(shader)
            // parseColor throws IllegalArgumentException for an unknown colour string, and the
            // shader has already been set when that happens.
            paint.setColor(Color.parseColor(s))
        }

        @JvmStatic
        fun a(s: String, i: Int, i1: Int): Int {
            // Int arithmetic wraps on overflow. For example, a("a", 1, 2) gives (97 + 1) * 2 =
            // 196.
            return (s.hashCode() + i) * i1
        }
    }
}
