/*
 * Runs as a foreground service and, on each start command, registers a LockScreenReceiver for
 * boot-completed, screen-off and user-present broadcasts, and a ScreenSwitchReceiver for
 * screen-on, screen-off and user-present. onCreate posts the foreground notification before any
 * start command arrives. onStartCommand swaps in fresh receivers, and onDestroy unregisters the
 * current pair and leaves the foreground state. Returning START_NOT_STICKY means the system does
 * not recreate the service after killing it unless it is started again.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder

import androidx.appcompat.widget.k_2
import androidx.core.app.NotificationCompat

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadCastReceiver.LockScreenReceiver
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadCastReceiver.ScreenSwitchReceiver

class LockScreenService : Service() {

    /**
     * Both fields stay null until the first start command, which is why every unregister call is
     * guarded with let.
     */
    var lockScreenReceiver: LockScreenReceiver? = null
    var screenSwitchReceiver: ScreenSwitchReceiver? = null

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        lockScreenReceiver?.let { unregisterReceiver(it) }
        screenSwitchReceiver?.let { unregisterReceiver(it) }
        // Passing true also removes the notification posted in onCreate.
        stopForeground(true)
        val settingsStore = k_2(this@LockScreenService, 9)
        settingsStore.m("snc_setLockService Destroyed","LockService Destroyed","user LockService Destroyed")
        super.onDestroy()
    }

    /**
     * Each start command unregisters any previous receivers, then builds new ones and overwrites
     * the fields, so onDestroy unregisters the current pair.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        this.lockScreenReceiver?.let { unregisterReceiver(it) }
        this.screenSwitchReceiver?.let { unregisterReceiver(it) }

        val lockScreenReceiver = LockScreenReceiver()
        val screenSwitchReceiver = ScreenSwitchReceiver()

        this.lockScreenReceiver = lockScreenReceiver
        this.screenSwitchReceiver = screenSwitchReceiver
        val bootFilter = IntentFilter(Intent.ACTION_BOOT_COMPLETED).apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }

        // The same instance is registered under three single-action filters, so all three
        // broadcasts reach one receiver object.
        registerReceiver(lockScreenReceiver, IntentFilter(Intent.ACTION_BOOT_COMPLETED))
        registerReceiver(lockScreenReceiver,IntentFilter(Intent.ACTION_SCREEN_OFF))
        registerReceiver(lockScreenReceiver,IntentFilter(Intent.ACTION_USER_PRESENT))

        val screenSwitchFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        // Screen-off and user-present appear in both filters, so each of those broadcasts is
        // delivered to both receivers.
        registerReceiver(screenSwitchReceiver, screenSwitchFilter)

        return Service.START_NOT_STICKY
    }

    override fun onCreate() {
        // Notification channels exist only from API 26. On older versions the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "snc_lock_screen",
                "LockScreen",
                NotificationManager.IMPORTANCE_HIGH
            )

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notification = NotificationCompat.Builder(
            this,
            "snc_lock_screen"
        )
            .setContentTitle("Lock Screen")
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentText("")
            .build()

        // Calling this in onCreate puts the service in the foreground before onStartCommand runs,
        // as Android requires for services started as foreground services.
        startForeground(1, notification)
    }

    companion object {
        var isRunning = false
        var isPaused = false
    }
}
