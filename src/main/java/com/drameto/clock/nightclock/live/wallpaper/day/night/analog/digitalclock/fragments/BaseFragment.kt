package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.ModelListResponse
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.ModelService
import app.prefs.PreferenceStore2
import app.util2.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.Model
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.OnlineClockData
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.BottomDialogExit
import retrofit2.Call
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

open class BaseFragment : Fragment() {

    var modelService: ModelService? = null

    var callback: Call<ModelListResponse>? = null

    var models: List<Model>? = null
    val mainHandler: Handler = Handler(Looper.getMainLooper())


    var isLoading = false
    var isRefreshing = false

    var pendingTask: Runnable? = null

    var isCacheLoaded = false
    var isNetworkAvailable = false
    var isDialogShown: Boolean = false
    var isBackEnabled: Boolean = false

    var onlineClocks: MutableList<OnlineClockData> = mutableListOf()

    /**
     * Empty while the fragment is not added, so paths built from it then are relative to the root,
     * not the app's external files folder.
     */
    val cacheDirectory: String
        get() = if (isAdded) "${requireActivity().getExternalFilesDir(null)}${File.separator}Online Clocks" else ""

    var exitDialog: Dialog? = null

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.logAnalyticsEvent(
            "BaseFragment_OnDestroy",
            "BaseFragment_OnDestroy-->Called"
        )
        exitDialog?.dismiss()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lazy inside onCreate, so the store is built on first getString, after super.onCreate has
        // attached a context.
        val preferenceStore: PreferenceStore2 by lazy {
            PreferenceStore2(requireContext())
        }

        AppUtils.logAnalyticsEvent(
            "BaseFragment_OnCreate",
            "BaseFragment_OnCreate-->Called"
        )

        // Each block returns early when context is null, so the second locale call runs only when
        // the first did.
        context?.let {
            AppUtils.updateAppLocale(it, preferenceStore.getLanguageCode("us"))
        } ?: return
        context?.let {
            AppUtils.applyLocaleContext(it, preferenceStore.getLanguageCode("us"))
        } ?: return

    }

    // Function to load data from the cache
    fun loadCachedClocks(): MutableList<OnlineClockData> {
        return try {
            val sharedPrefs: SharedPreferences? = requireContext().getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)
            val type = object : TypeToken<List<OnlineClockData>>() {}.type

            // A stored empty string makes Gson return null; the cast then throws and the catch
            // returns the previous list.
            sharedPrefs?.getString("ONLINE_CLOCK_CACHE", "")?.let {
                // The cast depends on Gson producing a mutable list for a List type; a failure is
                // caught below and the old list is kept.
                onlineClocks = Gson().fromJson<List<OnlineClockData>>(it, type) as MutableList<OnlineClockData>

            }
            Log.d("Logger", "getDataFromCache: " + onlineClocks.size)
            onlineClocks
        } catch (e: Exception) {
            onlineClocks
        }
    }


    /**
     * onPreExecute and onPostExecute run on the scope's dispatcher, only doInBackground moves to
     * IO; the launch is cancelled with the lifecycle, so onPostExecute may never run.
     */
    fun executeAsyncTask(
        scope: LifecycleCoroutineScope,
        onPreExecute: () -> Unit,
        doInBackground: () -> Any?,
        onPostExecute: (Any?) -> Unit
    ) {
        scope.launch {
            onPreExecute()
            val result = withContext(Dispatchers.IO) {
                doInBackground()
            }
            onPostExecute(result)
        }
    }


    fun getCacheFile(cacheKey: String): File {
        return File("$cacheDirectory${File.separator}$cacheKey")
    }


    fun showExitDialog() {
        // The dialog is only constructed and stored here; it is dismissed in onDestroy.
        lifecycleScope.launch {
            activity?.let {
                exitDialog = BottomDialogExit(it, null)
            }
        }
    }

    fun handleBackClick() {
        // Leaves early when the fragment is not active, so navigation never runs on a detached
        // fragment.
        if (!AppUtils.isFragmentActive(this)) return
        Log.d("Logger", "backClicked")
        findNavController().popBackStack()
        AppUtils.logAnalyticsEvent(
            "BaseFragment_backClicked",
            "BaseFragment_backClicked-->Called"
        )
    }

    fun registerBackCallback(onBack: () -> Unit) {
        if (!isAdded || isDetached) return

        requireActivity().onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                    AppUtils.logAnalyticsEvent(
                        "BaseFragment_backPressed",
                        "BaseFragment_backPressed-->Called"
                    )
                }
            })
    }

}
