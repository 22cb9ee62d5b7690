package androidx.window.layout

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

/**
 * Readable names for the shared clock offset, zoom and drag state kept in [d_2].
 */
object ClockPosition {
    var posX: Float
        get() = d_2.j0
        set(value) { d_2.j0 = value }
    var posY: Float
        get() = d_2.k0
        set(value) { d_2.k0 = value }
    var offsetX: Float
        get() = d_2.j0
        set(value) { d_2.j0 = value }
    var offsetY: Float
        get() = d_2.k0
        set(value) { d_2.k0 = value }
    var scale: Float
        get() = d_2.n0
        set(value) { d_2.n0 = value }
    var scaleFactor: Float
        get() = d_2.n0
        set(value) { d_2.n0 = value }
    var lastX: Float
        get() = d_2.l0
        set(value) { d_2.l0 = value }
    var lastY: Float
        get() = d_2.m0
        set(value) { d_2.m0 = value }
    var lastTouchX: Float
        get() = d_2.l0
        set(value) { d_2.l0 = value }
    var lastTouchY: Float
        get() = d_2.m0
        set(value) { d_2.m0 = value }

    /** Attributes read by CustomAnalogClock1. */
    @JvmField val clockAttrs: IntArray = R.styleable.CustomAnalogClock1

    /** Elapsed seconds as HH:MM:SS. */
    @JvmStatic
    fun toDisplayString(seconds: Int): String =
        String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
