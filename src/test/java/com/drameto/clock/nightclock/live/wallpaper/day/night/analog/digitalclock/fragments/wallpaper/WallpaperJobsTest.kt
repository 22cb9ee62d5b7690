package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import com.android.internal.view.BaseSurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.ClockPosition
import app.battery.EdgeClockView
import app.battery.EmojiClockView
import app.binding.MainFragmentBinding
import app.binding.WallpaperListBinding
import clock.face.ClockHands
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.DigitalClock
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperServiceNew
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.CommonClockView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Calendar

/** The clock live wallpaper: the face a saved choice selects, and the hands of a time. */
@RunWith(RobolectricTestRunner::class)
class WallpaperJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)

    private fun engine(category: Int, position: Int): ClockWallpaperServiceNew.ClockWallpaperNewEngine {
        prefs.edit().putInt("PREF_WALLPAPER_ACTIVE_POS", position)
            .putString("PREF_WALLPAPER_ACTIVE_CAT", app.getString(category)).commit()
        val service = Robolectric.setupService(ClockWallpaperServiceNew::class.java)
        return service.onCreateEngine() as ClockWallpaperServiceNew.ClockWallpaperNewEngine
    }

    @Test
    fun theSavedCategoryPicksTheClockView() {
        assertTrue(engine(R.string.menu_analog_clock, 1).clockView is CommonClockView)
        assertTrue(engine(R.string.menu_emoji_clock, 1).clockView is EmojiClockView)
        assertTrue(engine(R.string.menu_edge_clock, 1).clockView is EdgeClockView)
        // Each category offers one face per style its view draws.
        assertEquals(4, ClockPosition.buildMenuItems(app, app.getString(R.string.menu_emoji_clock)).size)
        assertEquals(6, ClockPosition.buildMenuItems(app, app.getString(R.string.menu_digital_clock)).size)
        assertEquals(0, ClockPosition.buildMenuItems(app, "other").size)
    }

    @Test
    fun handAnglesFollowTheTime() {
        val hands = ClockHands(app, null, null, null)
        hands.enableSmoothSeconds()
        val time = Calendar.getInstance().apply { set(2024, 0, 1, 15, 30, 45) }
        hands.drawHands(Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)), 5, 5, time)
        fun angle(name: String) = ClockHands::class.java.getDeclaredField(name).apply { isAccessible = true }.getFloat(hands)
        assertEquals(105f, angle("hourAngle"), 0.01f)
        assertEquals(184.5f, angle("minuteAngle"), 0.01f)
        assertEquals(270f, angle("secondAngle"), 0.01f)
        assertNotEquals(angle("hourAngle"), angle("minuteAngle"))
    }
}
