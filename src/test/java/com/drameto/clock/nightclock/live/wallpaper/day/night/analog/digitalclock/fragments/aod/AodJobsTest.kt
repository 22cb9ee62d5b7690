/*
 * Robolectric tests drive the app from launch through the AOD tab to each clock screen, tap its
 * controls, and then check two things: the preferences those screens write, and which clock view
 * the screen-off activity draws from them. openAodRow starts LaunchAppActivity, switches to the
 * schedule tab and clicks one row of its list. From there, top, tap and pick work on the outer
 * navigation host's fragment stack. screenOff runs ServiceLockScreen, broadcasts ACTION_SCREEN_OFF
 * and builds LockScreenOff from the intent the app started. Because the click debounce lives in
 * static state, it is cleared before every tap and after every test.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod

import android.content.Context
import android.app.AlertDialog
import android.content.DialogInterface
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import app.binding.ApplyWpAodBinding2
import app.binding.BedTimeSettingBinding
import app.binding.FragmentTextOnlySettingBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.FullScreenClock
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.TextOnlySettingFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.bedside_clock.BedSideClocksFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.bedside_clock.BedSidePreviewScreen
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.bedside_clock.BedTimeSettingFragment
import org.robolectric.shadows.ShadowAlertDialog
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
import app.battery.ScreenSaverClockView
import app.battery.TextOnlyClockView
import app.binding.ApplyWallpaperAodBinding
import app.binding.LockScreenOffBinding
import app.binding.MainFragmentBinding
import app.util2.AppUtils
import app.battery.BedClockView
import app.battery.PictureClockView
import app.binding.FragmentApplyWpAodPictureBinding
import app.binding.WallpaperListBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.WallpaperListFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.touch
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOff
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.textonly.TextOnlyFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ServiceLockScreen
import org.junit.After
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
    /**
     * Most assertions read the "SmartNightClock" file through prefs, but some screens write to the
     * default shared preferences instead, so each check must name the right file.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)

    // The buttons ignore a click within a second of the last one; that time stays in the app's static state.
    @After
    fun resetDebounce() { AppUtils.lastTimestamp = 0L }

    /**
     * Each of the eight rounds sleeps 150 ms of real time so work on other threads can post back,
     * then advances the main looper by one second so delayed posts run. That adds up to about 1.2
     * s of wall time and 8 s of looper time per call.
     */
    private fun idle() = repeat(8) { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /**
     * Searches depth first in child order and returns the first RecyclerView it meets, or null
     * when the tree has none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /** From the start, opens the AOD tab's row [row] and returns the screen it opens. */
    private fun openAodRow(row: Int): Pair<LaunchAppActivity, Fragment> {
        // commit() writes synchronously, so both flags are stored before the activity is built;
        // the cast below then expects MainAppFragment to be the primary fragment.
        prefs.edit().putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
        // Clears the debounce so the tab click below is not dropped as a repeat of an earlier
        // test's click.
        AppUtils.lastTimestamp = 0L
        val activity = Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get()
        idle()
        val outer = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = outer.childFragmentManager.primaryNavigationFragment as MainAppFragment
        DataBindingUtil.getBinding<MainFragmentBinding>(main.requireView())!!.navSchedule.performClick()
        idle()
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        val list = findList(inner.childFragmentManager.primaryNavigationFragment!!.requireView())!!
        // A RecyclerView only creates holders for rows it has laid out, so the list is measured
        // 1080 wide and up to 6000 tall. This keeps findViewHolderForAdapterPosition from
        // returning null for the requested row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Returns the first view in pre-order that has a click listener, which is either the row
        // itself or a descendant of it.
        fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
        clickable(list.findViewHolderForAdapterPosition(row)!!.itemView)!!.performClick()
        idle()
        // The screen the row opened is the last fragment on the outer host's stack.
        return activity to outer.childFragmentManager.fragments.last()
    }

    /** The screen goes off with the lock-screen service running: the screen it opens. */
    private fun screenOff(): LockScreenOff {
        // The service is created and started with flags 0 and start id 1 before the broadcast is
        // sent; idling the main looper then delivers the broadcast.
        Robolectric.buildService(ServiceLockScreen::class.java).create().startCommand(0, 1)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // The intent the app started must target LockScreenOff. It is then passed to
        // buildActivity, so the activity sees that same intent.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LockScreenOff::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(LockScreenOff::class.java, started).setup().get()
        idle()
        return screen
    }

    /**
     * The last fragment on the outer navigation host, which is whatever screen the latest tap left
     * on top.
     */
    private fun top(activity: LaunchAppActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.last()

    /**
     * Clearing the timestamp first lets taps within the same second all register; idle() then lets
     * the resulting navigation settle.
     */
    private fun tap(view: View) {
        AppUtils.lastTimestamp = 0L
        view.performClick()
        idle()
    }

    /** Clicks option [position] of an option list (colours, backgrounds). */
    private fun pick(list: RecyclerView, position: Int) {
        // Gives the option list an exact 1080×200 size so the row at [position] gets a holder. The
        // tap goes to the row's child at index 1, not to the row view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)
        tap((list.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup).getChildAt(1))
    }

    /**
     * Lists direct children only, one level deep; callers chain it for deeper searches.
     */
    private fun views(root: ViewGroup) = (0 until root.childCount).map { root.getChildAt(it) }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size, so the view must already be
     * laid out with a non-zero size. PNG is lossless, so the quality argument of 100 has no
     * effect. The path is relative to the working directory.
     */
    private fun save(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun applyingTheTextOnlyClockMakesItTheClockTheScreenOffShows() {
        // The overlay permission is reported as granted before any screen opens, and each test
        // repeats this.
        ShadowSettings.setCanDrawOverlays(true)
        // Row 9 of the AOD list is expected to open TextOnlyFragment.
        val (activity, screen) = openAodRow(9)
        assertTrue(screen is TextOnlyFragment)
        val binding = DataBindingUtil.getBinding<ApplyWallpaperAodBinding>(screen.requireView())!!
        assertTrue((0 until binding.rootLayout.childCount).any { binding.rootLayout.getChildAt(it) is TextOnlyClockView })
        save(activity.window.decorView, "aod_text_only")
        // Applying stores the text-only category name and sets isAODEnable; screenOff() then has
        // to draw a TextOnlyClockView.
        binding.leftButton.performClick()
        idle()

        assertEquals(app.getString(R.string.menu_text_only1), prefs.getString("PREF_OFF_SCREEN_AOD_CAT_NO", null))
        assertTrue(prefs.getBoolean("isAODEnable", false))
        val off = screenOff()
        // The first child of the content frame is the layout root, and its data binding exposes
        // rootLayout.
        val root = DataBindingUtil.getBinding<LockScreenOffBinding>(off.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.rootLayout
        assertTrue((0 until root.childCount).any { root.getChildAt(it) is TextOnlyClockView })
        save(off.window.decorView, "aod_screen_off_text_only")
    }

    @Test
    fun theTextOnlyClockDrawsTheColourPickedInItsSettings() {
        ShadowSettings.setCanDrawOverlays(true)
        val (activity, screen) = openAodRow(9)
        tap(DataBindingUtil.getBinding<ApplyWallpaperAodBinding>(screen.requireView())!!.secondImage)
        val settings = top(activity) as TextOnlySettingFragment
        val binding = FragmentTextOnlySettingBinding.bind(settings.requireView())
        // The spinner restores a saved font before its row is laid out: it hands its listener no view.
        binding.spinner.onItemSelectedListener!!.onItemSelected(binding.spinner, null, 1, 1L)
        // The font position goes to the default preferences, not to the "SmartNightClock" file
        // that prefs reads.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("pos", 0))
        binding.editTextTextPersonName.setText("Ana")
        tap(binding.enterBtn)
        assertEquals("Ana", PreferenceManager.getDefaultSharedPreferences(app).getString("KEY_NAME_TITLE", null))
        // Colour option 1 is expected to store R.color.clock_red under KEY_NAME_COLOR once the
        // settings are saved.
        pick(binding.recyclerColor, 1)
        save(activity.window.decorView, "aod_text_only_settings")
        tap(binding.btnSaveSettings)

        val red = ContextCompat.getColor(app, R.color.clock_red)
        assertEquals(red, PreferenceManager.getDefaultSharedPreferences(app).getInt("KEY_NAME_COLOR", 0))
        // Saving returns to the text-only preview, whose leftButton applies the clock.
        val preview = top(activity) as TextOnlyFragment
        tap(DataBindingUtil.getBinding<ApplyWallpaperAodBinding>(preview.requireView())!!.leftButton)
        // single() also fails the test if the screen-off layout holds zero TextOnlyClockViews or
        // more than one.
        val clock = views(DataBindingUtil.getBinding<LockScreenOffBinding>(screenOff().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.rootLayout)
            .filterIsInstance<TextOnlyClockView>().single()
        assertEquals(red, clock.textColor)
    }

    @Test
    fun aBedsideColourPickedInItsSettingsIsSavedAndPreviewedAndTheScreenOffShowsTheBedsideClock() {
        ShadowSettings.setCanDrawOverlays(true)
        // Row 10 is expected to open BedSideClocksFragment.
        val (activity, screen) = openAodRow(10)
        assertTrue(screen is BedSideClocksFragment)
        val bedside = DataBindingUtil.getBinding<ApplyWpAodBinding2>(screen.requireView())!!
        save(activity.window.decorView, "aod_bedside")
        // A fresh install's bedside clock draws its time (white) on its flat background.
        val clock = views(bedside.container).filterIsInstance<BedClockView>().single()
        // Renders the clock into a bitmap and copies out every pixel, one Int per pixel in row
        // order, so the colour check below can scan them all.
        val pixels = Bitmap.createBitmap(clock.width, clock.height, Bitmap.Config.ARGB_8888).also { clock.draw(Canvas(it)) }
            .let { bitmap -> IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) } }
        assertTrue(pixels.any { it == android.graphics.Color.WHITE })
        tap(bedside.wallpaperImage)
        val settings = top(activity) as BedTimeSettingFragment
        val binding = settings.binding as BedTimeSettingBinding
        tap(binding.timeColor)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Item 3 of the colour dialog followed by the positive button is expected to give
        // Color.RED. The swatch shows that colour before anything is saved.
        shadowOf(dialog).clickOnItem(3)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(android.graphics.Color.RED, (binding.imageTimeItem.background as android.graphics.drawable.ColorDrawable).color)
        // Background option 2 is expected to be stored as R.color.clock_orange once the settings
        // are saved.
        pick(binding.recyclerColor, 2)
        tap(binding.btnSaveSettings)
        assertEquals(android.graphics.Color.RED, prefs.getInt("KEY_BED_TIME_COLOR", 0))
        assertEquals(ContextCompat.getColor(app, R.color.clock_orange), prefs.getInt("KEY_BED_BG_COLOR", 0))

        // After saving, the top of the stack is the bedside apply screen again, bound as
        // ApplyWpAodBinding2.
        val back = DataBindingUtil.getBinding<ApplyWpAodBinding2>(top(activity).requireView())!!
        tap(back.applyButton)
        val preview = top(activity) as BedSidePreviewScreen
        // The FullScreenClock sits two levels below the preview's root, so children of children
        // are searched, and it must carry the saved red time colour.
        assertEquals(android.graphics.Color.RED, views(preview.requireView() as ViewGroup).flatMap { views(it as ViewGroup) }.filterIsInstance<FullScreenClock>().single().timeColor)
        save(activity.window.decorView, "aod_bedside_preview")
        // After the pop, the bedside apply screen is on top again, and its cancel button is read
        // next.
        activity.popChildFragments()
        idle()
        tap(DataBindingUtil.getBinding<ApplyWpAodBinding2>(top(activity).requireView())!!.cancelButton)
        // After the cancel tap, isDigitalAODEnable is expected to be true, and the screen-off
        // activity then shows a FullScreenClock.
        assertTrue(prefs.getBoolean("isDigitalAODEnable", false))
        val off = screenOff()
        assertTrue(views(DataBindingUtil.getBinding<LockScreenOffBinding>(off.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.rootLayout).any { it is FullScreenClock })
    }

    @Test
    fun thePictureClockListOffersFacesAndOnePreviewedAppliesAsTheAodClock() {
        ShadowSettings.setCanDrawOverlays(true)
        // Row 2 opens the picture-clock list, which must offer 28 faces.
        val (activity, screen) = openAodRow(2)
        val list = DataBindingUtil.getBinding<WallpaperListBinding>((screen as WallpaperListFragment).requireView())!!
        assertEquals(28, list.recyclerView.adapter!!.itemCount)
        // Measuring up to 4000 tall lays out enough rows for position 3 to have a holder.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.recyclerView.layout(0, 0, 1080, list.recyclerView.measuredHeight)
        touch(list.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView, list.recyclerView)
        idle()
        tap(list.saveButton)
        val preview = DataBindingUtil.getBinding<FragmentApplyWpAodPictureBinding>(top(activity).requireView())!!
        assertTrue(views(preview.root as ViewGroup).any { it is PictureClockView })
        // The Apply button shows above the clock and takes the user's tap there.
        touch(preview.primaryButton)
        idle()
        // The face touched at list position 3 is expected to be saved as the active position 3,
        // under the picture-clock category.
        assertEquals(3, prefs.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", -1))
        assertEquals(app.getString(R.string.menu_picture_clock1), prefs.getString("PREF_OFF_SCREEN_AOD_CAT_NO", null))
    }

    @Test
    fun theSavedChoicePicksTheClockTheScreenOffShows() {
        // Writes the chosen category name, or removes it when [category] is null, together with
        // the AOD and bedside flags, and turns the screen saver off. It then builds LockScreenOff
        // with no intent and returns its root's children, minus the NestedScrollView.
        fun shown(category: Int?, bedside: Boolean = false): List<View> {
            prefs.edit().putBoolean("isAODEnable", category != null).putString("PREF_OFF_SCREEN_AOD_CAT_NO", category?.let { app.getString(it) })
                .putBoolean("isDigitalAODEnable", bedside).putBoolean("isScreenSaverEnable", false).commit()
            val off = Robolectric.buildActivity(LockScreenOff::class.java).setup().get()
            return views(DataBindingUtil.getBinding<LockScreenOffBinding>(off.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.rootLayout)
                .filterNot { it is androidx.core.widget.NestedScrollView }
        }
        // Worked cases: text only gives TextOnlyClockView, full screen gives FullScreenClock,
        // screen saver gives ScreenSaverClockView, and no category with bedside on gives
        // FullScreenClock.
        assertTrue(shown(R.string.menu_text_only1).single() is TextOnlyClockView)
        assertTrue(shown(R.string.menu_full_screen_aod1).single() is FullScreenClock)
        assertTrue(shown(R.string.screen_saver1).single() is ScreenSaverClockView)
        assertTrue(shown(null, bedside = true).single() is FullScreenClock)
        // With no category and bedside off, the layout holds no clock at all.
        assertTrue(shown(null).isEmpty())
    }
}
