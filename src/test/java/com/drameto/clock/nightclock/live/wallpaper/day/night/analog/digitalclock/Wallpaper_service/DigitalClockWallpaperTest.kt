/*
 * Robolectric tests of the digital clock wallpaper together with its settings activity, built on
 * the shared helpers from extra_service: wallpaper finds the manifest entry, engine draws into a
 * bitmap, frame advances app time and copies the bitmap, and tap and choose drive preferences.
 * Each test changes a preference through a settings screen and then checks the effect on something
 * created afterwards, a fresh engine or a newly built screen, because both read the settings when
 * they are made. Native graphics mode makes drawing really land in the bitmaps so that pixels can
 * be counted.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Wallpaper_service

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.ImageView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.choose
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.engine
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.frame
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.tap
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.wallpaper
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.settings.SettingsActivitynew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** The digital clock wallpaper and its settings screen (settings/SettingsActivitynew). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DigitalClockWallpaperTest {
    /**
     * Builds a new settings activity through its whole lifecycle on every call, so each call sees
     * the preferences as they stand at that moment.
     */
    private fun screen() = Robolectric.buildActivity(SettingsActivitynew::class.java).setup().get()

    /** Pixels drawn below the line of the time, where the date goes. */
    private fun belowTheTime(frame: Bitmap): Int {
        // The date band starts 20 px below the vertical middle: for a 1920-high frame, top is 960
        // + 20 = 980, so 940 rows of 1080 pixels are scanned.
        val top = frame.height / 2 + 20
        val pixels = IntArray(frame.width * (frame.height - top))
        frame.getPixels(pixels, 0, frame.width, 0, top, frame.width, frame.height - top)
        // A new bitmap starts as all zero, fully transparent, so any other value in the band means
        // something was drawn there.
        return pixels.count { it != 0 }
    }

    @Test
    fun theDateTurnedOffInItsSettingsLeavesTheNextClock() {
        val info = wallpaper("Wallpaper_service.DigitalClock_Wallpaper_Service")
        val before = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        engine(info, before)
        assertTrue(belowTheTime(frame(before)) > 0)
        tap(screen(), "displayDate")
        val after = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        engine(info, after) // an engine reads the settings when it is made
        assertEquals(0, belowTheTime(frame(after)))
    }

    @Test
    fun backgroundChoicesShowTheirImagesInTheChosenColourAndKeepTheChoice() {
        tap(screen(), "selectColor")
        choose("Red")
        tap(screen(), "selectBackground") // the tint is read when the screen is made
        val list = ShadowAlertDialog.getLatestAlertDialog().listView
        // Position 2 is the third background row; the adapter builds it the way the dialog does,
        // so its image carries the tint that the colour choice set.
        val row = list.adapter.getView(2, null, list)
        assertEquals(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), row.findViewById<ImageView>(R.id.imagelistpreference_image).colorFilter)
        list.performItemClick(row, 2, 0)
        ShadowAlertDialog.getLatestAlertDialog().dismiss() // the framework posts this to the dialog's window
        shadowOf(Looper.getMainLooper()).idle()
        // After position 2 was clicked, the stored value is expected to be "3", so the saved
        // string here is the position plus one.
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("selectBackground", null))
    }
}
