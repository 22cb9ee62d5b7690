package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.battery.TextOnlyClockView
import app.binding.ApplyWallpaperAodBinding
import app.binding.LockScreenOffBinding
import app.binding.MainFragmentBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOff
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.textonly.TextOnlyFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ServiceLockScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.time.Duration

/** The always-on display clocks of the AOD tab: text only, bedside; LockScreenOff draws the saved one. */
@RunWith(RobolectricTestRunner::class)
class AodJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)

    private fun idle() = repeat(8) { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /** From the start, opens the AOD tab's row [row] and returns the screen it opens. */
    private fun openAodRow(row: Int): Pair<LaunchAppActivity, Fragment> {
        prefs.edit().putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
        AppUtils.lastTimestamp = 0L
        val activity = Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get()
        idle()
        val outer = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = outer.childFragmentManager.primaryNavigationFragment as MainAppFragment
        DataBindingUtil.getBinding<MainFragmentBinding>(main.requireView())!!.navSchedule.performClick()
        idle()
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        val list = findList(inner.childFragmentManager.primaryNavigationFragment!!.requireView())!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
        clickable(list.findViewHolderForAdapterPosition(row)!!.itemView)!!.performClick()
        idle()
        return activity to outer.childFragmentManager.fragments.last()
    }

    /** The screen goes off with the lock-screen service running: the screen it opens. */
    private fun screenOff(): LockScreenOff {
        Robolectric.buildService(ServiceLockScreen::class.java).create().startCommand(0, 1)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LockScreenOff::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(LockScreenOff::class.java, started).setup().get()
        idle()
        return screen
    }

    private fun save(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun applyingTheTextOnlyClockMakesItTheClockTheScreenOffShows() {
        ShadowSettings.setCanDrawOverlays(true)
        val (activity, screen) = openAodRow(9)
        assertTrue(screen is TextOnlyFragment)
        val binding = DataBindingUtil.getBinding<ApplyWallpaperAodBinding>(screen.requireView())!!
        assertTrue((0 until binding.rootLayout.childCount).any { binding.rootLayout.getChildAt(it) is TextOnlyClockView })
        save(activity.window.decorView, "aod_text_only")
        binding.leftButton.performClick()
        idle()

        assertEquals(app.getString(R.string.menu_text_only1), prefs.getString("PREF_OFF_SCREEN_AOD_CAT_NO", null))
        assertTrue(prefs.getBoolean("isAODEnable", false))
        val off = screenOff()
        val root = DataBindingUtil.getBinding<LockScreenOffBinding>(off.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.rootLayout
        assertTrue((0 until root.childCount).any { root.getChildAt(it) is TextOnlyClockView })
        save(off.window.decorView, "aod_screen_off_text_only")
    }
}
