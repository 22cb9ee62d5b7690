/*
 * Shows a single analog clock chosen by an intent extra and lets the user set it as wallpaper.
 * onCreate writes a fixed set of keyed values through clockSettings, using the chosen index for
 * the dial and the three needles, then wires the wallpaper button. onResume registers
 * screenReceiver for screen-on, screen-off and user-present broadcasts, then prepares and starts
 * the clock view. onPause and onDestroy unregister it again, and receiverRegistered tracks whether
 * a registration is live. The low-memory and trim callbacks turn the clock's auto update off until
 * the next onResume turns it back on.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.customize.online;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.media.b_2;
import android.widget.TextView;

import androidx.appcompat.widget.k_2;

import base.BaseActivity;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadCastReceiver.ScreenSwitchReceiver;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.customize.Zoom;

import listeners.SetWallpaperListener;

public final class ActivityOnlineClocks extends BaseActivity {
   public static final int DEFAULT_INDEX = 0;
   public Zoom analogClock;
   public k_2 clockSettings;
   public ScreenSwitchReceiver screenReceiver;
   /**
    * True only between the registerReceiver call in onResume and the matching unregister, so a
    * pause followed by a destroy unregisters just once; unregistering a receiver that is not
    * registered throws IllegalArgumentException.
    */
   private boolean receiverRegistered;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      try {
         this.setContentView(R.layout.activiyt_online_clocks);
         this.clockSettings = new k_2(this, 10);
         this.screenReceiver = new ScreenSwitchReceiver();
         Bundle extras = this.getIntent().getExtras();
         int defaultIndex;
         Integer clockNum;
         if (extras == null) {
            clockNum = null;
            defaultIndex = 0;
         } else {
            // Bundle.getInt returns 0 when the key is absent, so whenever extras exist clockNum is
            // non-null and a missing key still yields index 0. For example, clockNum 3 sends 3 to
            // the dial key and to all three needle keys below.
            clockNum = extras.getInt("clockNum");
            defaultIndex = DEFAULT_INDEX;
         }

         int index;
         k_2 settings;
         if (clockNum == null) {
            index = defaultIndex;
         } else {
            index = clockNum;
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.r("setClockBgIndex", index);
         }

         settings = this.clockSettings;
         if (settings != null) {
            if (clockNum == null) {
               index = defaultIndex;
            } else {
               index = clockNum;
            }

            settings.r("setHourNeedleIndex", index);
         }

         settings = this.clockSettings;
         if (settings != null) {
            if (clockNum == null) {
               index = defaultIndex;
            } else {
               index = clockNum;
            }

            settings.r("setMinNeedleIndex", index);
         }

         settings = this.clockSettings;
         if (settings != null) {
            if (clockNum == null) {
               index = defaultIndex;
            } else {
               index = clockNum;
            }

            settings.r("setSecNeedleIndex", index);
         }

         // The wallpaper index, the needle seek value and the flags below are the same on every
         // launch, independent of the intent.
         settings = this.clockSettings;
         if (settings != null) {
            settings.r("setWallpaperIndex", 0);
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.r("seekBarNeedle", 160);
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.p("isClockBgColor", false);
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.p("isHourNeedleColor", false);
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.p("isMinNeedleColor", false);
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.p("isSecNeedleColor", false);
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.p("isWallpaperColor", true);
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.s("WallpaperColor", "#000000");
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.p("EnableClockBg", true);
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.p("EnableBoarder", false);
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.p("EnableDialFrame", false);
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.p("EnableNumberFrame", false);
         }

         settings = this.clockSettings;
         if (settings != null) {
            settings.p("EnableWallpaper", true);
         }

         // The button's listener receives clockNum as is, so it gets null when the activity was
         // started without extras.
         this.analogClock = (Zoom)this.findViewById(R.id.analogClock1);
         TextView setWallpaperView = (TextView)this.findViewById(R.id.setWallpaper);
         if (setWallpaperView != null) {
            setWallpaperView.setOnClickListener(new SetWallpaperListener(this, clockNum, 2));
         }
      } catch (OutOfMemoryError e) {
         e.printStackTrace();
         this.finish();
      }

   }

   @Override
   public void onDestroy() {
      if (this.screenReceiver != null && this.receiverRegistered) {
         this.unregisterReceiver(this.screenReceiver);
         this.receiverRegistered = false;
      }

      super.onDestroy();
   }

   @Override
   public void onPause() {
      if (this.screenReceiver != null && this.receiverRegistered) {
         this.unregisterReceiver(this.screenReceiver);
         this.receiverRegistered = false;
      }

      super.onPause();
   }

   @Override
   public void onLowMemory() {
      // Stops the clock's automatic updates; onResume switches them back on.
      if (this.analogClock != null) {
         Zoom clock = this.analogClock;
         clock.setAutoUpdate(false);
      }

      super.onLowMemory();
   }

   @Override
   public void onResume() {
      // The receiver is registered on each resume and unregistered again on pause.
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.intent.action.SCREEN_ON");
      filter.addAction("android.intent.action.SCREEN_OFF");
      filter.addAction("android.intent.action.USER_PRESENT");
      this.registerReceiver(this.screenReceiver, filter);
      this.receiverRegistered = true;
      // The clock is configured through loadSettings, then loadResources, and only then set to
      // update automatically, which also re-enables updates that the memory callbacks switched
      // off.
      Zoom clock = this.analogClock;
      if (clock != null) {
         clock.loadSettings(this, true, 500, 500);
      }

      clock = this.analogClock;
      if (clock != null) {
         clock.loadResources(this);
      }

      clock = this.analogClock;
      if (clock != null) {
         clock.setAutoUpdate(true);
      }

      super.onResume();
   }

   @Override
   public void onTrimMemory(int level) {
      b_2.x(level, "  lovel  ", "trimedlevel");
      // Every trim level, not only severe ones, stops automatic updates until the next resume.
      Zoom clock = this.analogClock;
      if (clock != null) {
         clock.setAutoUpdate(false);
      }

      super.onTrimMemory(level);
   }
}
