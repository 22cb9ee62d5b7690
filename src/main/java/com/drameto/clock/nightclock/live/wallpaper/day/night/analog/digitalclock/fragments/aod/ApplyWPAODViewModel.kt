/*
 * Saves clock placement settings and builds clock views for the screen that chose a menu item.
 * Both save methods write the values of d_2.j0, k0 and n0, together with a chosen position and
 * category, through a lazily built PreferenceStore2. The wallpaper set and the AOD set use
 * separate keys, so each choice is kept apart. The picture URI and the background path are read
 * from the injected SharedPreferences pref instead. Three LiveData fields hold a ClockStyle, a
 * category string and a position index, and within this class only updatePositions writes any of
 * them. showClockView maps a menu title to one view and adds it to the given ConstraintLayout.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.window.layout.d_2
import app.battery.AnimatedClockView
import app.battery.BatteryView
import app.battery.BedClockView
import app.battery.DrawableBackgroundView
import app.battery.EdgeClockView
import app.battery.EmojiClockView
import app.battery.PictureClockView
import app.battery.ScreenSaverClockView
import app.battery.TextOnlyClockView
import app.battery.ThemeClockView
import app.clock.ClockStyle
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.DigitalClock
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.CommonClockView
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.prefs.PreferenceStore2

class ApplyWPAODViewModel(
    val app: Application, val pref: SharedPreferences
) : AndroidViewModel(app) {
    /**
     * Built on first access, which in this class is the first save call, and created from the
     * application context rather than a shorter-lived one.
     */
    val sharedInterface by lazy { PreferenceStore2(app.applicationContext) }

    /**
     * Starts as ClockStyle(1, 0, 0, 0, 0, 0), so observers receive that value before any
     * updatePositions call.
     */
    private val positions = MutableLiveData<ClockStyle>(ClockStyle(1, 0, 0, 0, 0, 0))
    /**
     * This is the same object as positions, not a read-only view, so callers holding it can set
     * values directly.
     */
    val positionsLiveData: MutableLiveData<ClockStyle> = positions

    private val activeCategory = MutableLiveData<String>("")
    val activeCategoryLiveData: MutableLiveData<String> = activeCategory

    private val activePosition = MutableLiveData<Int>(0)
    val activePositionLiveData: MutableLiveData<Int> = activePosition

    /**
     * The d_2 fields are read at call time, so they must already hold the intended values before
     * this is called.
     */
    fun saveWallpaperSettings(activePos: Int, activeCat: String) {
        // current clock scale and position values
        sharedInterface.putFloat("scaleWpPosX", d_2.j0)
        sharedInterface.putFloat("scaleWpPosY", d_2.k0)
        sharedInterface.putFloat("scaleWpKey", d_2.n0)
        Log.d(
            "lodi",
            "onDraw Not Preview " + d_2.j0 + "   " + d_2.k0 + "   " + d_2.n0
        )
        // These keys differ from those written by saveAodSettings, so saving one set leaves the
        // other untouched.
        sharedInterface.putInt("PREF_WALLPAPER_ACTIVE_POS", activePos)
        sharedInterface.putString("PREF_WALLPAPER_ACTIVE_CAT", activeCat)
    }

    /**
     * Writes the same three d_2 values as saveWallpaperSettings under AOD keys, then the position,
     * the category and three enable flags.
     */
    fun saveAodSettings(
        isAodEnable: Boolean,
        activePos: Int,
        activeCat: String,
        isScreenSaverEnable: Boolean,
        isDigitalAODEnable: Boolean
    ) {
        sharedInterface.putFloat("scaleAodPosX", d_2.j0)
        sharedInterface.putFloat("scaleAodPosY", d_2.k0)
        // This key uses uppercase AOD while the two keys above use scaleAod, so readers must match
        // each spelling exactly.
        sharedInterface.putFloat("scaleAODKey", d_2.n0)
        sharedInterface.putInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", activePos)
        sharedInterface.putString("PREF_OFF_SCREEN_AOD_CAT_NO", activeCat)
        sharedInterface.putBoolean("isAODEnable", isAodEnable)
        sharedInterface.putBoolean("isScreenSaverEnable", isScreenSaverEnable)
        sharedInterface.putBoolean("isDigitalAODEnable", isDigitalAODEnable)
    }

    fun updatePositions(
        active: Int,
        pos1: Int,
        pos2: Int,
        pos3: Int,
        pos4: Int,
        pos5: Int
    ) {
        // Replaces the whole ClockStyle. Setting value must happen on the main thread, while
        // postValue is the call for background threads.
        positions.value = ClockStyle(active, pos1, pos2, pos3, pos4, pos5)
    }

    /**
     * Adds at most one view to decorView and removes no existing children, so repeated calls stack
     * views. widthSize is passed wherever a size is taken.
     */
    fun showClockView(
        context: FragmentContextWrapper,
        decorView: ConstraintLayout,
        isEnablePreviewMode: Boolean,
        menuTitle: String,
        widthSize: Int
    ) {
        val size = widthSize

        // canvas is the negation of the preview flag: preview true gives canvas false, and preview
        // false gives canvas true.
        val canvas = if (isEnablePreviewMode) {
            false
        } else {
            true
        }

        Log.d("screenOffLog", "$menuTitle  / $size")

        try {
            // Titles are compared against localized string resources from top to bottom, so a
            // title must come from the same resources and locale. The first equal branch wins, and
            // an unmatched title falls to else.
            when {
                menuTitle == context.getString(R.string.menu_analog_clock) -> {
                    // Every one of the five size arguments receives the same width, so a widthSize
                    // of 1080 gives 1080 for each.
                    val analogClockView =
                        CommonClockView(
                            context,
                            size,
                            size,
                            size,
                            size,
                            size,
                            canvas,
                            isEnablePreviewMode
                        )

                    decorView.addView(analogClockView)
                    Log.d("screenOffLog", "menu_analog_clock")
                }

                // Alarm clock titles build the same CommonClockView as the analog branch.
                menuTitle == context.getString(R.string.alarm_clocks) -> {
                    decorView.addView(
                        CommonClockView(
                            context,
                            size,
                            size,
                            size,
                            size,
                            size,
                            canvas,
                            isEnablePreviewMode
                        )
                    )
                    Log.d("screenOffLog", "menu_analog_clock")
                }

                menuTitle == context.getString(R.string.menu_digital_clock) -> {
                    val digitalClock = DigitalClock(
                        context,
                        size,
                        canvas,
                        isEnablePreviewMode
                    )
                    decorView.addView(digitalClock)
                    Log.d("screenOffLog", "menu_digital_clock")
                }

                // A missing key falls back to the default, and a null result is replaced the same
                // way, so PictureClockView never receives null.
                menuTitle == context.getString(R.string.menu_picture_clock) -> {
                    decorView.addView(
                        PictureClockView(
                            context, size, canvas, isEnablePreviewMode,
                            pref.getString("PICTURE_CLOCK_WALLPAPER_URI", "") ?: ""
                        )
                    )
                    Log.d("screenOffLog", "menu_picture_clock")
                }
                menuTitle == context.getString(R.string.menu_emoji_clock) -> {
                    val emojiClock = EmojiClockView(
                        context, size,
                        canvas, isEnablePreviewMode
                    )
                    decorView.addView(emojiClock)
                    Log.d("screenOffLog", "menu_emoji_clock")
                }

                menuTitle == context.getString(R.string.menu_3d_clock) -> {
                    decorView.addView(
                        AnimatedClockView(context, size, canvas, isEnablePreviewMode)
                    )
                    Log.d("screenOffLog", "menu_3d_clock")
                }

                // This view and BatteryView below take only the context and size, so preview mode
                // and canvas have no effect on them.
                menuTitle == context.getString(R.string.menu_edge_clock) -> {
                    decorView.addView(
                        EdgeClockView(context, size)
                    )
                    Log.d("screenOffLog", "menu_edge_clock")
                }

                menuTitle == context.getString(R.string.menu_charging_animation) -> {
                    decorView.addView(
                        BatteryView(context, size)
                    )
                    Log.d("screenOffLog", "menu_charging_animation")
                }

                menuTitle == context.getString(R.string.menu_themes) -> {
                    decorView.addView(
                        ThemeClockView(
                            context, size,
                            canvas, isEnablePreviewMode
                        )
                    )

                    Log.d("screenOffLog", "menu_themes")
                }

                menuTitle == context.getString(R.string.menu_bright_edge) -> {

                    Log.d("screenOffLog", "menu_bright_edge")
                }

                menuTitle == context.getString(R.string.menu_text_only) -> {
                    decorView.addView(
                        TextOnlyClockView(context, size,canvas, isEnablePreviewMode)
                    )

                    Log.d("screenOffLog", "menu_text_only")
                }

                // BedClockView takes only the context, so widthSize and preview mode do not reach
                // it.
                menuTitle == context.getString(R.string.menu_full_screen_aod) -> {
                    decorView.addView(
                        BedClockView(
                            context
                        )
                    )
                    Log.d("screenOffLog", "menu_full_screen_aod")
                }

                menuTitle == context.getString(R.string.screen_saver) -> {
                    decorView.addView(
                        ScreenSaverClockView(
                            context,
                            size,
                            canvas,
                            isEnablePreviewMode
                        )
                    )
                    Log.d("screenOffLog", "menu_screen_saver")
                }

                // If the stored path is null, ?: return leaves the method without adding a view. A
                // missing key yields the default and still builds the view.
                menuTitle == context.getString(R.string.menu_backgrounds) -> {
                    decorView.addView(
                        DrawableBackgroundView(
                            context,
                            pref.getString("BACKGROUND_WALLPAPER_PATH", "") ?: return
                        )
                    )
                    Log.d("screenOffLog", "menu_backgrounds")
                }

                else -> {
                    // Unmatched titles get a DrawableBackgroundView sized by widthSize instead of
                    // one built from a stored path.
                    decorView.addView(
                        DrawableBackgroundView(
                            context,
                            size
                        )
                    )
                    Log.d("screenOffLogElse", "menu_backgrounds")
                }
            }
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is not an Exception, so it needs its own catch. Either failure is
            // printed, and the method returns normally to its caller.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
