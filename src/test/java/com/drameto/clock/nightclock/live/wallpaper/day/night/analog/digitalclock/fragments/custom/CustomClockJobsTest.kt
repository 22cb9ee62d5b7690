/*
 * Exercises the custom-clock tab from a fresh launch, then drives the live wallpapers directly.
 * openCustomRow starts the launcher, opens the custom tab through navSettings and clicks a menu
 * row; tests then inspect screens through outer and shown. For wallpapers, surface replaces an
 * engine's private surface holder with Holder, so frames land in a test bitmap; RecordingCanvas
 * also records each drawn text with its colour and font. Digital design choices are read from the
 * default preferences, while intro flags and analog parts are in the SmartNightClock file.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.preference.PreferenceManager
import android.service.wallpaper.WallpaperService
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ApplyWallpaperAodBinding2
import app.binding.MainFragmentBinding
import app.util2.AppUtils
import com.android.internal.view.BaseSurfaceHolder
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom_digital_clock.CustomDigitalClock
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom.online_offline_clocks.OfflineClocksFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.CustomDigitalClockService
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.HackerWallpaperService
import app.binding.AnalogClockSettingsBinding
import databinding.OfflineClocksBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** The custom-clock tab's designers, from the program's start, and the wallpapers that draw their designs. */
@RunWith(RobolectricTestRunner::class)
class CustomClockJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the default preferences anew; the digital-clock design keys
     * are kept there, apart from the SmartNightClock file.
     */
    private val designPrefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Runs before every test, so each launch skips the intro and privacy screens and lands on the
     * main tabs.
     */
    @Before
    fun returningUser() {
        app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
    }

    // The buttons ignore a click within a second of the last one; that time stays in the app's static state.
    @After
    fun resetDebounce() { AppUtils.lastTimestamp = 0L }

    /**
     * Eight rounds of a 150 ms real sleep plus one virtual second on the main looper: 8 virtual
     * seconds, enough for navigation and work posted from other threads to settle.
     */
    private fun idle() = repeat(8) { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /**
     * First view of the given type in depth-first child order, the root included, or null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * The view if it has a click listener, else the first such descendant depth-first; null if the
     * subtree has none.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    /**
     * Lays the list out 1080 px wide and up to 4000 px tall so the row at that position has a
     * bound view holder, then clicks the row's clickable view and idles.
     */
    private fun click(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        clickable(list.findViewHolderForAdapterPosition(position)!!.itemView)!!.performClick()
        idle()
    }

    private fun click(view: View) { view.performClick(); idle() }

    /**
     * The launcher's top-level nav host; the custom-clock screens replace the main tabs inside it.
     */
    private fun outer(activity: LaunchAppActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The fragment the outer host shows now; the !! fails the test if there is none.
     */
    private fun shown(activity: LaunchAppActivity): Fragment = outer(activity).childFragmentManager.primaryNavigationFragment!!

    /** From the start: the custom-clock tab, then its menu row [row]. */
    private fun openCustomRow(row: Int): LaunchAppActivity {
        val activity = Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get()
        idle()
        // navSettings opens the custom-clock tab; its menu is the first RecyclerView in the inner
        // host's current page.
        click(DataBindingUtil.getBinding<MainFragmentBinding>(shown(activity).requireView())!!.navSettings)
        val inner = shown(activity).childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        click(find(inner.childFragmentManager.primaryNavigationFragment!!.requireView(), RecyclerView::class.java)!!, row)
        return activity
    }

    /**
     * Writes the bitmap as a lossless PNG under target/screenshots, creating the directory first.
     */
    private fun save(bitmap: Bitmap, name: String) {
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun screenshot(activity: LaunchAppActivity, name: String) {
        val root = activity.window.decorView
        save(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }, name)
    }

    /** A canvas over a bitmap that also notes each text drawn on it with its paint's colour and font. */
    private class RecordingCanvas(bitmap: Bitmap) : Canvas(bitmap) {
        /**
         * One entry per drawText(String, …) call with its text, paint colour and typeface; the
         * other drawText overloads are not recorded.
         */
        val texts = ArrayList<Triple<String, Int, Typeface?>>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts.add(Triple(text, paint.color, paint.typeface))
            super.drawText(text, x, y, paint)
        }
    }

    /** The wallpaper engine's surface, drawing into [canvas]. */
    private class Holder(val canvas: Canvas) : BaseSurfaceHolder() {
        /**
         * A bare Surface() is not backed by anything, so the holder gets one whose isValid always
         * reports true.
         */
        init { mSurface = object : Surface() { override fun isValid() = true } }
        /**
         * Every lock returns the same canvas and posting does nothing, so each frame draws over
         * the same bitmap and stays there to be inspected.
         */
        override fun lockCanvas() = canvas
        override fun unlockCanvasAndPost(canvas: Canvas) {}
        override fun onUpdateSurface() {}
        override fun onRelayoutContainer() {}
        override fun onAllowLockCanvas() = true
        override fun isCreating() = false
        override fun setKeepScreenOn(screenOn: Boolean) {}
    }

    /**
     * Sets the engine's private mSurfaceHolder by reflection, so the engine draws through the
     * Holder over the given canvas.
     */
    private fun surface(engine: WallpaperService.Engine, canvas: Canvas) =
        WallpaperService.Engine::class.java.getDeclaredField("mSurfaceHolder").apply { isAccessible = true }.set(engine, Holder(canvas))

    private fun drawDigitalWallpaper(): Pair<Bitmap, RecordingCanvas> {
        // setupService creates the service; the engine is made directly, without the system
        // attaching it to a window.
        val engine = Robolectric.setupService(CustomDigitalClockService::class.java).onCreateEngine()
            as CustomDigitalClockService.CustomDigitalClockEngine
        val bitmap = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)
        val canvas = RecordingCanvas(bitmap)
        surface(engine, canvas)
        // One run of the tick task draws one frame into the 400×800 bitmap before returning.
        engine.tickTask.run()
        return bitmap to canvas
    }

    /**
     * Width of text at size 100 in a typeface; a typeface loaded again from the same asset is a
     * separate object, so equal widths of "00" are how the hour's font is recognised.
     */
    private fun width(typeface: Typeface?, text: String) = Paint().apply { this.typeface = typeface; textSize = 100f }.measureText(text)

    /**
     * Colour of the centre pixel of a bitmap drawable, used to tell which background was drawn.
     */
    private fun pixel(drawable: Int) = (ContextCompat.getDrawable(app, drawable) as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun aDesignedDigitalClockIsSavedAndItsWallpaperDrawsItWithTheTime() {
        // Row 0 opens the digital clock designer.
        val activity = openCustomRow(0)
        assertEquals(R.id.customDigitalClock, outer(activity).navController.currentDestination?.id)
        val screen = shown(activity) as CustomDigitalClock
        val binding = DataBindingUtil.getBinding<ApplyWallpaperAodBinding2>(screen.requireView())!!

        // iconView makes the design panel, rootLayout, visible.
        click(binding.iconView)
        assertEquals(View.VISIBLE, binding.rootLayout.visibility)
        // Hour tab, font list: the sixth font.
        click(binding.titleView)
        click(binding.listView, 5)
        // Minute tab, colour list: the second colour.
        click(binding.hintView)
        click(binding.footerView)
        click(binding.listView, 1)
        // Background list: the third background.
        click(binding.amPmView)
        click(binding.listView, 2)
        screenshot(activity, "custom_digital_clock")

        // Each choice is saved at once to the default preferences: the font as an asset path, the
        // colour as a resolved ARGB int, the background as its list index.
        assertEquals("fonts/new_digital.ttf", designPrefs.getString("font_time_h", null))
        assertEquals(app.getColor(R.color.clock_red), designPrefs.getInt("KEY_Color_Time_M", 0))
        assertEquals(2, designPrefs.getInt("KEY_Background_Custom", -1))

        click(binding.iconView)
        // primaryButton starts the live-wallpaper chooser for a result, naming
        // CustomDigitalClockService as the wallpaper to set.
        click(binding.primaryButton)
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        assertEquals(ComponentName(app, CustomDigitalClockService::class.java),
            intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))

        // Times taken just before and just after the frame bracket the time the clock read while
        // drawing.
        val before = Date()
        val (bitmap, canvas) = drawDigitalWallpaper()
        val after = Date()
        save(bitmap, "custom_digital_wallpaper")
        // Formats both bracketing times: 10:59:59.9 before and 11:00:00.1 after give hh values
        // "10" and "11", so a draw on either side of the hour still matches, and equal results
        // collapse in the set.
        fun now(pattern: String) = setOf(before, after).map { SimpleDateFormat(pattern, Locale.US).format(it) }
        // Exactly one recorded text must be the hour drawn in the chosen font; single fails when
        // none or several match.
        val hour = canvas.texts.single { it.first in now("hh") && it.third != null && width(it.third, "00") == width(Typeface.createFromAsset(app.assets, "fonts/new_digital.ttf"), "00") }
        // Only the minute colour was changed, so the hour stays white.
        assertEquals(app.getColor(R.color.white), hour.second)
        val minute = canvas.texts.filter { it.first in now("mm") }
        // The mm filter can also catch other texts with the same digits, so only one of them needs
        // to be red.
        assertTrue(minute.any { it.second == app.getColor(R.color.clock_red) })
        assertTrue(canvas.texts.any { it.first in now("yyyy") })
        // The chosen background fills the wallpaper behind the clock.
        assertEquals(pixel(R.drawable.background3), bitmap.getPixel(200, 600))
    }

    @Test
    fun resettingTheDesignBringsBackTheDefaultsEverywhere() {
        // A stored design with a font, a date colour and background index 4, all to be cleared by
        // the reset.
        designPrefs.edit().putString("font_am", "able.ttf").putInt("KEY_Color_Date", app.getColor(R.color.clock_green))
            .putInt("KEY_Background_Custom", 4).commit()
        val activity = openCustomRow(0)
        val binding = DataBindingUtil.getBinding<ApplyWallpaperAodBinding2>(shown(activity).requireView())!!
        // On opening, the designer's timeView shows the saved date colour.
        assertEquals(app.getColor(R.color.clock_green), binding.timeView.currentTextColor)
        click(binding.iconView)
        // tertiaryButton asks for confirmation; the dialog's yesBtn carries out the reset.
        click(binding.tertiaryButton)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        click(dialog.findViewById(R.id.yesBtn))

        // Reset removes every font and colour key and the background index rather than writing
        // default values over them.
        assertTrue(designPrefs.all.keys.none { it.startsWith("font_") || it.startsWith("KEY_Color") || it == "KEY_Background_Custom" })
        assertEquals(app.getColor(R.color.white), binding.timeView.currentTextColor)
        assertEquals(View.GONE, binding.rootLayout.visibility)
        val (bitmap, _) = drawDigitalWallpaper()
        // With the index gone, the wallpaper falls back to the first background.
        assertEquals(pixel(R.drawable.background1), bitmap.getPixel(200, 600))
    }

    /** The one opaque colour of a part's picture. */
    private fun colour(drawable: Int) = (ContextCompat.getDrawable(app, drawable) as BitmapDrawable).bitmap.let { b ->
        (0 until b.width * b.height).map { b.getPixel(it % b.width, it / b.width) }.first { it ushr 24 == 0xFF }
    }

    @Test
    fun anAnalogClockBuiltFromChosenPartsIsDrawnByItsRunningWallpaperOnceApplied() {
        // The analog wallpaper is already running; it draws one frame per request (not visible, so no frame loop).
        val engine = Robolectric.setupService(HackerWallpaperService::class.java).onCreateEngine() as HackerWallpaperService.ClockEngine
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        surface(engine, Canvas(bitmap))
        engine.visible = false
        // onCreate is given the replaced holder, so drawing goes into the 1080×1920 bitmap.
        engine.onCreate(engine.surfaceHolder)

        // Row 1 opens the offline analog clock builder.
        val activity = openCustomRow(1)
        assertEquals(R.id.offlineClocksFragment, outer(activity).navController.currentDestination?.id)
        val binding = (shown(activity) as OfflineClocksFragment).binding as OfflineClocksBinding
        // Dial tab (shown first): the second dial; hour tab: the third hand.
        click(binding.clockElementsRecycler, 1)
        click(binding.recyclerSelectElements, 1)
        click(binding.clockElementsRecycler, 2)
        screenshot(activity, "offline_clock")
        val prefs = app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)
        // Chosen parts are stored in the SmartNightClock file as drawable resource ids in string
        // form.
        assertEquals(R.drawable.d_analog_2.toString(), prefs.getString("dialFile", null))
        assertEquals(R.drawable.h_analog_3.toString(), prefs.getString("hourFile", null))

        // Apply leads to the online clock preview screen, whose mbApplyWallpaper starts the
        // chooser for HackerWallpaperService.
        click(binding.applyBtn)
        assertEquals(R.id.onlineClockPreviewFragment, outer(activity).navController.currentDestination?.id)
        click(DataBindingUtil.getBinding<AnalogClockSettingsBinding>(shown(activity).requireView())!!.mbApplyWallpaper)
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ComponentName(app, HackerWallpaperService::class.java),
            intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // The chooser reports the wallpaper set: the running wallpaper rebuilds its clock from the chosen parts.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null)
        idle()
        // After the OK result, the REMOVE_WALLPAPER flag is set in the SmartNightClock file.
        assertTrue(app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).getBoolean("REMOVE_WALLPAPER", false))
        save(bitmap, "offline_clock_wallpaper")
        // The set of every colour in the frame, read row by row.
        val drawn = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }.toSet()
        // Each part is recognised by its first fully opaque colour, found by scanning its picture
        // in row-major order (index 23 in a picture 10 px wide is x 3, y 2); the chosen dial and
        // hand must appear, and the first dial and hand must not.
        assertTrue(colour(R.drawable.d_analog_2) in drawn && colour(R.drawable.h_analog_3) in drawn)
        assertFalse(colour(R.drawable.d_analog_1) in drawn || colour(R.drawable.h_analog_1) in drawn)
    }

    @Test
    fun aChosenPartStaysMarkedWhenItsTabIsShownAgain() {
        // Row 1 opens the builder; its part list and its tab list are separate RecyclerViews.
        val binding = (shown(openCustomRow(1)) as OfflineClocksFragment).binding as OfflineClocksBinding
        val parts = binding.clockElementsRecycler
        // The list once its parts are loaded, laid out whole.
        fun layOut() {
            // Idles before measuring so parts loaded after a tab change are in the adapter when
            // the rows are laid out.
            idle()
            parts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            parts.layout(0, 0, 1080, parts.measuredHeight)
        }
        // The fifth dial (once its picture is shown), then the minute tab and back to the dial tab.
        layOut()
        idle()
        // Switching to another tab and back reloads the part list, so it is laid out again before
        // the marks are counted.
        click(parts, 4)
        click(binding.recyclerSelectElements, 2)
        click(binding.recyclerSelectElements, 0)
        layOut()
        // Positions whose checkSelected mark is visible; only position 4 may be marked.
        val marked = (0 until parts.adapter!!.itemCount).filter {
            parts.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.checkSelected).visibility == View.VISIBLE
        }
        assertEquals(listOf(4), marked)
    }
}
