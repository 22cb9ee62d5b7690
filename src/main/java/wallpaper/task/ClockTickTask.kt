/*
 * Runs one of two jobs for wallpaper engines, chosen by kind. Kind 14 draws the
 * ClockWallpaperEngine's clock view onto its surface and reposts the engine's tickTask on the
 * engine's handler, forming a draw loop that lasts while the engine is visible. Any other kind
 * clears the isMainClock preference, then resets the HackerWallpaperService engine's clock and
 * schedules a draw. A target of the wrong engine type for its kind makes the cast throw
 * ClassCastException.
 */
package wallpaper.task

import android.content.Context
import android.graphics.Canvas
import android.util.Log
import android.view.SurfaceHolder

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperService
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.HackerWallpaperService
import app.util2.AppUtils

class ClockTickTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            14 -> {
                val engine = target as ClockWallpaperService.ClockWallpaperEngine

                try {
                    AppUtils.logAnalyticsEvent("ClockWallpaperService_draw", "ClockWallpaperService_draw-->called")
                    val holder: SurfaceHolder? = engine.surfaceHolder
                    var canvas: Canvas? = null
                    if (holder != null) {
                        try {
                            // The canvas is locked only on a valid surface; a null canvas skips
                            // drawing but still reaches the finally block.
                            if (holder.surface.isValid) {
                                try {
                                    canvas = holder.lockCanvas()
                                    val view = engine.clockView
                                    if (view != null && canvas != null) {
                                        view.draw(canvas)
                                    }
                                } catch (error: Exception) {
                                    error.printStackTrace()
                                }
                            }
                        } finally {
                            // Posting needs a locked canvas and a surface that is still valid; a
                            // failure while unlocking is printed and does not stop the loop.
                            if (canvas != null && holder.surface.isValid) {
                                try {
                                    holder.unlockCanvasAndPost(canvas)
                                } catch (error: Exception) {
                                    error.printStackTrace()
                                }
                            }
                        }
                    }
                    // Removing pending copies before posting leaves this run with a single queued
                    // tick 1 ms ahead; once visible is false nothing is reposted and the loop
                    // stops.
                    engine.handler.removeCallbacks(engine.tickTask)
                    if (engine.visible) {
                        engine.handler.postDelayed(engine.tickTask, 1)
                    }
                } catch (error: OutOfMemoryError) {
                    error.printStackTrace()
                    AppUtils.logAnalyticsEvent("ClockWallpaperService_Exception", "ClockWallpaperService_Exception-->$error")

                }
            }

            else -> {
                val wallpaperAnaClockView = target as HackerWallpaperService.ClockEngine
                try {
                    val sharedPreferences = wallpaperAnaClockView.service.getSharedPreferences(
                        "WALLPAPER_APPLY_PREF_NAME",
                        Context.MODE_PRIVATE
                    )
                    val edit = sharedPreferences.edit()
                    edit.putBoolean("isMainClock", false)
                    edit.apply()

                } catch (error: Exception) {
                    error.printStackTrace()
                }

                Log.d("Logger", "onSharedPreferenceChanged: ")
                // Reset and redraw run even when the preference write failed, since that failure
                // is only printed.
                wallpaperAnaClockView.resetClock()
                wallpaperAnaClockView.scheduleDraw()
            }
        }

    }
}
