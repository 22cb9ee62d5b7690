package wallpaper.task

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.os.Build
import android.util.Log
import android.view.SurfaceHolder

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.o1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.z
import androidx.room.o_2
import androidx.room.q
import androidx.room.s_2

import ads.AdCache
import com.example.adssdk.open_app_ad.OpenAppAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.firebase.perf.transport.TransportManager
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperService
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.HackerWallpaperService
import coreapp.ActivityRecreation
import coreapp.CallbackRemoval
import coreapp.TokenHandOff
import dialogs.DialogHost
import fontprovider.FontInfo
import graphics.FontFiles
import graphics.TypefaceCreator
import oscompat.BuildVersions
import oscompat.LocaleListWrapper
import oscompat.PlatformLocaleList
import oscompat.Tracing
import ui.Toggleable
import util.DebugLog

import java.util.Collections

/**
 * Runnable whose action is chosen by kind; target is cast to a different type in each branch, so a
 * mismatched pair throws ClassCastException.
 */
internal class ClockTickTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // On API 33+ the enabled state of the metadata holder component records that locales
            // were already handed to the framework, so the transfer runs at most once.
            0 -> {
                val context = target as Context
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val componentName =
                        ComponentName(
                            context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService"
                        )
                    val enabled =
                        context.packageManager.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    if (!enabled) {
                        val localeManager: Any?
                        val appLocales = if (BuildVersions.isAtLeastT()) {
                            // The locale service is taken from the first live detector's attached
                            // context; with no such context the list is empty and the stored tags
                            // are applied.
                            localeManager = ShakeDetector.activeDelegates
                                .mapNotNull { detector -> detector.get() }
                                .firstNotNullOfOrNull { detector -> detector.attachedContext() }
                                ?.getSystemService("locale")
                            if (localeManager != null) {
                                LocaleListWrapper(PlatformLocaleList(ShakeDetector.LocaleManagerCalls.getLocales(localeManager)))
                            } else {
                                LocaleListWrapper.EMPTY
                            }
                        } else {
                            ShakeDetector.storedAppLocales ?: LocaleListWrapper.EMPTY
                        }
                        if (appLocales.impl.isEmpty()) {
                            // No locales at the framework level yet: apply the ones the app stored itself
                            val storedTags = LocaleStorage.readLocaleTags(context)
                            context.getSystemService("locale")
                                ?.run { ShakeDetector.LocaleManagerCalls.setLocales(this, ShakeDetector.LocaleListCalls.forLanguageTags(storedTags)) }
                        }
                        // Enabling the component marks the transfer as done; DONT_KILL_APP keeps
                        // the running process alive.
                        context.packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
                        )
                    }
                }
                // Set on every path, including below API 33, where no transfer happens.
                ShakeDetector.localesSynced = true
            }

            1 -> (target as Toolbar).U?.j?.collapseActionView()
            2 -> (target as o1_2).`c`(false)

            3 -> {
                val activity = target as Activity
                // A finishing activity is not recreated.
                if (activity.isFinishing) {
                    return
                }
                val sdk = Build.VERSION.SDK_INT
                var recreated = false
                if (sdk >= Build.VERSION_CODES.P) {
                    activity.recreate()
                    recreated = true
                } else {
                    // API 26 and 27 relaunch through the activity thread instead of recreate()
                    val needsRelaunch = sdk == 26 || sdk == 27
                    val relaunch = ActivityRecreation.requestRelaunchActivity
                    // The reflective path is used only if a stop method was found and, on API 26
                    // and 27, the relaunch method too; otherwise control reaches the plain
                    // recreate().
                    if ((!needsRelaunch || relaunch != null) &&
                        (ActivityRecreation.performStopActivity2Params != null || ActivityRecreation.performStopActivity3Params != null)
                    ) {
                        try {
                            val token = ActivityRecreation.tokenField.get(activity)
                            val activityThread = ActivityRecreation.mainThreadField.get(activity)
                            if (token != null && activityThread != null) {
                                val application = activity.application
                                val callbacks = ActivityRecreation.LifecycleCheckCallbacks(activity)
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = ActivityRecreation.mainHandler
                                // Posted before the relaunch, so on the same main handler it runs
                                // before the CallbackRemoval posted in finally.
                                handler.post(TokenHandOff(callbacks, token))
                                try {
                                    if (needsRelaunch) {
                                        relaunch!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    // In finally, so the callbacks are unregistered even when the
                                    // relaunch throws.
                                    handler.post(CallbackRemoval(application, callbacks))
                                }
                                // Left false when the token or the activity thread is null, which
                                // leads to a plain recreate() below.
                                recreated = true
                            }
                        } catch (exception: Throwable) {
                            // falls back to a plain recreate below
                        }
                    }
                }
                if (!recreated) {
                    activity.recreate()
                }
            }

            4 -> {
                val t = target as androidx.emoji2.text.l_2.b_2
                synchronized(t.d) {
                    // Without h there is nobody to report to, so the fetch is skipped; the check
                    // is made under the t.d lock.
                    t.h ?: return
                }
                try {
                    val result: FontInfo = t.d()
                    val resultCode: Int = result.resultCode
                    if (resultCode == 2) {
                        synchronized(t.d) {
                        }
                    }
                    // Any non-zero result code is reported through h.a, like any other failure.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each trace section is ended in its own finally, so begin and end stay paired
                    // even when opening the file throws.
                    val metadataRepoLoader: androidx.emoji2.text.n_2 = try {
                        Tracing.Sections.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceCreator.impl.createFromFontInfo(t.a, arrayOf(result), 0)
                        val buffer = FontFiles.mmap(t.a, result.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Tracing.Sections.begin("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m_2.a(buffer))
                        } finally {
                            Tracing.Sections.end()
                        }
                    } finally {
                        Tracing.Sections.end()
                    }
                    synchronized(t.d) {
                        t.h?.b(metadataRepoLoader)
                    }
                    // t.b() runs after both success and failure.
                    t.b()
                } catch (throwable: Throwable) {
                    synchronized(t.d) {
                        t.h?.a(throwable)
                    }
                    t.b()
                }
            }

            5 -> {
                val owner = target as z
                if (owner.j == 0) {
                    owner.k = true
                    owner.n.f(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP requires k, which the block above sets when it dispatches ON_PAUSE.
                if (owner.i == 0 && owner.k) {
                    owner.n.f(Lifecycle.Event.ON_STOP)
                    owner.l = true
                }
            }

            6 -> {
                val roomState: o_2 = target as o_2
                synchronized(roomState) {
                    roomState.e = false
                    roomState.g.b()
                }
            }

            // always fails
            7 -> {
                target as q
                Collections.emptyList<Any>()
                throw NullPointerException()
            }

            // always fails
            8 -> {
                target as s_2
                throw NullPointerException()
            }

            9 -> {
                val myApplication = target as OpenAppAd
                // Nothing is shown unless an ad is cached and there is a current activity.
                val appOpenAd: AppOpenAd? = AdCache.appOpenAd
                if (appOpenAd != null) {
                    val currentActivity = myApplication.currentActivity
                    if (currentActivity != null) {
                        appOpenAd.show(currentActivity)
                    }
                }
            }
            10 -> {
                val host = target as DialogHost
                // While the host is suppressed, the callback is not delivered.
                if (!host.isSuppressed) {
                    val callback = host.callback
                    callback.deliver(host)
                }
            }

            11 -> (target as Toggleable).applyState(true)
            12 -> {
                val materialTimePicker: MaterialTimePicker = target as MaterialTimePicker
                val presenter = materialTimePicker.q
                if (presenter is com.google.android.material.timepicker.l_2) {
                    presenter.b()
                }
            }

            13 -> TransportManager.d(target as TransportManager)
            14 -> {
                val engine = target as ClockWallpaperService.ClockEngine

                try {
                    DebugLog.log("ClockWallpaperService_draw", "ClockWallpaperService_draw-->called")
                    val holder: SurfaceHolder? = engine.getSurfaceHolder()
                    var canvas: Canvas? = null
                    // The canvas is posted in finally only if it was locked and the surface is
                    // still valid, so a failed draw still releases the lock.
                    if (holder != null) {
                        try {
                            if (holder.surface.isValid) {
                                try {
                                    canvas = holder.lockCanvas()
                                    val view = engine.clockView
                                    if (view != null && canvas != null) {
                                        view.draw(canvas)
                                    }
                                } catch (error: Exception) {
                                    error.printStackTrace()
                                }
                            }
                        } finally {
                            if (canvas != null && holder.surface.isValid) {
                                try {
                                    holder.unlockCanvasAndPost(canvas)
                                } catch (error: Exception) {
                                    error.printStackTrace()
                                }
                            }
                        }
                    }
                    // Removing the pending drawTask before reposting keeps at most one queued;
                    // while visible this redraws about every 1 ms and stops once not visible.
                    engine.handler.removeCallbacks(engine.drawTask)
                    if (engine.visible) {
                        engine.handler.postDelayed(engine.drawTask, 1)
                    }
                } catch (error: OutOfMemoryError) {
                    error.printStackTrace()
                    DebugLog.log("ClockWallpaperService_Exception", "ClockWallpaperService_Exception-->$error")

                }
            }

            else -> {
                // A failed preference write is only logged; the clock is still reset and redrawn.
                val wallpaperAnaClockView = target as HackerWallpaperService.HackerEngine
                try {
                    val sharedPreferences = wallpaperAnaClockView.service.getSharedPreferences(
                        "WALLPAPER_APPLY_PREF_NAME",
                        Context.MODE_PRIVATE
                    )
                    val edit = sharedPreferences.edit()
                    edit.putBoolean("isMainClock", false)
                    edit.apply()

                } catch (error: Exception) {
                    error.printStackTrace()
                }

                Log.d("Logger", "onSharedPreferenceChanged: ")
                wallpaperAnaClockView.resetClock()
                wallpaperAnaClockView.scheduleDraw()
            }
        }


    }
}
