package com.lanrimex.smplr.smplralarm;

public final class R {
   private R() {
   }

   public static final class id {
      public static final int viewTv = 2131363096;

      private id() {
      }
   }

   public static final class drawable {
      public static final int ic_baseline_notifications_active_24 = 2131231127;

      private drawable() {
      }
   }

   public static final class layout {
      public static final int activity_alarm = 2131558428;

      private layout() {
      }
   }
}
