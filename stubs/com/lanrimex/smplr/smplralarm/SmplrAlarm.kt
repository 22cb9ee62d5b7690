// Stand-in for the SmplrAlarm library (not served): its entry points (see apis/ for what they do).
package com.lanrimex.smplr.smplralarm

import android.content.Context
import com.lanrimex.smplr.smplralarm.apis.AlarmNotificationAPI
import com.lanrimex.smplr.smplralarm.apis.SmplrAlarmAPI
import com.lanrimex.smplr.smplralarm.apis.SmplrAlarmListRequestAPI
import com.lanrimex.smplr.smplralarm.models.ActiveAlarmList
import com.lanrimex.smplr.smplralarm.models.AlarmNotification

/** Stores and schedules a new alarm; returns its request id. */
fun smplrAlarmSet(context: Context, lambda: SmplrAlarmAPI.() -> Unit): Int = SmplrAlarmAPI(context).apply(lambda).setAlarm()

fun smplrAlarmUpdate(context: Context, lambda: SmplrAlarmAPI.() -> Unit) = SmplrAlarmAPI(context).apply(lambda).updateAlarm()

fun smplrAlarmCancel(context: Context, lambda: SmplrAlarmAPI.() -> Unit) = SmplrAlarmAPI(context).apply(lambda).removeAlarm()

fun smplrAlarmChangeOrRequestListener(context: Context, lambda: (ActiveAlarmList) -> Unit): SmplrAlarmListRequestAPI =
    SmplrAlarmListRequestAPI(context).apply { alarmListChangeOrRequestedListener = lambda }

fun alarmNotification(lambda: AlarmNotificationAPI.() -> Unit): AlarmNotification = AlarmNotificationAPI().apply(lambda).build()
