/*
 * A foreground service that stays running to react to screen and unlock broadcasts and to in-app
 * local broadcasts. onCreate posts an ongoing notification, then registers one system receiver for
 * screen, unlock, power and boot actions, plus two local receivers: one for feature toggles and
 * one for alarm launches. On screen-off it starts LockScreenOff when overlay permission is granted
 * and one of three display preferences is on; on unlock it starts LockScreenOnActivity when that
 * is enabled. Pocket detection is started from onStartCommand or from a toggle broadcast; when
 * PocketDetector reports a pocket, the time is spoken through TextToSpeech. timeSpoken,
 * pocketTimer and pocketEnabled are state shared between the detector callbacks, PocketTimer and
 * the toggle handling.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.ActivityLockScreenAlarm
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.ActivityLockScreenReminder
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOff
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOnActivity
import services.BaseLockService
import services.PocketTimer
import speech.SpeechInitListener
import app.prefs.PreferenceStore2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements PocketDetector.PocketListener, so the PocketDetector built in startPocketDetection,
 * which receives this service as its listener, can call onPocketDetected and onPocketOff.
 */
class ServiceLockScreen : BaseLockService(),
    PocketDetector.PocketListener {
    private var pocketDetected = false
    @JvmField var timeSpoken = false
    @JvmField var pocketTimer: PocketTimer? = null
    /**
     * Cached copy of the pocket preference, read in onStartCommand and on the toggle broadcast; it
     * gates speaking and the extra sensor stop in onDestroy.
     */
    private var pocketEnabled: Boolean = false
    private var pocketDetector: PocketDetector? = null
    /**
     * A new engine is built for every announcement, and the previous one is shut down first.
     */
    var tts: TextToSpeech? = null
    var shakeDetector: ShakeDetector? = null
    var counter = 0
    var isSpeaking = false
    companion object{
         const val DEFAULT_INDEX = 0

        // Briefly turns the screen on
        private fun wakeUpScreen(context: Context) {
            // wakeUpScreen relies on ACQUIRE_CAUSES_WAKEUP turning the screen on at the moment of
            // acquire. The lock is released right away, so the 1000 ms timeout only limits how
            // long it could be held.
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val wakeLock = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK or
                        PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyApp:WakeLockTag"
            )
            wakeLock?.acquire(1 * 1000L)
            wakeLock?.release()
        }
    }
    /**
     * Lazy, so the store is built on first use, after the service's Context has been attached,
     * rather than at construction.
     */
    private val sharedPref by lazy {
        PreferenceStore2(this)
    }

    /**
     * Speaking needs three things: the cached pocketEnabled, timeSpoken still false, and a fresh
     * read of the preference returning true. The pocketDetected flag is set whatever the outcome.
     */
    override fun onPocketDetected() {
        pocketDetected  = true
        Log.d("pocket_detected", "onPocketDetectedOn: $pocketDetected")

        if (pocketEnabled) {
            // The time is spoken at most once per pocket timer round: PocketTimer clears timeSpoken
            // every 10 seconds, and startPocketDetection clears it too.
            if (!timeSpoken) {
                // Formats the time on a 12-hour clock with a marker, so 14:05 becomes "02:05 PM"
                // in an English locale.
                val timeFormatter = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                val time = timeFormatter.format(Date())
                val isPocketFeatureEnable =
                    sharedPref.getBoolean("POCKET_DETECTION_FEATURE_ON_OFF", false)
                if (isPocketFeatureEnable == true) {
                    val s = "The Time is $time"
                    // Set before the engine is created, so further pocket callbacks in the same
                    // round do not start a second announcement while initialisation is still
                    // running.
                    timeSpoken = true
                    tts?.shutdown()
                    // TextToSpeech starts up asynchronously, so the text is passed to the init
                    // listener instead of being spoken here.
                    tts = TextToSpeech(
                        this,
                        SpeechInitListener(this, s)
                    )
                }
            }
        }
    }

    /**
     * Only stops the current utterance. The engine stays alive, and pocketDetected is not cleared.
     */
    override fun onPocketOff() {
        Log.d("pocket_detected", "onPocketOFF: $pocketDetected")
        tts?.stop()
    }

    /**
     * lateinit because it is assigned in onCreate; onDestroy checks isInitialized because onCreate
     * can return before this assignment.
     */
    private lateinit var overlayReceiver: ReceiverOverlayView
    /**
     * Built once and reused on every screen-off. Repeated addFlags calls OR in the same bits, so
     * the flags do not pile up.
     */
    private val intentLockScreenOff by lazy {
        Intent(this, LockScreenOff::class.java)
    }
    private val intentLockScreenOn by lazy {
        Intent(this, LockScreenOnActivity::class.java)
    }
    /**
     * Holds a plain Intent for LaunchAppActivity; startForegroundNotification wraps it in a
     * PendingIntent.
     */
    private val pendingIntent by lazy {
        Intent(
            applicationContext,
            LaunchAppActivity::class.java
        )
    }
    /**
     * Both filters are empty until onCreate adds their actions.
     */
    private val lockFilter = IntentFilter()
    private val alarmFilter = IntentFilter()

    private fun startForegroundNotification() {
        val channelId = "Lock Screen"
        // Tapping the notification opens LaunchAppActivity in a new task and clears any existing
        // task.
        pendingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        pendingIntent.putExtra(channelId, 1001)

        // Android 12 and later need a mutability flag on a PendingIntent; request code 1001
        // matches the notification id.
        val contentIntent = PendingIntent.getActivity(
            this, 1001,
            pendingIntent, PendingIntent.FLAG_IMMUTABLE
        )
        val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            setContentTitle("Lock Screen")
            setSmallIcon(R.drawable.ic_notification_lock)
            setContentText(getString(R.string.app_name))
            setAutoCancel(false)
            setContentIntent(contentIntent)
            setOngoing(true)
            // Asks the system to show the notification at once instead of after the short delay it
            // may apply to foreground-service notifications.
            setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        }

        // The builder only stores the channel id, so building before the channel exists works. The
        // channel has to exist before startForeground posts the notification on O and later.
        val notification = notificationBuilder.build()

        // Create a notification channel for Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_NONE
            val notificationChannel = NotificationChannel(channelId, channelId, importance).apply {
                description = "SNC Notification"
                lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
                enableVibration(false)
            }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        // Start the foreground service with the notification
        startForeground(1001, notification)
    }

    /**
     * Copies the request id, hour, minute and title from the broadcast into an activity intent.
     * Missing extras become 0, or null for the title. IS_REMINDER chooses the reminder screen over
     * the alarm screen.
     */
    private val alarmLaunchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val requestId = intent.getIntExtra("smplr_alarm_request_id", 0)
            val hour = intent.getIntExtra("hour", 0)
            val minute = intent.getIntExtra("minute", 0)
            val title = intent.getStringExtra("title")
            val isReminder = intent.getBooleanExtra("IS_REMINDER", false)
            Log.d("Logger", "hour: $hour")
            Log.d("Logger", "minute: $minute")
            Log.d("Logger", "title: $title")
            Log.d("Logger", "isReminder: $isReminder")
            val launchIntent = if (isReminder) {
                Intent(applicationContext, ActivityLockScreenReminder::class.java)
            } else {
                Intent(applicationContext, ActivityLockScreenAlarm::class.java)
            }
            launchIntent.putExtra("smplr_alarm_request_id", requestId)
            launchIntent.putExtra("hour", hour)
            launchIntent.putExtra("minute", minute)
            launchIntent.putExtra("title", title)
            // A service is not an Activity context, so Android requires FLAG_ACTIVITY_NEW_TASK to
            // start an activity from here.
            startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Only two of the ten actions in alarmFilter are handled here; any other action matches no
     * branch and is ignored.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("Logger", "onReceive")
            when (intent?.action) {
                "MOTION_FEATURE_ON_OFF" -> {
                    Log.e("ServiceLockScreen", "startMotionDetection: ")
                    try {
                        val isShakeDetectionOn =
                            sharedPref.getBoolean("MOTION_FEATURE_ON_OFF", false)

                        // The store returns a nullable Boolean, so comparing with true treats null
                        // as off.
                        if (isShakeDetectionOn == true) {
                            // The detector made in onCreate is reused; a new one is made only if
                            // the field is null.
                            if (shakeDetector == null) {
                                shakeDetector = ShakeDetector(this@ServiceLockScreen)
                            }
                            shakeDetector?.startSensors()
                            shakeDetector?.listener = ShakeSpeakListener(this@ServiceLockScreen)
                        } else {
                            shakeDetector?.stopSensors()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "POCKET_DETECTION_FEATURE_ON_OFF" -> {
                    Log.e("pocket_check", "onReceive: Yes baby")
                    // Unlike the == true checks elsewhere, !! throws if the store returns null for
                    // this key.
                    pocketEnabled =
                        sharedPref.getBoolean("POCKET_DETECTION_FEATURE_ON_OFF", false)!!
                    if (pocketEnabled) {
                        startPocketDetection()
                    } else {
                        // Turning the feature off cancels the timer and stops the sensors but
                        // keeps both objects; the next enable replaces them.
                        pocketTimer?.cancel()
                        pocketDetector?.stopSensors()
                    }
                }
            }
        }
    }

    /**
     * Cancels any existing timer and detector before creating new ones. That way, repeated calls
     * from onStartCommand and from the toggle broadcast leave only one of each running.
     */
    private fun startPocketDetection() {
        // This resets the once-per-round guard, so the time can be spoken again at once.
        timeSpoken = false
        pocketTimer?.cancel()
        pocketDetector?.stopSensors()
        pocketTimer = PocketTimer(this)
        pocketTimer?.start()
        // The service is passed both as the Context and as the PocketListener.
        pocketDetector = PocketDetector(this, this)
        pocketDetector?.startSensors()
    }

    /**
     * Three separate try blocks: a failure in the first or second returns early, which skips every
     * receiver registration after it.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onCreate() {
        try {
            startForegroundNotification()
            shakeDetector = ShakeDetector(this)

            Log.d("lockService", "onCreate")
            overlayReceiver = ReceiverOverlayView()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            lockFilter.apply {
                addAction(Intent.ACTION_USER_PRESENT)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
                addAction(Intent.ACTION_BOOT_COMPLETED)
            }
            // Screen on and off broadcasts reach only receivers registered at runtime, so this
            // receiver is registered in code and not in the manifest.
            registerReceiver(overlayReceiver, lockFilter)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            alarmFilter.apply {
                addAction("ACTION_REMINDER_ALARM")
                addAction("ACTION_REMINDER_NOTIFICATION")
                addAction("ACTION_EVENT_ALARM")
                addAction("ACTION_EVENT_NOTIFICATION")
                addAction("ACTION_SPEAK_TIME")
                addAction("ACTION_SPEAK_DATE")
                addAction("ACTION_SPEAK_SHAKE")
                addAction("ACTION_SPEAK_INTERVAL")
                addAction("POCKET_DETECTION_FEATURE_ON_OFF")
                addAction("MOTION_FEATURE_ON_OFF")
            }
            // LocalBroadcastManager delivers only broadcasts sent inside this app's own process.
            LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, alarmFilter)
            LocalBroadcastManager.getInstance(this).registerReceiver(
                alarmLaunchReceiver, IntentFilter("ALARM_LAUNCH_BROADCAST")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both local receivers are unregistered unconditionally, and isMainServiceRunning is cleared
     * so other code sees that the service has stopped.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alarmLaunchReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
        if (::overlayReceiver.isInitialized) {
            unregisterReceiver(overlayReceiver)
        }
        sharedPref.putBoolean("isMainServiceRunning", false)
        Log.d("lockService", "onDestroy")
        try {
            tts?.stop()
            tts?.shutdown()
            shakeDetector?.stopSensors()
            if (pocketEnabled) {
                pocketDetector?.stopSensors()
                pocketDetector = null
            }
            if (Build.VERSION.SDK_INT >= 26) {
                stopForeground(true)
                stopSelf()
            }
            pocketDetector = null
            // The pocket timer is cancelled here, after the sensors, so it cannot run a further
            // round.
            pocketTimer?.let {
                it.cancel()
            }
            super.onDestroy()
        } catch (e: Exception) {
            Log.e("TAG", "onDestroy: ${e.message}")
            super.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * Marks the service as running and re-reads the pocket preference on every start.
     * START_REDELIVER_INTENT makes the system restart the service after it is killed and call this
     * again, which restarts pocket detection.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Log.d("lockService", "onStartCommand")
        sharedPref.putBoolean("isMainServiceRunning", true)
        pocketEnabled = sharedPref.getBoolean("POCKET_DETECTION_FEATURE_ON_OFF", false)!!
        if (pocketEnabled) {
            startPocketDetection()
        }
        return START_REDELIVER_INTENT
    }

    /**
     * The service cannot be bound and is used only as a started service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * On low memory the service stops itself and clears the running flag.
     */
    override fun onLowMemory() {
        stopSelf()
        Log.d("lockService", "onLowMemory")
        sharedPref.putBoolean("isMainServiceRunning", false)
        super.onLowMemory()
    }

    /**
     * An inner class, so it can use the service's lazily built intents and the companion's
     * wakeUpScreen.
     */
    inner class ReceiverOverlayView : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A new store is built over the application context on first use within each
            // onReceive.
            val sharedInterface by lazy {
                PreferenceStore2(application.applicationContext)
            }
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    intentLockScreenOff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intentLockScreenOff.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    val isAODEnable =
                        sharedInterface.getBoolean("isAODEnable", false) ?: false
                    val isScreenSaverEnable =
                        sharedInterface.getBoolean("isScreenSaverEnable", false) ?: false
                    val isDigitalAODEnabled =
                        sharedInterface.getBoolean("isDigitalAODEnable", false) ?: false
                    Log.d(
                        "switchWorking",
                        " Active $isAODEnable $isDigitalAODEnabled  $isScreenSaverEnable"
                    )
                    // Without overlay permission none of the branches runs, so nothing starts on
                    // screen-off.
                    if (Settings.canDrawOverlays(this@ServiceLockScreen)) {
                        // The first true preference wins, in the order AOD, screen saver, digital
                        // AOD. All three wake the screen and start the same activity and differ
                        // only in the log text. For example, AOD off and screen saver on gives "
                        // Active prefSaver".
                        val str = when {
                            isAODEnable -> {
                                wakeUpScreen(this@ServiceLockScreen)
                                startActivity(intentLockScreenOff)
                                " Active prefAOD"
                            }

                            isScreenSaverEnable -> {
                                wakeUpScreen(this@ServiceLockScreen)
                                startActivity(intentLockScreenOff)
                                " Active prefSaver"

                            }

                            isDigitalAODEnabled -> {
                                wakeUpScreen(this@ServiceLockScreen)
                                startActivity(intentLockScreenOff)
                                " Active prefBed"

                            }
                            else -> {
                                " No activity"
                            }
                        }
                        Log.d("switchWorking", str)
                    }

                }

                Intent.ACTION_SCREEN_ON -> {
                    Log.d("lockBCast", " action screen on ${intent?.action}")
                }

                // USER_PRESENT arrives once the user has unlocked the device; only then is
                // LockScreenOnActivity started.
                Intent.ACTION_USER_PRESENT -> {
                    intentLockScreenOn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intentLockScreenOn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    val lockEnable =
                        sharedInterface.getBoolean("isLockScreenEnable", false)

                    Log.d("lockBCast", " action present ${intent?.action}")

                    // A null preference counts as disabled.
                    if (lockEnable == true) {
                        try {
                            startActivity(intentLockScreenOn)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }

                Intent.ACTION_POWER_CONNECTED -> {
                    Log.d("lockBCast", " action power connected ${intent?.action}")
                }

                Intent.ACTION_POWER_DISCONNECTED -> {
                    Log.d("lockBCast", " action power disconnected ${intent?.action}")
                }

                // Of these three actions, only BOOT_COMPLETED is in lockFilter, and this branch
                // only logs.
                Intent.ACTION_LOCKED_BOOT_COMPLETED, Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_REBOOT -> {
                    Log.d("lockBCast", " action boot comp ${intent?.action}")
                }
            }
        }
    }
}
