/*
 * Launches the app as a returning user, opens settings through the main screen's header icon and
 * checks what each entry does. The same activity controller is kept across a test, so a language
 * change that recreates the activity is followed through the activity getter. Only simulated
 * looper time is advanced here, except where a real sleep lets background work finish. Before any
 * click that may fall within the debounce window of the previous one, AppUtils.lastTimestamp is
 * cleared. Robolectric shadows supply the permissions, overlay rights, started activities, dialogs
 * and toasts that the assertions check.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.setting_fragment

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainFragmentBinding
import app.binding.ListFragmentBinding
import app.binding.SettingsBaseBinding
import app.prefs.PreferenceStore2
import app.util2.AppUtils
import androidx.lifecycle.ViewModelProvider
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.PremiumDialog
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.RateUsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A returning user opens settings from the main screen's header icon and changes what it offers. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Advances only the main looper's clock by the given number of seconds. No real time passes.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private lateinit var controller: ActivityController<LaunchAppActivity>
    /**
     * It is a getter, so after a recreation it returns the controller's new activity rather than a
     * stale one.
     */
    private val activity get() = controller.get() // a new activity once the language recreates it
    private val outer get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * Returns the fragment of the outer graph's current destination, read fresh on every access.
     */
    private val shown: Fragment get() = outer.childFragmentManager.primaryNavigationFragment!!

    private fun openSettings(): SettingsBaseBinding {
        val main = shown
        // The header icon is a button in the main fragment's binding, and the assertion below
        // checks that it leads to settings.
        DataBindingUtil.getBinding<MainFragmentBinding>(main.requireView())!!.navHome.performClick()
        idle(2)
        assertEquals(R.id.settingsFragment, outer.navController.currentDestination?.id)
        // The binding type comes from the declared return type, so a settings view bound with a
        // different binding would fail the cast.
        return DataBindingUtil.getBinding(shown.requireView())!!
    }

    private fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // Both flags are stored before the activity is built.
        PreferenceStore2(app).apply { put("KEY_INTRO", true); put("isPrivacy", true) }
        AppUtils.lastTimestamp = 0L
        // lifecycle keeps its first view model factory, with the Application of an earlier test, in a static
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        controller = Robolectric.buildActivity(LaunchAppActivity::class.java).setup()
        // Twenty-five seconds of looper time let the startup flow settle before the test starts.
        idle(25)
        // Any premium dialog shown during startup is dismissed so it doesn't sit over the screens
        // under test.
        ShadowDialog.getShownDialogs().filterIsInstance<PremiumDialog>().forEach { it.dismiss() }
    }

    @Test
    fun headerIconOpensSettingsAndASwitchIsSavedAndReadBack() {
        launch()
        var binding = openSettings()
        // The switch must start off for the change below to prove anything.
        assertFalse(binding.aodSwitch.isChecked)

        // the AOD switch turned on by the user's press, with the overlay and notification permissions
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The switch is marked pressed before the click, matching the comment's user press. The
        // click alone doesn't set this pressed state.
        binding.aodSwitch.isPressed = true
        binding.aodSwitch.performClick()
        // A real pause comes before the simulated one, so work started off the main thread can
        // post back.
        Thread.sleep(300)
        idle(3)
        // The stored flag is read through a fresh PreferenceStore2, which checks persistence
        // rather than the switch's state.
        assertEquals(true, PreferenceStore2(activity).get("isAODEnable", false))

        // back to the main screen and in again: the switch shows what was saved
        binding.backImg.performClick()
        idle(2)
        assertEquals(R.id.mainAppFragment, outer.navController.currentDestination?.id)
        // The back click just happened, so the debounce is cleared or the next header click could
        // be dropped.
        AppUtils.lastTimestamp = 0L
        binding = openSettings()
        // The reopened screen has a new binding, so a checked switch here was restored from the
        // saved setting.
        assertTrue(binding.aodSwitch.isChecked)
        assertFalse(binding.ssSwitch.isChecked)

        // the wallpaper switch, while no wallpaper was removed, opens the analog clock faces
        binding.wallpaperSwitch.performClick()
        idle(2)
        // The wallpaper switch must navigate to the picture-preview destination.
        assertEquals(R.id.applyAODWallpaperFragmentPicture, outer.navController.currentDestination?.id)
    }

    @Test
    fun aLanguagePickedInTheListChangesTheScreensTexts() {
        launch()
        // The language screen is opened from the settings entry.
        openSettings().langView.performClick()
        idle(2)
        assertEquals(R.id.languageSelectFragment, outer.navController.currentDestination?.id)
        repeat(5) { Thread.sleep(200); idle(1) } // the list is filled in the background
        val language = DataBindingUtil.getBinding<ListFragmentBinding>(shown.requireView())!!
        // The list must hold 16 languages. Row 1 is the one clicked below.
        assertEquals(16, language.recyclerView.adapter!!.itemCount)
        language.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // France
        // The row click and the confirm click come in quick succession, so the debounce is reset
        // between them.
        AppUtils.lastTimestamp = 0L
        language.actionButton.performClick()
        idle(3)
        // The saved code is read with "en" as the fallback, so a failed save shows up as "en".
        assertEquals("fr", PreferenceStore2(activity).getLanguageCode("en"))
        // The shown fragment is read again after the activity was recreated, and must be settings
        // with its title in French.
        val settings = DataBindingUtil.getBinding<SettingsBaseBinding>(shown.requireView())!!
        assertEquals("Paramètres", settings.root.findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun theFeatureGuidePagesThroughAndATryItOpensItsScreen() {
        launch()
        openSettings().guideView.performClick()
        // Three rounds of a 200 ms real sleep plus one simulated second give the background wait
        // time to deliver the entries.
        repeat(3) { Thread.sleep(200); idle(1) } // the entries are observed after a wait on Dispatchers.IO
        assertEquals(R.id.introGuideFragment, outer.navController.currentDestination?.id)
        val list = shown.requireView().findViewById<RecyclerView>(R.id.introGuideRecycler)
        val count = list.adapter!!.itemCount
        // Scrolling to the last position and finding its holder proves that every page can be
        // reached.
        list.scrollToPosition(count - 1)
        idle(1)
        assertTrue(list.findViewHolderForAdapterPosition(count - 1) != null)
        list.scrollToPosition(0)
        idle(1)
        // The try button of the first guide entry must open the wallpaper list.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.guideTryBtn).performClick() // analog clock
        idle(2)
        assertEquals(R.id.wallpaperListFragment, outer.navController.currentDestination?.id)
    }

    @Test
    fun fiveStarsOpenTheStorePageAndALowRatingOnlyThanks() {
        launch()
        val settings = openSettings()
        settings.rateView.performClick()
        idle(1)
        // last { it.isShowing } takes the dialog opened by this click, even if older dialogs were
        // shown earlier in the run.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<RateUsDialog>().last { it.isShowing }
        // Sets the stars, clears the debounce, and submits. Every rating must close the dialog.
        fun rate(stars: Float) {
            dialog.findViewById<RatingBar>(R.id.ratingBar).rating = stars
            AppUtils.lastTimestamp = 0L
            dialog.findViewById<View>(R.id.rateBtn).performClick()
            idle(1)
            assertFalse(dialog.isShowing)
        }
        rate(5f)
        // Five stars must start a view intent for this package's store page. nextStartedActivity
        // also removes that intent from the queue.
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)

        AppUtils.lastTimestamp = 0L
        settings.rateView.performClick()
        idle(1)
        // The second tap reshows the same dialog instance, so the dialog captured earlier is
        // reused.
        assertTrue(dialog.isShowing)
        rate(2f)
        assertEquals(activity.getString(R.string.thanks_for_your_response), ShadowToast.getTextOfLatestToast())
        // The five-star intent was already consumed above, so any started activity here would come
        // from the low rating.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
