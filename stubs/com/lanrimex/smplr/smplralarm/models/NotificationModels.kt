// Stand-in for the SmplrAlarm library (not served): the Kotlin property its callers set, over the first commit's
// Java facade NotificationModelsKt (which lost the property form when it was decompiled).
@file:JvmName("NotificationModelsProperty")

package com.lanrimex.smplr.smplralarm.models

/** Which alarms the list call answers with: 1 alarms, 0 reminders, -1 all. */
var IS_ALARM: Int
    get() = NotificationModelsKt.getIS_ALARM()
    set(value) = NotificationModelsKt.setIS_ALARM(value)
