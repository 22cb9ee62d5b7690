/*
 * Packs many single-method callback interfaces into one object: the constructor's `target` is the
 * object acted on, and `kind` picks the action in methods that have more than one. Methods without
 * a `when` ignore `kind` and just cast `target`. In every `when`, any unlisted `kind` falls into
 * the `else` branch. So a caller must pair each `kind` with a `target` of the type that branch
 * casts to, or a ClassCastException is thrown when the callback fires. Both fields are set once,
 * and no other state is kept between calls.
 */
package app.dispatch

import android.content.ClipData
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import at.grabner.circleprogress.CircleProgressView
import com.android.billingclient.api.BillingResult
import com.downloader.Progress
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.onOpenAppAdLoaded
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.SplashFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.bedside_clock.BedSideClocksFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.charging_animation.ChargingAnimationFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.textonly.TextOnlyFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.VideoWPFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.WallpaperListFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.WallpaperListViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import n5.m_2
import o0.c0_2
import u5.q
import u5.u_2

/**
 * Shared callback object; `kind` selects which action runs on `target`.
 */
class CallbackDispatcher(val target: Any, val kind: Int) : r0.g_2, o.a_2, v5.a_2.a_3, q.a_2, e7.c_2.a_2, p0.d_2,
    Deferred.DeferredHandler<Any>, Continuation<Any?, Any?>, OnSuccessListener<Any?>,
    ActivityResultCallback<ActivityResult>, m4.e {

    /**
     * Kinds 19 to 21 only hand the target to that fragment's overlay-permission handler and ignore
     * `result`. Every other kind needs a WallpaperListFragment target.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            19 -> BedSideClocksFragment.onOverlayPermissionResult(target as BedSideClocksFragment)
            20 -> ChargingAnimationFragment.onOverlayPermissionResult(target as ChargingAnimationFragment)
            21 -> TextOnlyFragment.onOverlayPermissionResult(target as TextOnlyFragment)
            else -> {
                val fragment = target as WallpaperListFragment
                // -1 is Activity.RESULT_OK. On any other code the state flag, preference and toast
                // are skipped.
                if (result.resultCode == -1) {
                    val model: WallpaperListViewModel = fragment.viewModel
                    model.state.f("REMOVE_WALLPAPER", true)
                    val activity = fragment.activity
                    // If the fragment has no activity (for example after detaching), the safe
                    // calls skip the preference write without throwing.
                    val editor: SharedPreferences.Editor? = activity?.getSharedPreferences("mY_PREF", 0)?.edit()
                    editor?.putBoolean("isMainClock", true)
                    editor?.apply()
                    val message = fragment.getString(R.string.apply_wallpaper_successfully)
                    ActivityUtils.showFragmentToast(fragment, message)
                }
                // Runs after every result, whether or not the wallpaper was applied.
                onOpenAppAdLoaded()
            }
        }
    }

    /**
     * Only kind 3 sends a request. Every other kind treats `target` as a map and `input` as a
     * Cursor.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            3 -> {
                // Posts the gzipped request body and reads the server's answer.
                val backend = target as l5.b_2
                val request = input as l5.b_2.a_2
                val url = request.a
                val tag = r5.a_2.c("CctTransportBackend")
                // 4 is Log.INFO, so the URL is logged only when this tag allows info-level
                // logging.
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }
                val connection = request.a.openConnection() as HttpURLConnection
                // Connect timeout is fixed at 30000 ms, while the read timeout comes from the
                // backend's `g` field.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.g
                connection.doOutput = true
                // Redirects are not followed here: a 301, 302 or 307 is handed back with its
                // Location URL, so the caller decides where to resend.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.c
                // The API key header is sent only when the request carries a key.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Only opening the connection and writing the body are guarded. The body is
                // gzip-compressed to match the Content-Encoding header. The gzip stream is closed
                // first so its trailer is written before the connection stream closes.
                try {
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.a.encode(request.b, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    r5.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return l5.b_2.b_3(500, null, 0L)
                } catch (e: UnknownHostException) {
                    r5.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return l5.b_2.b_3(500, null, 0L)
                } catch (e: EncodingException) {
                    r5.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return l5.b_2.b_3(400, null, 0L)
                } catch (e: IOException) {
                    r5.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return l5.b_2.b_3(400, null, 0L)
                }
                val responseCode = connection.responseCode
                val statusTag = r5.a_2.c("CctTransportBackend")
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                r5.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
                r5.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
                // Responses take one of three paths. For example, 404 returns (404, null, 0); 200
                // reads the body; 307 returns the Location URL.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return l5.b_2.b_3(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            // The parsed body's `a` value becomes the third result field. Error
                            // and redirect results always use 0 there.
                            val nextRequestWait = m5.j_2.a(BufferedReader(InputStreamReader(it))).a
                            return l5.b_2.b_3(responseCode, null, nextRequestWait)
                        }
                    }
                }
                val location = connection.getHeaderField("Location")
                return l5.b_2.b_3(responseCode, URL(location), 0L)
            }
            else -> {
                // Groups rows by the column 0 key. For example, rows (7,"x","y") and (7,"z","w")
                // yield one set under 7 holding both pairs. A new HashSet is created the first
                // time a key is seen. The map is filled in place, and null is returned.
                val map = target as MutableMap<Long, MutableSet<q.b_2>>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = map[id]
                    if (set == null) {
                        set = HashSet()
                        map[id] = set
                    }
                    set.add(q.b_2(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
        }
    }

    /**
     * `target` must be a View.
     */
    override fun b(contentInfo: r0.j_2, flags: Int, options: Bundle?): Boolean {
        val view = target as View
        var extras = options
        val sdk = Build.VERSION.SDK_INT
        // On API 25 and up with bit 1 of `flags` set, permission is requested before the content
        // is used. If that fails, false is returned and nothing is delivered.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.a.b()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = contentInfo.a.d() as InputContentInfo
            // Copies the caller's Bundle before adding to it, so the original is left unchanged.
            // Uses a fresh Bundle when none was given.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val impl = contentInfo.a
        val data = ClipData(impl.description, ClipData.Item(impl.a()))
        // API 31 and up uses one builder and older versions the other. Both receive the same clip
        // and the value 2.
        val builder: o0.c_2.b_2 = if (sdk >= 31) {
            o0.c_2.a_2(data, 2)
        } else {
            o0.c_2.c_3(data, 2)
        }
        builder.a(impl.c())
        builder.setExtras(extras)
        // Reports success only when the call returns null.
        return c0_2.j(view, builder.build()) == null
    }

    override fun c(): Any? {
        when (kind) {
            4 -> {
                (target as t5.g_2).i.a()
                return null
            }
            // Kinds 4 and 5 act on `target` directly. Any other kind casts it to t5.i_2 and calls
            // `c.a` once with 1 for each item from `b.A()`.
            5 -> return (target as u5.c_2).f()
            else -> {
                val scheduler = target as t5.i_2
                for (context: m_2 in scheduler.b.A()) {
                    scheduler.c.a(context, 1)
                }
                return null
            }
        }
    }

    override fun d(progress: Progress) {
        val fragment = target as VideoWPFragment
        // Integer division truncates. For example, 512 of 2048 bytes gives 25, and 1023 of 2048
        // gives 49.
        val percent = progress.currentBytes * 100 / progress.totalBytes
        val binding = fragment.binding
        // With no binding, the progress update is dropped.
        if (binding != null) {
            val progressView = binding.progressView as CircleProgressView?
            if (progressView != null) {
                val value = percent.toInt()
                // If the Long percent does not fit an Int, `toInt` changes it. In that case an
                // ArithmeticException is thrown rather than showing a wrong value.
                if (percent != value.toLong()) {
                    throw ArithmeticException()
                }
                progressView.setValue(value.toFloat())
            }
        }
    }

    override fun e(listener: Any?) {
        when (kind) {
            // Kind 9 needs an Exception target. Every other kind needs a
            // DefaultDrmSessionManager.MissingSchemeDataException.
            9 -> (listener as c6.a_2).p(target as Exception)
            else -> (listener as c6.a_2).p(target as DefaultDrmSessionManager.MissingSchemeDataException)
        }
    }

    override fun f(billingResult: BillingResult, list: List<*>) {
        val fragment = target as SplashFragment
        // 0 is the billing OK code. Any other code leaves both the preference and the static flag
        // unchanged.
        if (billingResult.responseCode == 0) {
            // A non-empty purchase list marks the user premium, and an empty one marks them not
            // premium.
            val empty = list.isEmpty()
            var premium = true
            val editor: SharedPreferences.Editor
            if (!empty) {
                Log.e("samTesting", "Premium User")
                // Without a context the method returns early, so neither the preference nor
                // MainApplication.isPremiumUser is updated.
                val context = fragment.context ?: return
                editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            } else {
                Log.e("samTesting", "Not A Premium User")
                val context = fragment.context ?: return
                editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                premium = false
            }
            // The preference and the static flag always receive the same value.
            editor.putBoolean("inApp", premium).apply()
            MainApplication.isPremiumUser = premium
        }
    }

    override fun onSuccess(result: Any?) {
        // `target` must be a one-argument function. It receives the task result unchanged.
        val callback = target as (Any?) -> Unit
        callback(result)
    }

    /**
     * `target` must be a u_2. The method returns its writable database.
     */
    override fun g(): Any? = (target as u_2).writableDatabase

    override fun handle(provider: Provider<Any>) {
        // Passes the proxy and the newly available provider to the proxy's static handler.
        AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, provider)
    }

    /**
     * Kinds 13 to 15 each expect their own target type. Any other kind expects a
     * FirebaseRemoteConfig. The continuation's result is whatever the chosen static helper
     * returns.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        13 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
        14 -> Utils.c(target as CountDownLatch, task)
        15 -> FirebaseRemoteConfig.h(target as Task<*>, task)
        else -> FirebaseRemoteConfig.i(target as FirebaseRemoteConfig, task)
    }
}
