package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.setting_fragment

import android.Manifest
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.binding.MainFragmentBinding
import app.binding.SettingsBaseBinding
import app.prefs.PreferenceStore2
import app.util2.AppUtils
import androidx.lifecycle.ViewModelProvider
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.PremiumDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** A returning user opens settings from the main screen's header icon and changes what it offers. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private lateinit var activity: LaunchAppActivity
    private val outer get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val shown: Fragment get() = outer.childFragmentManager.primaryNavigationFragment!!

    private fun openSettings(): SettingsBaseBinding {
        val main = shown
        DataBindingUtil.getBinding<MainFragmentBinding>(main.requireView())!!.navHome.performClick()
        idle(2)
        assertEquals(R.id.settingsFragment, outer.navController.currentDestination?.id)
        return DataBindingUtil.getBinding(shown.requireView())!!
    }

    private fun launch() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceStore2(app).apply { put("KEY_INTRO", true); put("isPrivacy", true) }
        AppUtils.lastTimestamp = 0L
        // lifecycle keeps its first view model factory, with the Application of an earlier test, in a static
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        activity = Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get()
        idle(25)
        ShadowDialog.getShownDialogs().filterIsInstance<PremiumDialog>().forEach { it.dismiss() }
    }

    @Test
    fun headerIconOpensSettingsAndASwitchIsSavedAndReadBack() {
        launch()
        var binding = openSettings()
        assertFalse(binding.aodSwitch.isChecked)

        // the AOD switch turned on by the user's press, with the overlay and notification permissions
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        binding.aodSwitch.isPressed = true
        binding.aodSwitch.performClick()
        Thread.sleep(300)
        idle(3)
        assertEquals(true, PreferenceStore2(activity).get("isAODEnable", false))

        // back to the main screen and in again: the switch shows what was saved
        binding.backImg.performClick()
        idle(2)
        assertEquals(R.id.mainAppFragment, outer.navController.currentDestination?.id)
        AppUtils.lastTimestamp = 0L
        binding = openSettings()
        assertTrue(binding.aodSwitch.isChecked)
        assertFalse(binding.ssSwitch.isChecked)

        // the wallpaper switch, while no wallpaper was removed, opens the analog clock faces
        binding.wallpaperSwitch.performClick()
        idle(2)
        assertEquals(R.id.applyAODWallpaperFragmentPicture, outer.navController.currentDestination?.id)
    }
}
