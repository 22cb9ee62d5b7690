/*
 * Handles the Retrofit result of a wallpaper-list request for a video wallpaper fragment. On a 2xx
 * response it stores the returned models on the fragment, keeps those whose names end in .png, and
 * gives them to a new list adapter. On failure or a non-2xx code it hides the progress bar and
 * shows a toast. Toasts and list updates happen only while the fragment is added, visible and not
 * detached.
 */
package app.listeners

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.LiveWallpaperAdapter
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.Model
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.ModelListResponse
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.VideoWPFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoWallpaperCallback(
    private val fragment: VideoWPFragment
) : Callback<ModelListResponse?> {
    override fun onFailure(call: Call<ModelListResponse?>, t: Throwable) {
        Log.d("Logger", "error: " + t.localizedMessage)
        fragment.binding?.progressBar?.visibility = View.GONE
        AppUtils.logAnalyticsEvent("VideoWPFragment_onFailure","VideoWPFragment_onFailure-->OnFailure")

        // Logging and hiding the progress bar happen regardless; only the toast needs an attached,
        // visible fragment.
        if (fragment.isAdded && fragment.isVisible && !fragment.isDetached) {
            ActivityUtils.showFragmentToast(fragment, fragment.getString(R.string.ServerError))
        }
    }

    override fun onResponse(
        call: Call<ModelListResponse?>,
        response: Response<ModelListResponse?>
    ) {
        // When the fragment is hidden or detached, the response is dropped entirely, and the
        // progress bar stays as it was.
        if (fragment.isAdded && fragment.isVisible && !fragment.isDetached) {
            val responseCode = response.code()
            if (responseCode in 200..299) {
                AppUtils.logAnalyticsEvent("VideoWPFragment_onResponse","VideoWPFragment_onResponse-->${response.body()}")
                fragment.models = response.body()?.getModels()

                val mModels = mutableListOf<Model>()
                // A null list returns early, leaving the progress bar showing and the adapter
                // unchanged.
                if (fragment.models == null) {
                    return
                }
                // Only PNG entries are shown in the list
                var i = 0
                // i tracks the position of data, so the indexed element is data itself; for names
                // a.png and b.mp4 only a.png is kept.
                for (data in fragment.models.orEmpty()) {
                    if ((fragment.models as ArrayList<Model>)[i].name.endsWith(".png")) {
                        Log.d("TAG", "onResponse: " + data)
                        val model = (fragment.models as ArrayList<Model>)[i]
                        mModels.add(model)
                    }
                    i++
                }

                // With no context the adapter is set to null.
                fragment.binding?.recyclerView?.adapter =
                    fragment.context?.let {
                        LiveWallpaperAdapter(mModels as ArrayList<Model>,it,fragment)
                    }

                fragment.binding?.recyclerView?.setHasFixedSize(true)
                fragment.binding?.progressBar?.visibility = View.GONE
            } else {
                // Non-2xx codes show a toast and hide the progress bar.
                fragment.binding?.progressBar?.visibility = View.GONE
                ActivityUtils.showFragmentToast(fragment, fragment.getString(R.string.network_error))
            }
        }
    }
}
