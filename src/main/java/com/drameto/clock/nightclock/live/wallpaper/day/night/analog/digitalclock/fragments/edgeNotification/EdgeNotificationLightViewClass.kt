/*
 * loadSettings reads the saved colour, width, corner and speed into fields and invalidates the
 * view. onDraw paints the frame from those fields, advances phase and schedules its own next
 * frame, so the animation runs as long as the view is drawn. restartAnimation and refresh both
 * reload the settings, but only restartAnimation also sends the spot back to the top-left corner.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.View

/**
 * The edge light: a rounded frame along the view's edges in the colour chosen on the edge
 * notification screen (its single colour, or the preset at the chosen list position), with the
 * saved border width and corner size. The light runs round the frame at the saved speed.
 */
class EdgeNotificationLightViewClass @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var corner = 30f
    private var speed = 1
    private var phase = 0f

    /** The colour the light shows now. */
    var color = PRESETS[0]
        private set

    init {
        loadSettings()
    }

    /** Reads the colour, width and corner that the edge notification screen saved. */
    fun loadSettings() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        color = if (prefs.getBoolean("notificationEdgeSingleColorSelected", false)) {
            prefs.getInt("notificationEdgeSingleColorCode", PRESETS[0])
        } else {
            // A saved position beyond the six presets, or a negative one, falls back to the first
            // preset.
            PRESETS.getOrElse(prefs.getInt("KEY_Edge_Color_Position", 0)) { PRESETS[0] }
        }
        // A border of 0 still shows a thin line.
        paint.strokeWidth = (prefs.getInt("edge_notification_border_size", 0) + 4) * resources.displayMetrics.density
        // With a border of 2 at density 3, the stroke is (2 + 4) * 3 = 18 px. The corner is scaled
        // from dp to pixels the same way.
        corner = prefs.getFloat("EdgeCornerNotification", 30f) * resources.displayMetrics.density
        speed = prefs.getInt("edge_animation_speed", 1)
        invalidate()
    }

    /** Starts the light again from the top, at the saved speed. */
    fun restartAnimation() {
        phase = 0f
        loadSettings()
    }

    /** Redraws with the colour saved last. */
    fun refresh() = loadSettings()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The frame is inset by half the stroke so that the whole line stays inside the view.
        val inset = paint.strokeWidth / 2
        val frame = RectF(inset, inset, width - inset, height - inset)
        paint.color = color
        canvas.drawRoundRect(frame, corner, corner, paint)
        // A brighter spot runs round the frame, one lap per 10 / speed seconds.
        val spot = Paint(paint).apply { color = Color.WHITE; alpha = 160 }
        val lap = 2 * (frame.width() + frame.height())
        var d = phase * lap
        // The spot travels along the top edge, down the right edge, right to left along the
        // bottom, then up the left edge. For a 100 by 200 frame the lap is 600; phase 0.5 gives d
        // 300, which passes the top and right edges and lands at the bottom-right corner.
        val (x, y) = when {
            d < frame.width() -> frame.left + d to frame.top
            (d - frame.width()).also { d = it } < frame.height() -> frame.right to frame.top + d
            (d - frame.height()).also { d = it } < frame.width() -> frame.right - d to frame.bottom
            else -> frame.left to frame.bottom - (d - frame.width())
        }
        canvas.drawPoint(x, y, spot)
        // Speeds below 1 run as 1, and the modulo wraps phase to begin a new lap.
        phase = (phase + speed.coerceAtLeast(1) / 600f) % 1f
        // Redrawing every 16 ms gives about 60 frames per second.
        postInvalidateDelayed(16L)
    }

    companion object {
        /** The edge colours of the screen's colour list, by position. */
        @JvmField
        val PRESETS = intArrayOf(
            Color.rgb(0, 200, 255), Color.rgb(255, 60, 120), Color.rgb(120, 255, 80),
            Color.rgb(255, 200, 0), Color.rgb(170, 90, 255), Color.rgb(255, 255, 255)
        )
    }
}
