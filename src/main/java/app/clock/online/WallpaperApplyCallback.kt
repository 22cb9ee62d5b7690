/*
 * Handles the result of a wallpaper-apply launch. On RESULT_OK it sets isMainClock in the
 * WALLPAPER_APPLY_PREF_NAME preferences, stores REMOVE_WALLPAPER and shows a success toast. It
 * calls onOpenAppAdLoaded after any result code.
 */
package app.clock.online

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.core.content.edit
import app.util2.ResultLauncher
import app.util2.AppUtils.isFragmentActive
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.onOpenAppAdLoaded
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom.online_offline_clocks.OnlineClockPreviewFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils.showFragmentToast

class WallpaperApplyCallback(private val fragment: OnlineClockPreviewFragment) :
    ResultLauncher.ResultCallback<ActivityResult> {

    override fun onResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // requireActivity throws when the fragment is detached, so the preference writes run
            // only while the fragment is active.
            if (fragment.isFragmentActive()) {
                fragment.requireActivity()
                    .getSharedPreferences("WALLPAPER_APPLY_PREF_NAME", Context.MODE_PRIVATE)
                    .edit {
                        putBoolean("isMainClock", true)
                    }
                // Writes the same key to the same preference file a second time, this time through
                // the fragment's context.
                fragment.context?.let { ctx ->
                    ctx.getSharedPreferences("WALLPAPER_APPLY_PREF_NAME", Context.MODE_PRIVATE)
                        .edit {
                            putBoolean("isMainClock", true)
                        }
                }
            }
            // Stored for any OK result, even when the fragment is no longer active.
            fragment.sharedPref.put("REMOVE_WALLPAPER", true)
            // getString also needs an attached fragment, so it is inside the active check.
            if (fragment.isFragmentActive()) {
                val successMessage = fragment.getString(R.string.wallpaper_applied_success)
                showFragmentToast(fragment, successMessage)
            }
        }
        // Runs for every result, including a cancel or a failure, and after the toast.
        onOpenAppAdLoaded()
    }
}
