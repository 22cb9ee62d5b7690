/*
 * Covers the clock live wallpaper, from the UI to the drawing service. openList launches the app,
 * picks a bottom tab, opens the first row's face list and selects a face. The tests then apply it
 * directly or through the preview, and check the saved preference pair and the intent that opens
 * the live wallpaper chooser. Other tests drive the wallpaper engine directly: they save a
 * category and position, create the engine, and swap its surface holder for one backed by a bitmap
 * so drawFrame's pixels can be inspected. The last two tests check category-to-view mapping and
 * hand angles without any UI.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
import app.util2.AppUtils
import app.binding.WallpaperListBinding
import app.binding.FragmentApplyWpAodPictureBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODFragmentPicture
import org.robolectric.shadows.ShadowSettings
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

/** The clock live wallpaper: pick and apply a face from the wallpaper tab; the service draws it. */
@RunWith(RobolectricTestRunner::class)
class WallpaperJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the same preference file the app reads and writes, so a test can seed it or read it
     * back.
     */
    private val prefs = app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)

    /**
     * Eight rounds of a 150 ms real sleep plus one simulated second each, so background work has
     * posted its results before the assertions run.
     */
    private fun idle() = repeat(8) { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /**
     * Searches depth-first, starting with the view itself, for the first RecyclerView, or returns
     * null.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Measures the list at 1080 wide and up to 4000 tall and lays it out, so the row exists. It
     * then clicks the first view in that row that has a click listener.
     */
    private fun click(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
        clickable(list.findViewHolderForAdapterPosition(position)!!.itemView)!!.performClick()
        idle()
    }

    /** From the start, opens the list of a bottom tab's first row (analog clock) and picks face [face]. */
    private fun openList(tab: (MainFragmentBinding) -> View, face: Int): Pair<LaunchAppActivity, WallpaperListBinding> {
        prefs.edit().putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
        // The buttons ignore a click within a second of the last one, which an earlier test may have set.
        AppUtils.lastTimestamp = 0L
        // The device is made to report live wallpaper support before launch.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true)
        val activity = Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get()
        idle()
        val outer = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = outer.childFragmentManager.primaryNavigationFragment as MainAppFragment
        // The lambda picks which bottom button of the main fragment to click, so one helper serves
        // both the wallpaper tab and the AOD tab.
        tab(DataBindingUtil.getBinding(main.requireView())!!).performClick()
        idle()
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        // Row 0 of the tab's list is clicked, and it must open the wallpaper list as the newest
        // fragment in the outer graph.
        click(findList(inner.childFragmentManager.primaryNavigationFragment!!.requireView())!!, 0)
        val list = outer.childFragmentManager.fragments.last() as WallpaperListFragment
        val binding = DataBindingUtil.getBinding<WallpaperListBinding>(list.requireView())!!
        // The face list must show 12 faces before one is picked.
        assertEquals(12, binding.recyclerView.adapter!!.itemCount)
        click(binding.recyclerView, face)
        return activity to binding
    }

    private fun assertChooserOpened(intent: Intent) {
        // Both the action and the component extra must match, so the chooser is aimed at this
        // app's wallpaper service.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        assertEquals(ComponentName(app, ClockWallpaperServiceNew::class.java),
            intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
    }

    @Test
    fun pickingAndApplyingAFaceSavesItAndOpensTheLiveWallpaperChooser() {
        // Face 4 is picked from the wallpaper tab and applied straight from the list.
        val (activity, list) = openList({ it.navAlarm }, 4)
        list.addButton.performClick()

        // The picked position and the analog category's label are stored as the active wallpaper.
        assertEquals(4, prefs.getInt("PREF_WALLPAPER_ACTIVE_POS", -1))
        assertEquals(app.getString(R.string.menu_analog_clock), prefs.getString("PREF_WALLPAPER_ACTIVE_CAT", null))
        // Applying from the list uses a plain startActivity.
        assertChooserOpened(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun previewingAFaceShowsItAndApplyingItThereSetsTheWallpaper() {
        val (activity, list) = openList({ it.navAlarm }, 2)
        list.saveButton.performClick()
        idle()
        val outer = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The save button opens the preview as the newest fragment in the outer graph.
        val preview = outer.childFragmentManager.fragments.last() as ApplyWPAODFragmentPicture
        val binding = DataBindingUtil.getBinding<FragmentApplyWpAodPictureBinding>(preview.requireView())!!
        // Only direct children of the preview's root are checked for the clock view.
        assertTrue((0 until binding.root.childCount).any { binding.root.getChildAt(it) is CommonClockView })
        val root = activity.window.decorView
        save(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }, "wallpaper_preview")
        // The preview's apply button stores face 2 and opens the chooser.
        binding.primaryButton.performClick()

        assertEquals(2, prefs.getInt("PREF_WALLPAPER_ACTIVE_POS", -1))
        assertEquals(app.getString(R.string.menu_analog_clock), prefs.getString("PREF_WALLPAPER_ACTIVE_CAT", null))
        // Applying from the preview starts the chooser for a result, not with a plain start.
        assertChooserOpened(shadowOf(activity).nextStartedActivityForResult.intent)
    }

    @Test
    fun applyingAFaceFromTheAodTabMakesItTheAodClock() {
        // Overlay drawing is allowed before applying to the AOD tab.
        ShadowSettings.setCanDrawOverlays(true)
        val (_, list) = openList({ it.navSchedule }, 3)
        list.addButton.performClick()
        idle()

        // Applying from the AOD tab writes its own preference keys, not the wallpaper keys, and
        // switches AOD on.
        assertEquals(3, prefs.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", -1))
        assertEquals(app.getString(R.string.menu_analog_clock), prefs.getString("PREF_OFF_SCREEN_AOD_CAT_NO", null))
        assertTrue(prefs.getBoolean("isAODEnable", false))
    }

    /** A surface holder whose canvas draws into [bitmap], as the engine's own holder. */
    private class BitmapHolder(val bitmap: Bitmap) : BaseSurfaceHolder() {
        /**
         * The surface's isValid returns true, so the engine treats it as drawable.
         */
        init { mSurface = object : Surface() { override fun isValid() = true } }
        /**
         * Every lock returns a new canvas over the same bitmap, so whatever the engine draws lands
         * in it.
         */
        override fun lockCanvas() = Canvas(bitmap)
        /**
         * Posting does nothing. The bitmap already holds the drawing.
         */
        override fun unlockCanvasAndPost(canvas: Canvas) {}
        override fun onUpdateSurface() {}
        override fun onRelayoutContainer() {}
        override fun onAllowLockCanvas() = true
        override fun isCreating() = false
        override fun setKeepScreenOn(screenOn: Boolean) {}
    }

    private fun engine(category: Int, position: Int): ClockWallpaperServiceNew.ClockWallpaperNewEngine {
        // The category is stored as the string resource's text, the same form the UI writes. It is
        // committed before the service exists, so the new engine reads it.
        prefs.edit().putInt("PREF_WALLPAPER_ACTIVE_POS", position)
            .putString("PREF_WALLPAPER_ACTIVE_CAT", app.getString(category)).commit()
        val service = Robolectric.setupService(ClockWallpaperServiceNew::class.java)
        // Every call creates a new service and engine.
        return service.onCreateEngine() as ClockWallpaperServiceNew.ClockWallpaperNewEngine
    }

    private fun frame(engine: ClockWallpaperServiceNew.ClockWallpaperNewEngine): Bitmap {
        val bitmap = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)
        // The engine's private holder field on WallpaperService.Engine is replaced by reflection,
        // so drawFrame draws into the 400×800 bitmap instead of a real surface.
        val field = android.service.wallpaper.WallpaperService.Engine::class.java.getDeclaredField("mSurfaceHolder")
        field.isAccessible = true
        field.set(engine, BitmapHolder(bitmap))
        // Each call draws into a new bitmap, so frames never share pixels.
        engine.drawFrame()
        return bitmap
    }

    private fun save(bitmap: Bitmap, name: String) {
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun theServiceDrawsTheSavedEmojiFaceWithTheTimeWhereTheSavedPlaceSays() {
        // Position 2 of the emoji category is the face named "Face 3" in the comment below.
        val engine = engine(R.string.menu_emoji_clock, 2)
        val bitmap = frame(engine)
        save(bitmap, "wallpaper_emoji")
        // Face 3 is green; at the default place and size it fills the upper left quarter's width.
        assertEquals(Color.rgb(80, 200, 90), bitmap.getPixel(100, 20))
        // The time is written in black across the face's middle row.
        assertTrue((40 until 160).any { bitmap.getPixel(it, 100) == Color.BLACK })
        // The right half of the top row stays black, outside the face.
        assertEquals(Color.BLACK, bitmap.getPixel(300, 20))

        // A changed option (the saved place and size) moves the face.
        prefs.edit().putFloat("scaleWpPosX", 200f).putFloat("scaleWpKey", 0.25f).commit()
        val moved = frame(engine)
        // With position x at 200 and scale at 0.25, the old spot is now black and the face appears
        // further right.
        assertEquals(Color.BLACK, moved.getPixel(100, 20))
        assertEquals(Color.rgb(80, 200, 90), moved.getPixel(250, 10))
    }

    @Test
    fun theServiceDrawsTheSavedAnalogFace() {
        // The device size is set to the bitmap's 400×800 before drawing.
        prefs.edit().putInt("deviceWidth", 400).putInt("deviceHeight", 800).commit()
        DigitalClock.previewMode = false
        // Position 4 of the analog category is drawn and compared with a pixel of the drawable
        // d_analog_5.
        val bitmap = frame(engine(R.string.menu_analog_clock, 4))
        save(bitmap, "wallpaper_analog")
        // Pixel (24, 24) of the drawable's bitmap is expected at (100, 20) in the frame.
        val face = (app.getDrawable(R.drawable.d_analog_5) as android.graphics.drawable.BitmapDrawable).bitmap.getPixel(24, 24)
        assertEquals(face, bitmap.getPixel(100, 20))
    }

    @Test
    fun theSavedCategoryPicksTheClockView() {
        // Each category label selects a different view class. The same position, 1, is used for
        // all four.
        assertTrue(engine(R.string.menu_analog_clock, 1).clockView is CommonClockView)
        assertTrue(engine(R.string.menu_digital_clock, 1).clockView is DigitalClock)
        assertTrue(engine(R.string.menu_emoji_clock, 1).clockView is EmojiClockView)
        assertTrue(engine(R.string.menu_edge_clock, 1).clockView is EdgeClockView)
        // Each category offers one face per style its view draws.
        assertEquals(4, ClockPosition.buildMenuItems(app, app.getString(R.string.menu_emoji_clock)).size)
        assertEquals(6, ClockPosition.buildMenuItems(app, app.getString(R.string.menu_digital_clock)).size)
        // An unknown category yields an empty menu rather than an error.
        assertEquals(0, ClockPosition.buildMenuItems(app, "other").size)
    }

    @Test
    fun handAnglesFollowTheTime() {
        val hands = ClockHands(app, null, null, null)
        // Smooth seconds is switched on before the hands are drawn.
        hands.enableSmoothSeconds()
        val time = Calendar.getInstance().apply { set(2024, 0, 1, 15, 30, 45) }
        // Drawing with this calendar sets the angle fields that are read back below.
        hands.drawHands(Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)), 5, 5, time)
        fun angle(name: String) = ClockHands::class.java.getDeclaredField(name).apply { isAccessible = true }.getFloat(hands)
        // Hour 15 becomes 3 on the dial: 3 × 30 + 30 min × 0.5 = 105°. The 45 seconds would add
        // 0.375°, beyond the tolerance, so the hour angle doesn't use seconds.
        assertEquals(105f, angle("hourAngle"), 0.01f)
        // 30 min × 6 + 45 s × 0.1 = 184.5°, so the minute hand moves with the seconds.
        assertEquals(184.5f, angle("minuteAngle"), 0.01f)
        // 45 s × 6 = 270°.
        assertEquals(270f, angle("secondAngle"), 0.01f)
        assertNotEquals(angle("hourAngle"), angle("minuteAngle"))
    }
}
