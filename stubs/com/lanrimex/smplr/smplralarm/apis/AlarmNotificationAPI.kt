// Stand-in for the SmplrAlarm library (not served): the alarmNotification { } builder of an alarm's notification.
package com.lanrimex.smplr.smplralarm.apis

import android.content.Intent
import com.lanrimex.smplr.smplralarm.models.AlarmNotification

class AlarmNotificationAPI {
    private var smallIcon = android.R.drawable.ic_lock_idle_alarm
    private var title: String? = null
    private var message: String? = null
    private var autoCancel = true
    private var firstButtonText: String? = null
    private var secondButtonText: String? = null
    private var firstButtonIntent: Intent? = null
    private var secondButtonIntent: Intent? = null
    private var notificationDismissedIntent: Intent? = null

    fun smallIcon(lambda: () -> Int) { smallIcon = lambda() }
    fun title(lambda: () -> String) { title = lambda() }
    fun message(lambda: () -> String) { message = lambda() }
    fun autoCancel(lambda: () -> Boolean) { autoCancel = lambda() }
    fun firstButtonText(lambda: () -> String) { firstButtonText = lambda() }
    fun secondButtonText(lambda: () -> String) { secondButtonText = lambda() }
    fun firstButtonIntent(lambda: () -> Intent) { firstButtonIntent = lambda() }
    fun secondButtonIntent(lambda: () -> Intent) { secondButtonIntent = lambda() }
    fun notificationDismissedIntent(lambda: () -> Intent) { notificationDismissedIntent = lambda() }

    fun build() = AlarmNotification(
        smallIcon, title, message, autoCancel, firstButtonText, secondButtonText,
        firstButtonIntent, secondButtonIntent, notificationDismissedIntent
    )
}
