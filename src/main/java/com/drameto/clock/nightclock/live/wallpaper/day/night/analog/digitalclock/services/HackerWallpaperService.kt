/*
 * Runs an analog clock as a live wallpaper: each engine builds an AnalogClockView, then redraws it
 * onto the wallpaper surface in a self-rescheduling loop on the handler of the thread that created
 * it. Visibility and surface callbacks start and stop that loop through the shared visible flag
 * and by removing the pending frame callback. The engine also listens to the
 * WALLPAPER_APPLY_PREF_NAME preferences. On any change while isMainClock is true, it hands itself
 * to a ClockTickTask one second later.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import androidx.window.layout.d_2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.AnalogClockView
import wallpaper.task.ClockTickTask

class HackerWallpaperService : WallpaperService() {

    public override fun onCreateEngine(): WallpaperService.Engine {
        return ClockEngine()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // On low memory the service asks for its own stop instead of continuing to draw.
        stopSelf()
    }

    inner class ClockEngine : WallpaperService.Engine(),
        SharedPreferences.OnSharedPreferenceChangeListener {
        private var preferences: SharedPreferences? = null
        private var clockView: AnalogClockView? = null
        /**
         * Bound to the looper of the constructing thread; null when that thread has no looper, in
         * which case every post and removal here is skipped and no frame is scheduled.
         */
        val handler: Handler? = Looper.myLooper()?.let { Handler(it) }
        private val frameCallback = Runnable {
            this.drawFrame()
        }
        /**
         * Gates rescheduling in drawFrame; it starts true so the first frame posted from init
         * keeps the loop running before any visibility callback arrives.
         */
        var visible: Boolean = true
        // What the preference-change task (ClockTickTask) calls: the service, a new clock view, a frame.
        val service: HackerWallpaperService get() = this@HackerWallpaperService
        fun resetClock() = initClockView()
        fun scheduleDraw() = handler?.post(frameCallback)

        init {
            try {
                // Mode 0 is MODE_PRIVATE. Writing isMainClock as false for each new engine means
                // the listener ignores changes until something sets it true again.
                val editor = this@HackerWallpaperService.getSharedPreferences("WALLPAPER_APPLY_PREF_NAME", 0).edit()
                editor.putBoolean("isMainClock", false)
                editor.apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            initClockView()
            // Starts the loop at once; drawFrame skips drawing until the surface is valid but
            // still reschedules while visible.
            handler?.post(this.frameCallback)
        }

        fun drawFrame() {
            try {
                val holder = this.surfaceHolder
                var canvas: Canvas? = null
                try {
                    // lockCanvas can return null even on a valid surface, so both drawing steps
                    // also check the canvas.
                    if (holder != null && holder.surface.isValid) {
                        canvas = holder.lockCanvas()
                        if (canvas != null) {
                            // Fill the background before drawing the clock
                            canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), Paint())
                        }
                        val view: View? = clockView
                        if (view != null && canvas != null) {
                            view.draw(canvas)
                        }
                    }
                } finally {
                    // Posting sits in finally so a canvas locked on a still-valid surface is
                    // released even if the clock view throws while drawing.
                    if (canvas != null && holder?.surface?.isValid == true) {
                        try {
                            holder.unlockCanvasAndPost(canvas)
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                // After an OutOfMemoryError the loop is not rescheduled, so drawing stops until a
                // visibility change or scheduleDraw posts a frame again.
                return
            }

            try {
                // Drops any extra pending frame posted by init, scheduleDraw or
                // onVisibilityChanged, so repeated posts do not multiply into parallel loops.
                this.handler?.removeCallbacks(this.frameCallback)
                if (this.visible) {
                    // A 1 ms delay turns this into a near-continuous redraw loop rather than a
                    // periodic tick.
                    this.handler?.postDelayed(
                        this.frameCallback,
                        1
                    )
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
        }

        private fun initClockView() {
            Log.d("eee", "HackerWallpaperEngine: ")
            // Each call replaces the previous view, so resetClock discards whatever state the old
            // view held.
            clockView = AnalogClockView(this@HackerWallpaperService.applicationContext)
            try {
                val t0 = d_2.t0
                val s0 = d_2.s0
                val r0 = d_2.r0
                val q0 = d_2.q0
                // All four values must be non-null; if any is missing, setDrawables is skipped and
                // the new view is used without it.
                if (q0 == null || r0 == null || s0 == null || t0 == null) return
                clockView?.setDrawables(q0, r0, s0, t0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onCreate(holder: SurfaceHolder) {
            super.onCreate(holder)
            try {
                val sharedPreferences =
                    this@HackerWallpaperService.getSharedPreferences("WALLPAPER_APPLY_PREF_NAME", 0)
                this.preferences = sharedPreferences
                // Registered here, after init, and removed in onDestroy; the cast only selects the
                // listener interface this engine already implements.
                sharedPreferences?.registerOnSharedPreferenceChangeListener(
                    this as SharedPreferences.OnSharedPreferenceChangeListener
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            try {
                this.preferences?.unregisterOnSharedPreferenceChangeListener(
                    this as SharedPreferences.OnSharedPreferenceChangeListener
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, str: String?) {
            try {
                // Fires for a change to any key while isMainClock reads true, so several tasks can
                // be queued one after another.
                if (sharedPreferences?.getBoolean("isMainClock", false) == true) {
                    // Posted to the main looper with a one-second delay.
                    Handler(Looper.getMainLooper()).postDelayed(ClockTickTask(this, 15), 1000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onSurfaceChanged(
            holder: SurfaceHolder?,
            format: Int,
            width: Int,
            height: Int
        ) {
            Log.d("clockLog", "onSurfaceChange width $width")
            Log.d("clockLog", "onSurfaceChange height $height")
            super.onSurfaceChanged(holder, format, width, height)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            // Clearing visible also keeps a drawFrame already running from rescheduling itself.
            handler?.removeCallbacks(frameCallback)
            visible = false
        }

        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            // Becoming visible restarts the loop with an immediate frame; hiding removes the
            // pending frame, and the cleared flag stops drawFrame from posting another.
            if (visible) {
                handler?.post(frameCallback)
            } else {
                handler?.removeCallbacks(frameCallback)
            }
        }
    }
}
