/*
 * Holds one process-wide int, IS_ALARM, which starts at -1 and is read and replaced through a
 * static getter and setter with no synchronization.
 */
package com.lanrimex.smplr.smplralarm.models;

public final class NotificationModelsKt {
   private static int IS_ALARM = -1;

   public static final int getIS_ALARM() {
      return IS_ALARM;
   }

   public static final void setIS_ALARM(int isAlarm) {
      IS_ALARM = isAlarm;
   }
}
