/*
 * Listens for posted notifications and, when KEY_EDGE_NOTIFICATION_SWITCH is on in the default
 * shared preferences, starts OverlayServiceNew with an explicit intent for each one.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.annotation.SuppressLint
import android.content.Intent
import android.preference.PreferenceManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification.OverlayServiceNew

class NotificationService : NotificationListenerService() {

    @SuppressLint("NewApi")
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // The switch is read on every notification, so toggling it takes effect from the next one
        // on.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("KEY_EDGE_NOTIFICATION_SWITCH", false)
        ) {
            try {
                Log.i("Msg", "Notification Service Call")
                val `_intent` = Intent()
                `_intent`.setClass(applicationContext, OverlayServiceNew::class.java)
                // The intent carries no data from sbn; failures from startService are caught and
                // only printed.
                startService(`_intent`)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removed notifications trigger no action.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
    }
}
