/*
 * Draws an analog clock's hour, minute and second hand drawables, each rotated about the centre
 * (x, y) by an angle derived from a Calendar. The angles are kept in fields that each drawHands
 * call overwrites. The smoothSeconds flag, set through enableSmoothSeconds, lets the minute hand
 * also advance within the minute. Each hand is drawn between canvas save and restore so that its
 * rotation does not carry over to the next hand.
 */
package clock.face

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import java.util.Calendar

/**
 * Analog Clock Component
 * Draw hour, minute and second hands
 */
class ClockHands(context: Context, private val hourHand: Drawable?, private val minuteHand: Drawable?, private val secondHand: Drawable?) {
    private var hourAngle = 0f
    private var minuteAngle = 0f
    private var secondAngle = 0f
    private var smoothSeconds = false

    fun drawHands(canvas: Canvas, x: Int, y: Int, time: Calendar?) {
        try {
            // time must be non-null. A null throws NullPointerException, and the outer catch
            // handles only OutOfMemoryError.
            val hour = time!!.get(Calendar.HOUR_OF_DAY)
            val minute = time.get(Calendar.MINUTE)
            val second = time.get(Calendar.SECOND)
            val circle = 360f
            val minuteProgress = minute / 60.0f * circle
            // Worked example at 15:30: minuteProgress is 180, and 180/12 adds 15. The % applies to
            // the product, so (27/12)*360 = 810 % 360 = 90, giving 105°.
            hourAngle = minuteProgress / 12.0f + (hour + 12) / 12.0f * circle % circle
            // With smoothing on, 30 seconds adds 30/60*360/60 = 3° to the minute hand.
            minuteAngle = (if ((smoothSeconds)) second / 60.0f * circle / 60.0f else 0f) + minuteProgress
            // This is 6° per whole second, so the second hand jumps rather than sweeps.
            secondAngle = second * 6.0f

            // hour hand.
            canvas.save()
            try {
                canvas.rotate(hourAngle, x.toFloat(), y.toFloat())
                // A null drawable yields size 0 and is not drawn, but the canvas is still rotated.
                var b = hourHand?.intrinsicWidth ?: 0
                var h = hourHand?.intrinsicHeight ?: 0
                // The bounds extend size/2.8 on each side of the centre, so the hand is drawn at
                // about 0.71 of its intrinsic size. A 100 px wide hand spans 35 to 35 px around x,
                // after toInt truncation.
                val multiplier = 2.8
                hourHand?.setBounds(
                        (x - (b / multiplier)).toInt(),
                        (y - (h / multiplier)).toInt(),
                        (x + (b / multiplier)).toInt(),
                        (y + (h / multiplier)).toInt())
                hourHand?.draw(canvas)
                canvas.restore()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // minute hand.
            canvas.save()
            var b = minuteHand?.intrinsicWidth ?: 0
            var h = minuteHand?.intrinsicHeight ?: 0
            canvas.rotate(minuteAngle, x.toFloat(), y.toFloat())
            var multiplier = 2.8
            minuteHand?.setBounds(
                    (x - (b / multiplier)).toInt(),
                    (y - (h / multiplier)).toInt(),
                    (x + (b / multiplier)).toInt(),
                    (y + (h / multiplier)).toInt())
            minuteHand?.draw(canvas)
            canvas.restore()

            canvas.save()
            try {
                // second hand.
                b = secondHand?.intrinsicWidth ?: 0
                h = secondHand?.intrinsicHeight ?: 0
                canvas.rotate(secondAngle, x.toFloat(), y.toFloat())
                multiplier = 2.8
                secondHand?.setBounds(
                        (x - (b / multiplier)).toInt(),
                        (y - (h / multiplier)).toInt(),
                        (x + (b / multiplier)).toInt(),
                        (y + (h / multiplier)).toInt())
                secondHand?.draw(canvas)
                canvas.restore()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    /**
     * Makes every later drawHands call add the seconds fraction to the minute angle.
     */
    fun enableSmoothSeconds() {
        smoothSeconds = true
    }
}
