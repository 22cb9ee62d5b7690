/*
 * Singleton holding fixed key strings, a four-colon separator and a mutable static IS_DATE_SNOOZE
 * flag. The instance getter and setter read and write that static, so every caller shares one
 * value.
 */
package com.lanrimex.smplr.smplralarm;

public final class AlarmConstants {
   public static final AlarmConstants INSTANCE = new AlarmConstants();
   public static final String REMINDER_FULL = "REMINDER_FULL";
   public static final String REMINDER_NOTIFICATION = "REMINDER_NOTIFICATION";
   public static final String REMINDER_SPLITTER = "::::";
   public static boolean IS_DATE_SNOOZE;

   private AlarmConstants() {
   }

   public final boolean getIS_DATE_SNOOZE() {
      return IS_DATE_SNOOZE;
   }

   public final void setIS_DATE_SNOOZE(boolean isDateSnooze) {
      IS_DATE_SNOOZE = isDateSnooze;
   }
}
