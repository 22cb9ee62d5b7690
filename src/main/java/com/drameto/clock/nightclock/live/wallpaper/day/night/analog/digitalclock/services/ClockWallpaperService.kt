/*
 * Live wallpaper service whose engine picks one clock or background view when it is constructed.
 * The choice comes from the active category and position read from the preference store. The
 * engine then posts a tick runnable on its own looper. Visibility callbacks post the runnable or
 * remove it, and surface destruction removes it and clears the visible flag. The picture and
 * background categories also read a string from `pref`, so `pref` must be assigned before an
 * engine is built.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import app.battery.AnimatedClockView
import app.battery.DrawableBackgroundView
import app.battery.EdgeClockView
import app.battery.EmojiClockView
import app.battery.PictureClockView
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.DigitalClock
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.CommonClockView
import wallpaper.task.ClockTickTask
import app.prefs.PreferenceStore
import app.prefs.PreferenceStore2
import services.BaseWallpaperService

class ClockWallpaperService  : BaseWallpaperService() {
    /**
     * Store for the active category and position. It is created here in onCreateEngine and created
     * again in each engine's init, so the latest engine's instance is the one held.
     */
    var settings: PreferenceStore? = null
    /**
     * Read only by the picture and background branches. Reading it before assignment throws
     * UninitializedPropertyAccessException, which the engine init's catch absorbs, and clockView
     * is then left unassigned.
     */
    lateinit var pref: SharedPreferences


    /**
     * If the store's constructor throws, the error is printed and the engine is still returned.
     */
    override fun onCreateEngine(): Engine {
        try {
            settings = PreferenceStore2(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return  ClockWallpaperEngine()

    }
    /**
     * Logs the analytics event first, then asks the service to stop itself.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        AppUtils.logAnalyticsEvent(
            "ClockWallpaperService_onLowMemory",
            "ClockWallpaperService_onLowMemory-->called"
        )
        this.stopSelf()
    }
    /**
     * Chooses its view once, in init. A later change to the stored category takes effect only when
     * a new engine is created.
     */
    inner class ClockWallpaperEngine : Engine() {
        /**
         * Bound to the looper of the thread that constructs the engine. `!!` throws if that thread
         * has no looper.
         */
        val handler = Handler(Looper.myLooper()!!)
        /**
         * Runnable scheduled on `handler` by init and by onVisibilityChanged.
         */
        val tickTask = ClockTickTask(this, 14)
        /**
         * Holds the last reported visibility and is set false when the surface is destroyed.
         */
        var visible = true
        /**
         * Assigned by exactly one branch of the `when` below. Any exception before that leaves it
         * uninitialized, and reading it then throws.
         */
        lateinit var clockView: View
        init {
            val alarmClocks: String = this@ClockWallpaperService.getString(R.string.alarm_clocks)
            try {
                settings = PreferenceStore2(this@ClockWallpaperService)
                // Falls back to DEFAULT_INDEX (0) when the store is null or has no stored
                // position.
                val wpIndex = settings?.getInt("PREF_WALLPAPER_ACTIVE_POS", DEFAULT_INDEX) ?: DEFAULT_INDEX

                // A missing category falls back to the alarm-clocks label, so the first branch is
                // selected.
                val category = settings?.getString("PREF_WALLPAPER_ACTIVE_CAT", getString(R.string.alarm_clocks)) ?: getString(R.string.alarm_clocks)
                Log.d("clockLog","onInit first time wpIndex /" + wpIndex + " == category / " + category)
                Log.d("clockLog","getString(R.string.alarm_clocks)" + " -> " + getString(R.string.alarm_clocks))
                // Branches are tried in order against localized string resources, and the first
                // equal one wins. Example: stored category equal to the menu_digital_clock text
                // with position 3 gives DigitalClock(service, 3, false, false).
                when {
                    category == getString(R.string.alarm_clocks) -> {
                        // The same position is passed for all five index arguments.
                        clockView = CommonClockView(this@ClockWallpaperService, wpIndex, wpIndex, wpIndex, wpIndex, wpIndex, false, true)
                        Log.d("clockLog", "PREF_OFF_SCREEN_ALARM_CLOCK")
                    }

                    // Builds the same view as the alarm-clocks branch.
                    category == getString(R.string.menu_analog_clock) -> {
                        clockView = CommonClockView(this@ClockWallpaperService, wpIndex, wpIndex, wpIndex, wpIndex, wpIndex, false, true)
                        Log.d("clockLog", "menu_analog_clock")
                    }

                    category == getString(R.string.menu_digital_clock) -> {
                        clockView = DigitalClock(this@ClockWallpaperService, wpIndex, false, false)
                        Log.d("clockLog", "menu_digital_clock")
                    }
                    category == getString(R.string.menu_picture_clock) -> {
                        // `pref` is set by the service component's injection in
                        // BaseWallpaperService.onCreate.
                        val pictureUri: String? = pref.getString("PICTURE_CLOCK_WALLPAPER_URI", "")
                        clockView = PictureClockView(this@ClockWallpaperService, wpIndex, false, false, pictureUri ?: "")
                        Log.d("clockLog", "menu_picture_clock")
                    }
                    category == getString(R.string.menu_emoji_clock) -> {
                        clockView = EmojiClockView(this@ClockWallpaperService, wpIndex, false, false)
                        Log.d("clockLog", "menu_emoji_clock")
                    }
                    category == getString(R.string.menu_3d_clock) -> {
                        clockView = AnimatedClockView(this@ClockWallpaperService, wpIndex, false, false)
                        Log.d("clockLog", "menu_3d_clock")
                    }
                    category == getString(R.string.menu_edge_clock) -> {
                        clockView = EdgeClockView(this@ClockWallpaperService, wpIndex)
                        Log.d("clockLog", "menu_edge_clock")
                    }
                    else -> {
                        // DEFAULT → show background
                        clockView = if (category == getString(R.string.menu_backgrounds)) {
                            val bgFlavor: String? = pref.getString("BACKGROUND_WALLPAPER_PATH", "")
                            DrawableBackgroundView(this@ClockWallpaperService, bgFlavor ?: "")
                        } else {
                            DrawableBackgroundView(this@ClockWallpaperService, wpIndex)
                        }
                        Log.d("clockLog", "menu_backgrounds")

                    }
                }

                // The first tick is posted during construction, before any visibility callback. It
                // sits inside the try, so it is skipped if view selection throws.
                handler.post(tickTask)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        override fun onSurfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            // Diagnostic logging of the new surface size before delegating.
            Log.d("clockLog", "onSurfaceChange width $width")
            Log.d("clockLog", "onSurfaceChange height $height")
            super.onSurfaceChanged(holder, format, width, height)
        }

         /**
          * Logs, lets the base class handle the surface, then stops scheduling ticks.
          */
         override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            AppUtils.logAnalyticsEvent(
                "ClockWallpaperServiceOnSurfaceDestroyed",
                "ClockWallpaperServiceOnSurfaceDestroyed-->called"
            )
            super.onSurfaceDestroyed(holder)
            handler.removeCallbacks(tickTask)
            visible = false
        }
        /**
         * Visible posts the tick and hidden removes any pending tick. There is no removal before
         * posting here.
         */
        override fun onVisibilityChanged(
            visible: Boolean
        ) {
            AppUtils.logAnalyticsEvent(
                "ClockWallpaperServiceOnVisibilityChanged",
                "ClockWallpaperService_onVisibilityChanged-->called"
            )
            this.visible = visible
            if (visible) {
                handler.post(tickTask)
            } else {
                handler.removeCallbacks(tickTask)
            }
        }
    }

    /**
     * Position used when none is stored.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
