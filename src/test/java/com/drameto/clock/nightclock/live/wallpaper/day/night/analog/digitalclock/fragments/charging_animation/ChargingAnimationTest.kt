/*
 * Drives the charging-animation flow end to end under Robolectric. It starts the launcher activity
 * with the intro and privacy flags already set, then opens the AOD tab through the main fragment's
 * binding and follows the nested nav hosts down to the animation list. There it picks and applies
 * an animation and checks the stored preferences, the repeat-apply toast, the screen-off activity
 * and the preview's battery view. Every click is followed by idle(), which advances the main
 * looper so navigation and posted work settle before the next view lookup. A screenshot of the
 * final screen is written under target/screenshots.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.charging_animation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.battery.BatteryView
import app.binding.ApplyAodBaseBinding
import app.binding.MainFragmentBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOff
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Charging animation from the AOD tab: pick one, apply it as the AOD, preview it with the battery level. */
@RunWith(RobolectricTestRunner::class)
class ChargingAnimationTest {
    /**
     * Holds the intro and privacy flags set before launch and the AOD choice asserted after apply;
     * it is this named file, not the default preferences.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)

    /**
     * Clears the click debounce time kept in static state, so it cannot carry into the next test
     * in the same process and swallow that test's first click.
     */
    @After
    fun clickTime() { AppUtils.lastTimestamp = 0L }

    /**
     * Each of the eight rounds sleeps 150 ms of real time, so work on other threads can finish,
     * then runs the main looper through one virtual second; 8 virtual seconds pass in all, so
     * delayed posts up to that long run.
     */
    private fun idle() = repeat(8) { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /**
     * Depth-first search in child order that returns the first view of the given type, the root
     * itself included, or null when there is none.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Measures at exactly 1080 px wide and at most 4000 px tall and lays the list out, because
     * only laid-out rows have view holders; a row below that height leaves
     * findViewHolderForAdapterPosition null and the !! fails the test.
     */
    private fun click(list: RecyclerView, row: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Returns the item view itself if it has a click listener, else the first such descendant
        // found depth-first.
        fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
        clickable(list.findViewHolderForAdapterPosition(row)!!.itemView)!!.performClick()
        idle()
    }

    /**
     * Zeroes the debounce time first, so a press right after another click is not ignored.
     */
    private fun press(view: View) { AppUtils.lastTimestamp = 0L; view.performClick(); idle() }

    @Test
    fun pickApplyAndPreviewAChargingAnimation() {
        // With the intro marked seen and privacy accepted, the launch goes to the main tabs
        // instead of the intro.
        prefs.edit().putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
        ShadowSettings.setCanDrawOverlays(true)
        // A sticky battery broadcast: anything registering for ACTION_BATTERY_CHANGED later gets
        // this intent at once, here level 57 and charging.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when the fragments are looked up.
        val activity = Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get()
        idle()
        val outer = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The outer nav host shows MainAppFragment first; its navSchedule button opens the AOD tab
        // inside the inner nav host.
        val main = outer.childFragmentManager.primaryNavigationFragment as MainAppFragment
        DataBindingUtil.getBinding<MainFragmentBinding>(main.requireView())!!.navSchedule.performClick()
        idle()
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        // The AOD tab's seventh row is the charging animation.
        click(find(inner.childFragmentManager.primaryNavigationFragment!!.requireView(), RecyclerView::class.java)!!, 6)
        // The row click navigates the outer host, so the list screen replaces the main tabs; the
        // cast fails the test if any other screen is shown.
        val list = outer.childFragmentManager.primaryNavigationFragment as ChargingAnimationFragment
        val animations = list.requireView().findViewById<RecyclerView>(R.id.rvFrWPList)
        assertEquals(6, animations.adapter!!.itemCount)
        // Row index 2 is the third animation; apply stores that same index, as asserted below.
        click(animations, 2)
        press(list.requireView().findViewById(R.id.applyBtn))

        // The -1, null and false defaults make these assertions fail if apply wrote nothing.
        assertEquals(2, prefs.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", -1))
        assertEquals(app.getString(R.string.menu_charging_animation1), prefs.getString("PREF_OFF_SCREEN_AOD_CAT_NO", null))
        assertTrue(prefs.getBoolean("isAODEnable", false))
        // The same animation again is already the AOD clock: nothing to save.
        press(list.requireView().findViewById(R.id.applyBtn))
        assertEquals(app.getString(R.string.already_applied), ShadowToast.getTextOfLatestToast())

        // With the screen off, the AOD screen shows the chosen animation.
        val off = Robolectric.buildActivity(LockScreenOff::class.java).setup().get()
        // The screen-off activity is built fresh and must hold a BatteryView somewhere in its
        // window.
        assertNotNull(find(off.window.decorView, BatteryView::class.java))

        press(list.requireView().findViewById(R.id.previewBtn))
        // Preview also opens in the outer host, replacing the list screen.
        val preview = outer.childFragmentManager.primaryNavigationFragment as ChargingAnimPreviewFragment
        val binding = DataBindingUtil.getBinding<ApplyAodBaseBinding>(preview.requireView())!!
        val battery = find(binding.rootLayout, BatteryView::class.java)
        assertNotNull(battery)
        val root = activity.window.decorView
        // The decor view is drawn into a bitmap of its own size and saved as a lossless PNG,
        // relative to the working directory.
        File("target/screenshots").mkdirs()
        File("target/screenshots/charging_preview.png").outputStream().use {
            Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
