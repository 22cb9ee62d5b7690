/*
 * Groups the app's shared helpers in one singleton object: permission arrays chosen by API level,
 * per-alarm and per-reminder preference writes keyed by id, locale switching, connectivity and
 * service checks, date and size formatting, and small view and switch tweaks. The methods read
 * none of the object's mutable fields and take everything they need as arguments. Those fields
 * (ad-loading flag, timestamp, string callbacks, callerClass, sCache) are process-wide, so every
 * caller sees the same values. The object also acts as an AdResponseListener.
 */
package app.util2

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.api.ApiService
import app.clock.ui.ViewClickDispatcher
import app.prefs.PreferenceStore2
import app.ads2.AdUtils
import ads.interstitial.AdResponseListener
import androidx.core.content.ContextCompat as DrawableLoader
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ServiceLockScreen
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AppUtils : AdResponseListener {

/**
 * Chosen once, when the object is first initialised. From Android 13 (TIRAMISU) this is
 * audio-media read access plus notification posting; before that it is the legacy external-storage
 * pair.
 */
val mediaPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
} else {
    arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
}

/**
 * Same split for images: READ_MEDIA_IMAGES on Android 13 and up, otherwise the legacy external
 * read permission alone.
 */
val storagePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
} else {arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE
)}

var isLoadingAdShown = false
var lastTimestamp = 0L

var primaryStringCallback: ((String) -> Unit)? =
    null

var secondaryStringCallback: ((String) -> Unit)? =
    null

// Function to pad single digits with leading zero
fun padTwoDigits(number: Int): String {
    // Any value under 10 gets the prefix, so 7 gives "07" while 12 gives "12".
    return if (number < 10) "0$number" else "$number"
}

// Function to get the current hour and minute
fun getCurrentHourMinute(): Pair<Int, Int> {
    // Uses the device's default time zone, and the hour runs from 0 to 23, so 9:05 pm comes back
    // as (21, 5).
    val calendar = Calendar.getInstance()
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    return Pair(hour, minute)
}

fun saveAlarmSettings(
    sharedInterface: PreferenceStore2,
    alarmId: Int,
    isSoundOn: Boolean,
    isVibrationOn: Boolean,
    isSnoozeOn: Boolean,
    snoozeValue: Int,
    soundName: String,
    weekdayInfo: String?,
    alarmTitle: String,
    alarmDate: String,
    isDateActive:Boolean
) {
    // Each setting gets its own key with the alarm id appended, so id 7 writes ALARM_SOUND_7. The
    // vibration, snooze, snooze value, week info, title, date and date-active keys have the same
    // names that saveReminderSettings writes for that id.
    sharedInterface.putBoolean("ALARM_SOUND_" + alarmId, isSoundOn)
    sharedInterface.putBoolean("ALARM_VIBRATION_" + alarmId, isVibrationOn)
    sharedInterface.putBoolean("ALARM_SNOOZE_" + alarmId, isSnoozeOn)
    sharedInterface.putInt("ALARM_SNOOZE_VALUE_" + alarmId, snoozeValue)
    sharedInterface.putString("ALARM_SOUND_URI_" + alarmId, soundName)
    sharedInterface.putString("ALARM_WEEK_INFO_" + alarmId, weekdayInfo)
    sharedInterface.putString("title_" + alarmId, alarmTitle)
    sharedInterface.putString("ALARM_DATE_" + alarmId, alarmDate)
    Log.d("Logger", "save->isDateActive: $isDateActive")
    sharedInterface.putBoolean("IS_DATE_ACTIVE_" + alarmId, isDateActive)
}

fun saveReminderSettings(
    sharedInterface: PreferenceStore2,
    alarmId: Int,
    isVibrationOn: Boolean,
    isSnoozeOn: Boolean,
    snoozeValue: Int,
    weekdayInfo: String?,
    alarmTitle: String,
    isFullscreen: Boolean,
    isNotification: Boolean,
    alarmDate: String,
    isDateActive: Boolean
)
{
    // Writes no sound keys but adds the REMINDER_FULL_ and REMINDER_NOTIFICATION_ flags. The other
    // keys match saveAlarmSettings, so one id addresses one set of these shared entries.
    sharedInterface.putBoolean("ALARM_VIBRATION_" + alarmId, isVibrationOn)
    sharedInterface.putBoolean("ALARM_SNOOZE_" + alarmId, isSnoozeOn)
    sharedInterface.putInt("ALARM_SNOOZE_VALUE_" + alarmId, snoozeValue)
    sharedInterface.putString("ALARM_WEEK_INFO_" + alarmId, weekdayInfo)
    sharedInterface.putString("title_" + alarmId, alarmTitle)
    sharedInterface.putBoolean("REMINDER_FULL_" + alarmId, isFullscreen)
    sharedInterface.putBoolean("REMINDER_NOTIFICATION_" + alarmId, isNotification)
    sharedInterface.putString("ALARM_DATE_" + alarmId, alarmDate)
    Log.d("Logger", "save->isDateActive: $isDateActive")
    sharedInterface.putBoolean("IS_DATE_ACTIVE_" + alarmId, isDateActive)
}

fun setClickAction(root: View, action: (View) -> Unit) {
    // Wraps the action in a ViewClickDispatcher and replaces any click listener the view already
    // had.
    root.setOnClickListener(
        ViewClickDispatcher(
            action,
            9
        )
    )
}

/**
 * Extension form that delegates to the function above. Without the JvmName, both would compile to
 * the same static JVM signature (View, Function1) and clash.
 */
@JvmName("setViewClickAction")
fun View.setClickAction(action: (View) -> Unit) = setClickAction(this, action)

fun convertToHour12(militaryTime: String): String{
    // Parses and re-formats with the same two-digit hour pattern in the US locale; text the
    // pattern cannot parse makes parse throw ParseException.
    val inputFormat = SimpleDateFormat("hh", Locale.US)
    val outputFormat = SimpleDateFormat("hh", Locale.US)
    val time = inputFormat.parse(militaryTime)
    val updateTime = outputFormat.format(time)
    return updateTime
}

fun applyLocaleContext(context1: Context, localeTag: String?) {
    // With a null tag the locale stays null, and on the non-N path the process default locale is
    // then left unchanged.
    val locale = if (localeTag != null) Locale(localeTag) else null
    val configuration = Configuration(context1.resources.configuration)
    // Only API 24 exactly takes the LocaleList route, which also replaces the process-wide default
    // list. Every other level calls setLocale on the copied configuration and takes the layout
    // direction from it.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        configuration.setLayoutDirection(locale)
    } else {
        configuration.setLocale(locale)
        configuration.setLayoutDirection(configuration.locale)
        if (locale != null) Locale.setDefault(locale)
    }
    // The configuration is applied to this context's resources in place.
    context1.resources.updateConfiguration(configuration, context1.resources.displayMetrics)
}

fun createOverlayNotificationChannel(context: Context) {
    // Notification channels exist only from Android 8 (O), so older versions skip this. Low
    // importance posts the notification without sound.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = android.app.NotificationChannel(
            "overlay_service_channel",
            "overlay_service_channel_name",
            android.app.NotificationManager.IMPORTANCE_LOW
        ).apply {
            setShowBadge(false) // No badge on launcher
        }
        val notificationManager = context.getSystemService(android.app.NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }
}

fun isDeviceLocked(context: Context): Boolean {
    // inKeyguardRestrictedInputMode is true while the keyguard is showing, so a locked screen
    // returns true.
    val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    return keyguardManager.inKeyguardRestrictedInputMode()
}

@JvmStatic
fun logAnalyticsEvent(itemId: String, itemName: String) {
    try {
        // The item id becomes the event name and the item name the ITEM_NAME parameter. Any
        // exception is printed and swallowed, so logging never interrupts the caller.
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        firebaseAnalytics.logEvent(itemId, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun getCurrentDateString(): String {
    val currentDate = Calendar.getInstance().time
    // The US locale keeps day and month names in English, giving text such as "Mon, Jan 05".
    val format = SimpleDateFormat("EEE, MMM dd", Locale.US)
    return format.format(currentDate)
}

@JvmName("isActive")
fun Fragment.isFragmentActive(): Boolean =
    isAdded && !isDetached
fun isFragmentActive(fragment: Fragment) = fragment.isFragmentActive()

fun isInternetAvailable(): Boolean {
    // Makes a real HTTP request to ApiService.BASE_URL, so it blocks the calling thread. On the
    // main thread Android throws NetworkOnMainThreadException, and the catch turns that into
    // false. Any other exception, including hitting the 3 second connect timeout, also gives
    // false, and only status 200 counts as online. The connection is closed in finally on every
    // path.
    var urlConnection: HttpURLConnection? = null
    return try {
        val url = URL(ApiService.BASE_URL)
        urlConnection = url.openConnection() as HttpURLConnection
        urlConnection.connectTimeout = 3000
        urlConnection.responseCode == 200
    } catch (e: Exception) {
        false
    } finally {
        urlConnection?.disconnect()
    }
}

fun isServiceRunning(context: Context): Boolean {
    // Compares each running service's class name with ServiceLockScreen; Integer.MAX_VALUE asks
    // for the whole list.
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val services = activityManager.getRunningServices(Integer.MAX_VALUE)
    for (service in services) {
        if (ServiceLockScreen::class.java.name == service.service.className) {
            return true
        }
    }
    return false
}

fun isNetworkConnected(context: Context?): Boolean {
    // A null context counts as offline.
    if(context == null) return false
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From Android 10 (Q) the active network must report a cellular, Wi-Fi or Ethernet transport;
    // with no active network the capabilities are null and the result is false. Older versions
    // fall back to NetworkInfo.isConnected.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return if (capabilities != null) {
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            false
        }
    } else {
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }
}

fun isWifiOrCellular(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Unlike isNetworkConnected, this always uses the capabilities API and does not count
    // Ethernet. No active network means false.
    val network = connectivityManager.activeNetwork
    return if (network != null) {
        val capabilities = connectivityManager.getNetworkCapabilities(network)!!
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    } else {
        false
    }
}

@SuppressLint("SimpleDateFormat")
fun reformatDate(dateString: String): String {
    // Converts day/month/year text to a month-first form, so "25/12/2024" becomes "Dec, 25 2024".
    // Text that does not parse makes parse throw ParseException.
    val inputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
    val date = inputDateFormat.parse(dateString)
    val outputDateFormat = SimpleDateFormat("MMM, dd yyyy", Locale.US)
    return date?.let { outputDateFormat.format(it) }.toString()
}

fun setTopMargin(textView: FragmentContainerView, newMargin: Float) {
    // The cast needs a parent whose layout params carry margins. The float is truncated, so 12.9
    // becomes 12, and reassigning layoutParams requests a new layout pass.
    val params = textView.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = newMargin.toInt()
    textView.layoutParams = params
}

fun updateAppLocale(activity: Context, languageCode: String?) {
    // Unlike applyLocaleContext, this edits the live resources.configuration object rather than a
    // copy and sets no layout direction. A null code leaves the default locale untouched.
    val resources: Resources = activity.resources
    val metrics: DisplayMetrics = resources.displayMetrics
    val configuration: Configuration = resources.configuration
    val locale = if (languageCode != null) Locale(languageCode) else null
    if (locale != null) {
        Locale.setDefault(locale)
    }
    configuration.setLocale(locale)
    resources.updateConfiguration(configuration, metrics)
}

@SuppressLint("SimpleDateFormat")
fun formatCurrentTime(format: String): String {
    // The caller's pattern is used as is, so an invalid pattern throws IllegalArgumentException.
    return SimpleDateFormat(format, Locale.US).format(Date())
}

/** Forgets the digital clock designer's choices, so its fonts, colours and background are the defaults again. */
fun resetDigitalClockSettings(context: Context) {
    // Works on the default shared preferences rather than a PreferenceStore2, and apply() writes
    // the removals asynchronously.
    android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
        .remove("KEY_Color_Time_H").remove("KEY_Color_Time_M").remove("KEY_Color_Date").remove("KEY_Color_AM")
        .remove("font_time_h").remove("font_time_m").remove("font_date").remove("font_am")
        .remove("KEY_Background_Custom").apply()
}

fun openOverlayPermissionSettings(context: Context) {
    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
    context.startActivity(intent)
}

fun setSwitchOnTint(alarmSwitch: SwitchCompat, context: Context){
    // MULTIPLY tints the existing track colours with teal_200. setSwitchOffTint replaces this
    // filter on the same drawable, so whichever was called last decides the look.
    alarmSwitch.trackDrawable.setColorFilter(
        DrawableLoader.getColor(
            context,
            R.color.teal_200
        ), PorterDuff.Mode.MULTIPLY)
}

fun setSwitchOffTint(alarmSwitch: SwitchCompat, context: Context){
    alarmSwitch.trackDrawable.setColorFilter(
        DrawableLoader.getColor(
            context,
            R.color.item_title_color
        ), PorterDuff.Mode.MULTIPLY)
}

fun vibrate(context: Context) {
    // Vibrates once for 500 ms. From Android 8 (O) this uses a one-shot VibrationEffect at default
    // amplitude; earlier versions use the legacy duration call.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(500)
    }
}

// The entry activity, handed on to code that opens the app (set by MainApplication).
@JvmField
var callerClass: Class<*>? = null

// Loads a drawable resource into the view with Glide at its original size.
@JvmStatic
fun loadImageInto(imageView: android.widget.ImageView, imageUrl: Int?) {
    // Out-of-memory errors and other exceptions thrown while starting the load are printed and not
    // rethrown, so they never reach the caller.
    try {
        com.bumptech.glide.Glide.with(imageView.context).load(imageUrl).override(-1, -1).into(imageView)
    } catch (oom: OutOfMemoryError) {
        oom.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

        @JvmField
        var sCache: LoadingAdDialog? = null

        @JvmStatic
        fun logMessage(context: Context, tag: String, message: String) {

            // Test builds, as AdUtils.isTestBuild decides, log at debug level; every other build
            // logs the same message at error level.
            if (AdUtils.isTestBuild()) {
                Log.d(tag, message)
            } else {
                Log.e(tag, message)
            }

        }

    override fun onError(errorCode: String, responseTime: String) {
    }

    override fun onResponseTime(responseTime: String) {
    }
}
