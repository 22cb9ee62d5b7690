/*
 * Each instance binds one target and kind. For kind 17 it re-posts itself, keeping a one-second
 * frame loop per engine. Unlike TickRunnable's frame, kind 17 catches drawing and posting errors,
 * so a failed frame is logged and the loop continues. Kind 16 runs once and never re-posts.
 */
package androidx.appcompat.widget

import android.graphics.Canvas
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperServiceNew
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.CustomDigitalClockService

/**
 * Tick tasks of the app's wallpaper engines (one class in the minified build); kind selects the
 * target.
 * Kind 17: draws one frame of CustomDigitalClockService's canvas and, while visible, posts itself
 * again one second later.
 * Kind 16: reloads ClockWallpaperServiceNew's clock view after a new main clock was applied.
 */
class k1_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            17 -> {
                val engine = target as CustomDigitalClockService.CustomDigitalClockEngine
                val holder = engine.surfaceHolder
                var canvas: Canvas? = null
                try {
                    // The surface is checked first, so a destroyed surface is skipped instead of
                    // locked.
                    if (holder.surface.isValid) {
                        canvas = holder.lockCanvas()
                        if (canvas != null) engine.digitalCanvas.draw(canvas)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Only a canvas that was actually locked is posted, and only while the surface
                    // is still valid, because the surface may be gone after drawing.
                    if (canvas != null && holder.surface.isValid) {
                        try {
                            holder.unlockCanvasAndPost(canvas)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Keeps at most one queued copy; a hidden engine gets no further post.
                engine.handler.removeCallbacks(this)
                if (engine.visible) engine.handler.postDelayed(this, 1000)
            }
            // Kind 16: another screen flagged a new main clock in "mY_PREF"; the flag is cleared
            // (as the engine does at start) and ClockWallpaperServiceNew's engine reloads its view.
            16 -> {
                val engine = target as ClockWallpaperServiceNew.ClockWallpaperNewEngine
                try {
                    engine.prefs?.edit()?.putBoolean("isMainClock", false)?.apply()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs even if writing the flag failed or prefs is null.
                engine.loadSettingsAndView()
            }
        }
    }
}
