/*
 * Live wallpaper service whose engine draws its clock view onto the wallpaper surface itself in
 * drawFrame, and keeps rescheduling its tick runnable 10 ms later while visible. The view is built
 * by loadSettingsAndView from the stored active category and position, and that method can be run
 * again to replace it. The engine also watches the private "mY_PREF" preferences. At construction
 * it resets "isMainClock" to false. On any later key change made while that flag is true, it
 * schedules a delayed runnable on the main looper. Listener registration happens in onCreate and
 * unregistration in onDestroy.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import androidx.activity.b_2
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import androidx.appcompat.widget.k1_2
import app.battery.AnimatedClockView
import app.battery.DrawableBackgroundView
import app.battery.EdgeClockView
import app.battery.EmojiClockView
import app.battery.PictureClockView
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.DigitalClock
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.CommonClockView
import app.prefs.PreferenceStore
import app.prefs.PreferenceStore2
import services.BaseWallpaperServiceNew

class ClockWallpaperServiceNew : BaseWallpaperServiceNew() {
    /**
     * Created in onCreateEngine and replaced in each engine's init. It is read by
     * loadSettingsAndView.
     */
    var settings: PreferenceStore? = null
    /**
     * Read by the picture and background branches of loadSettingsAndView. Reading it unassigned
     * throws, and the exception is caught there.
     */
    lateinit var pref: SharedPreferences


    /**
     * A failing store constructor is printed and the engine is still returned.
     */
    override fun onCreateEngine(): Engine {
        try {
            settings = PreferenceStore2(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return  ClockWallpaperNewEngine()
    }
    /**
     * Requests the stop before logging the analytics event.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        this.stopSelf()
        AppUtils.logAnalyticsEvent(
            "ClockWallpaperServiceNew_onLowMemory",
            "ClockWallpaperServiceNew_onLowMemory-->called"
        )
    }
    /**
     * Also receives change callbacks for "mY_PREF" once onCreate registers it.
     */
    inner class ClockWallpaperNewEngine : Engine(), SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Null if the constructing thread has no looper. Every use is null-safe, so scheduling is
         * skipped in that case.
         */
        val handler = Looper.myLooper()?.let { Handler(it) }
        /**
         * Runnable removed and reposted by drawFrame, onVisibilityChanged and onSurfaceDestroyed.
         */
        val tickTask = b_2(this, 17)
        var visible = true
        /**
         * drawFrame draws nothing while this is null.
         */
        var clockView  : View? = null
        /**
         * Kept so that onDestroy can unregister the same instance that onCreate registered.
         */
        var prefs: SharedPreferences? = null
        /**
         * Last position loaded, defaulting to DEFAULT_INDEX.
         */
        var activeIndex : Int = 0
        /**
         * Starts as the alarm-clocks label and is overwritten on each loadSettingsAndView call.
         */
        var category = getString(R.string.alarm_clocks)
        init {
            try {
                settings = PreferenceStore2(this@ClockWallpaperServiceNew)

                try {
                    // Resets the flag that onSharedPreferenceChanged checks. Until some writer
                    // sets it true again, preference changes schedule nothing.
                    val wPref =  getSharedPreferences("mY_PREF", Context.MODE_PRIVATE)
                    val editor = wPref.edit()
                    editor.putBoolean("isMainClock", false)
                    editor.apply()
                }catch (e:Exception){
                    e.printStackTrace()
                }
                 // Errors inside loadSettingsAndView are caught there, so the first tick is still
                 // posted.
                 loadSettingsAndView()
                handler?.post(tickTask)

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            try{
                // Registers in onCreate, after init has already written the flag.
                prefs =  getSharedPreferences("mY_PREF", Context.MODE_PRIVATE)
                prefs?.registerOnSharedPreferenceChangeListener(this)
            }catch (e:Exception){
                e.printStackTrace()
            }

         }
        /**
         * Locks the canvas, draws clockView, and posts the canvas back. It then removes any
         * pending tickTask and, while visible, reposts it 10 ms later, so at most one copy stays
         * queued. That is an upper bound of about 100 frames per second.
         */
        fun drawFrame() {
            try {
                var canvas: Canvas? = null
                val holder = this.surfaceHolder
                try {
                    // lockCanvas can return null, so drawing also checks the canvas.
                    if (holder != null && holder.surface.isValid) {
                        canvas = holder.lockCanvas()
                        val view = clockView
                        if (view != null && canvas != null) {
                            view.draw(canvas)
                        }
                    }
                } finally {
                    // Runs even if draw throws, so a locked canvas is handed back. The surface is
                    // checked again because it may have become invalid.
                    if (canvas != null) {
                        if (holder != null && holder.surface.isValid) {
                            try {
                                holder.unlockCanvasAndPost(canvas)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                val runnable = tickTask
                val handler = handler
                try {
                    // Removing first keeps repeated drawFrame calls from stacking queued copies.
                    handler?.removeCallbacks(runnable)
                    if (visible && handler != null) {
                        handler.postDelayed(runnable, 10)
                    }
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
               }
        }
        /**
         * Reads the position and category, then replaces clockView. If a view constructor throws,
         * the exception is printed and the previous clockView stays in place.
         */
        fun loadSettingsAndView() {
            try {
                 activeIndex = settings?.getInt("PREF_WALLPAPER_ACTIVE_POS", DEFAULT_INDEX) ?: DEFAULT_INDEX
                 category = settings?.getString("PREF_WALLPAPER_ACTIVE_CAT", getString(R.string.alarm_clocks)) ?: getString(R.string.alarm_clocks)

                Log.d("clockLog","onInit first time wpIndex /" + activeIndex + " == category / " + category)
                Log.d("clockLog","getString(R.string.alarm_clocks)" + " -> " + getString(R.string.alarm_clocks))

                // Checked in order against localized strings. Example: a stored category equal to
                // menu_emoji_clock with position 5 gives EmojiClockView(service, 5, false, false).
                when {
                    category == getString(R.string.alarm_clocks) -> {
                        clockView = CommonClockView(this@ClockWallpaperServiceNew, activeIndex, activeIndex, activeIndex, activeIndex, activeIndex, false, true)
                        Log.d("clockLog", "PREF_OFF_SCREEN_ALARM_CLOCK")
                    }

                    category == getString(R.string.menu_analog_clock) -> {
                        // Identical to the alarm-clocks branch.
                        clockView = CommonClockView(this@ClockWallpaperServiceNew, activeIndex, activeIndex, activeIndex, activeIndex, activeIndex, false, true)
                        Log.d("clockLog", "menu_analog_clock")
                    }

                    category == getString(R.string.menu_digital_clock) -> {
                        clockView = DigitalClock(this@ClockWallpaperServiceNew, activeIndex, false, false)
                        Log.d("clockLog", "menu_digital_clock")
                    }
                    category == getString(R.string.menu_picture_clock) -> {
                        val pictureUri: String? = pref.getString("PICTURE_CLOCK_WALLPAPER_URI", "")
                        clockView = PictureClockView(this@ClockWallpaperServiceNew, activeIndex, false, false, pictureUri ?: "")
                        Log.d("clockLog", "menu_picture_clock")
                    }
                    category == getString(R.string.menu_emoji_clock) -> {
                        clockView = EmojiClockView(this@ClockWallpaperServiceNew, activeIndex, false, false)
                        Log.d("clockLog", "menu_emoji_clock")
                    }
                    category == getString(R.string.menu_3d_clock) -> {
                        clockView = AnimatedClockView(this@ClockWallpaperServiceNew, activeIndex, false, false)
                        Log.d("clockLog", "menu_3d_clock")
                    }
                    category == getString(R.string.menu_edge_clock) -> {
                        clockView = EdgeClockView(this@ClockWallpaperServiceNew, activeIndex)
                        Log.d("clockLog", "menu_edge_clock")
                    }
                    else -> {
                        // The backgrounds label uses the stored path string, and any other
                        // unmatched category uses the position.
                        clockView = if (category == getString(R.string.menu_backgrounds)) {
                            val bgFlavor: String? = pref.getString("BACKGROUND_WALLPAPER_PATH", "")
                            DrawableBackgroundView(this@ClockWallpaperServiceNew, bgFlavor ?: "")
                        } else {
                            DrawableBackgroundView(this@ClockWallpaperServiceNew, activeIndex)
                        }
                        Log.d("clockLog", "menu_backgrounds")

                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        override fun onDestroy() {
            super.onDestroy()
            try {
                // Paired with the registration in onCreate.
                prefs?.unregisterOnSharedPreferenceChangeListener(this)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        /**
         * Only delegates to the base class.
         */
        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
        }
        /**
         * Stops rescheduling. drawFrame also stops reposting once `visible` is false.
         */
        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            handler?.removeCallbacks(tickTask)
            visible = false
        }

        /**
         * Removes before posting, so repeated visible callbacks leave a single pending tick.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            val runnable = tickTask
            val handler = handler
            if (visible) {
                handler?.removeCallbacks(runnable)
                handler?.post(runnable)
            } else {
                handler?.removeCallbacks(runnable)
            }
         }
        /**
         * Fires for any key in "mY_PREF" but acts only while "isMainClock" reads true. Each
         * qualifying change creates a new main-looper Handler and queues its own k1_2 run after
         * 1000 ms, so three quick changes queue three runs.
         */
        override fun onSharedPreferenceChanged(sPref: SharedPreferences?, key: String?) {
            try {
                if(sPref?.getBoolean("isMainClock", false) == true){
                    Handler(Looper.getMainLooper()).postDelayed(k1_2(this, 16), 1000)
                }
            }catch (e:Exception){
                e.printStackTrace()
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
