/*
 * Holds the three hand drawables along with the angle, inset and minute-smoothing settings of an
 * analog clock.
 */
package clock

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Hands of CustomAnalogClock1 and the angles (degrees, clockwise from 12) it draws them at.
 */
class ClockHands(
    context: Context,
    val hourDrawable: Drawable?,
    val minuteDrawable: Drawable?,
    val secondDrawable: Drawable?
) {
    /** Extra size added on every side of a hand's bounds. */
    var inset = 0
    /**
     * Every angle starts at 0, which points the hand at 12 until it is set.
     */
    var hourAngle = 0f
    var minuteAngle = 0f
    var secondAngle = 0f
    /** Moves the minute hand with the seconds. */
    var smoothMinutes = false
}
