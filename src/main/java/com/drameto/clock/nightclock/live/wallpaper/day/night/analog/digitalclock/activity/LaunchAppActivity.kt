/*
 * Starts the app on the splash layout, logs device details for analytics, applies the saved
 * language and attaches a destination listener to the navigation host. onCreate runs in two
 * guarded blocks, and an error in the first skips all locale and navigation setup. The navigation
 * host's child fragment manager is cached in onCreate, and popChildFragments later uses it to go
 * back one screen. A coroutine saves the full display's width and height in preferences, and
 * onDestroy drops the shared ad objects.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.window.layout.d_2
import app.ads2.AdUtils
import app.listener.DestinationChangedListener
import app.binding.BaseDataBinding
import app.listener.BaseActivity
import app.prefs.PreferenceStore2
import app.util2.AppUtils
import app.util2.getTotalRamSize
import app.util2.getTotalStorageSize
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchAppActivity : BaseActivity() {
    /**
     * Created on first use, which happens inside onCreate after the Activity context is ready.
     */
    private val sharedPrefLazy by lazy {
        PreferenceStore2(this)
    }
    private var navHostFragment: NavHostFragment? = null
    private var childFragmentManager: FragmentManager? = null
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * When d_2.u0 is true, this pops only if the cached back stack count is not exactly 1, and a
     * null manager also counts as not 1. For example, with 3 entries one is popped, and with 1
     * nothing happens. Otherwise it pops whenever the navigation host exists.
     */
    fun popChildFragments() {
        if (d_2.u0) {
            val supportFragmentManager = this.childFragmentManager
            val numberOfFragmentsOnScreen = if (supportFragmentManager != null) {
                supportFragmentManager.backStackEntryCount
            } else {
                null
            }
            if (numberOfFragmentsOnScreen != 1) {
                val navHostFragment = navHostFragment ?: return
                val childFragmentManager1 = navHostFragment.childFragmentManager ?: return
                childFragmentManager1.popBackStack()
            }
        } else {
            val navHostFragment = navHostFragment ?: return
            val childFragmentManager2 = navHostFragment.childFragmentManager ?: return
            childFragmentManager2.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       try {
              AppUtils.logAnalyticsEvent(
                  "LaunchAppActivity_onCreate",
                  "LaunchAppActivity_onCreate-->Clicked"
              )
              // Inflated with no parent, so the root is passed straight to setContentView.
              val binding: BaseDataBinding? =
                  DataBindingUtil.inflate(layoutInflater, R.layout.activity_splash, null, false)
              setContentView(binding?.root)

              val androidVersion = "Android " + Build.VERSION.RELEASE
              val ram = getTotalRamSize(this)
              val model = Build.MODEL

              AppUtils.logAnalyticsEvent(
                  "LaunchAppActivity_DeviceInfo",
                  "AndroidVersion :$androidVersion Ram: $ram Model: $model" +
                          "Storage: ${getTotalStorageSize()}"
              )
       }catch (e : OutOfMemoryError) {
           // Any failure here, even running out of memory, ends onCreate, which leaves locale,
           // navigation and the size coroutine unset.
           e.printStackTrace()
           return
       }catch (e : Exception) {
           e.printStackTrace()
           return
       }

        try {
            // Both calls use the stored language code, falling back to "us" when none is saved. If
            // the container holds no NavHostFragment, the cast below throws and the catch returns
            // early.
            AppUtils.updateAppLocale(
                this,
                sharedPrefLazy.getLanguageCode("us")
            )
            AppUtils.applyLocaleContext(
                this,
                sharedPrefLazy.getLanguageCode("us")
            )
            // Get NavHostFragment
            navHostFragment = supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navHostFragment?.navController?.addOnDestinationChangedListener(
                DestinationChangedListener(
                    this,
                    DEFAULT_VALUE
                )
            )
            // Cached for popChildFragments; it stays null if setup failed before this line.
            childFragmentManager = navHostFragment?.childFragmentManager

            lifecycleScope.launch {
                val sharedPref = sharedPrefLazy
                // Resources.getSystem() gives the whole display's metrics, not values adjusted for
                // this Activity's window.
                val deviceWidth = Resources.getSystem().displayMetrics.widthPixels
                sharedPref.putInt(
                    "deviceWidth",
                    deviceWidth
                )
                // The height is written only after this 500 ms wait. Because lifecycleScope is
                // cancelled on destroy, an Activity closed sooner stores the width but no height.
                delay(500)
                val deviceHeight = Resources.getSystem().displayMetrics.heightPixels
                sharedPref.putInt(
                    "deviceHeight",
                    deviceHeight
                )
            }
        } catch (e : OutOfMemoryError) {
            e.printStackTrace()
            return
        }catch (e : Exception) {
            e.printStackTrace()
            return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.logAnalyticsEvent(
            "LaunchAppActivity_OnDestroy",
            "LaunchAppActivity_onDestroy:Called"
        )
        // Clears the shared interstitial and app-open ad references so they are not kept after
        // this Activity is gone.
        AdUtils.apply {
            interstitialAd = null
            appOpenAd = null
        }
    }

}
