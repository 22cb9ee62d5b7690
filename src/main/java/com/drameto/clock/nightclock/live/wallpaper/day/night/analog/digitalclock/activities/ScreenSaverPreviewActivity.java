/*
 * Shows a full-screen clock preview that can appear over the lock screen: the time and date are
 * filled in once at creation, and the battery percentage and icon are refreshed from battery
 * broadcasts. onCreate registers the battery receiver, posts a delayed start task, starts a
 * repeating refresh timer and raises the static LockScreenService.isPaused flag; onDestroy undoes
 * each of these. onResume and onPause pair up around a wake lock held in the static WakeLockHolder
 * and a keyguard lock held by this activity. The "checkButton" intent extra decides whether the
 * apply button is shown.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service.LockScreenService;

import common.DelayedStartTask;
import common.RefreshTimerTask;
import compat.CompatActivity;
import listeners.ClickListener;
import wakelock.WakeLockHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public final class ScreenSaverPreviewActivity extends CompatActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Registered in onCreate and unregistered in onDestroy. Because the field is final and
     * initialised here, the null check in onDestroy always passes.
     */
    public final BatteryReceiver batteryReceiver = new BatteryReceiver();
    public ImageView batteryImage;
    /**
     * Last level read from a battery broadcast. It is 0 until the first broadcast arrives, and 0
     * is also used when the broadcast has no "level" extra.
     */
    public int batteryLevel;
    public TextView batteryPercentText;
    public Button applyButton;
    public TextView clockDateText;
    public TextClock clockDay;
    public TextView clockTimeText;
    public RelativeLayout relativeLayout;
    public int refreshCount;
    public SharedPreferences prefs;
    /**
     * Created in onCreate and cancelled in onDestroy. Its tasks run on the Timer's own background
     * thread, not on the UI thread.
     */
    public Timer timer;
    /**
     * Copied from the boolean "checkButton" extra of the launching intent, which defaults to false
     * when the extra is absent.
     */
    public boolean showApplyButton;
    /**
     * Non-null only while this activity has disabled the keyguard, that is from onResume up to the
     * next onPause. onPause uses it to decide whether there is a keyguard to re-enable.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Turns each battery broadcast into the percent text and a battery icon chosen by tens of
     * percent. The icon choice uses the "level" extra directly as a percentage.
     */
    public final class BatteryReceiver extends BroadcastReceiver {
        public BatteryReceiver() {
        }

        @Override
        public void onReceive(Context ctxt, Intent intent) {
            try {
                // The level is stored before any view is touched, so batteryLevel stays current
                // even when the views are missing.
                ScreenSaverPreviewActivity.this.batteryLevel = intent.getIntExtra("level", 0);
                TextView textView = ScreenSaverPreviewActivity.this.batteryPercentText;
                if (textView != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(ScreenSaverPreviewActivity.this.batteryLevel);
                    sb.append('%');
                    // For example, a level of 47 is shown as "47%".
                    textView.setText(sb.toString());
                }
                Log.d("battery", "onReceive: " + ScreenSaverPreviewActivity.this.batteryLevel);
                // Charging and discharging currently use the same icons
                switch (intent.getIntExtra("plugged", -1)) {
                    // Plug values 1 and 2 take this branch. Any other value, including the -1 used
                    // when the extra is absent, takes the default branch further down.
                    case 1:
                    case 2:
                        // Levels are bucketed by tens: 0–9 use the zero icon, 10–19 the ten icon,
                        // and so on up to 90–99. For example, a level of 47 falls in the 40–49
                        // case and gets ic_battery_40.
                        switch (ScreenSaverPreviewActivity.this.batteryLevel) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                // Every case returns, whether or not the image view exists. A
                                // missing view just skips the icon update and never lets control
                                // fall into a later case.
                                ImageView imageView = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView != null) {
                                    imageView.setBackgroundResource(R.drawable.ic_battery_zero);
                                    return;
                                }
                                return;
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                                ImageView imageView2 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView2 != null) {
                                    imageView2.setBackgroundResource(R.drawable.ic_battery_ten);
                                    return;
                                }
                                return;
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                                ImageView imageView3 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView3 != null) {
                                    imageView3.setBackgroundResource(R.drawable.ic_battery_20);
                                    return;
                                }
                                return;
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                                ImageView imageView4 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView4 != null) {
                                    imageView4.setBackgroundResource(R.drawable.ic_battery_30);
                                    return;
                                }
                                return;
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                            case 44:
                            case 45:
                            case 46:
                            case 47:
                            case 48:
                            case 49:
                                ImageView imageView5 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView5 != null) {
                                    imageView5.setBackgroundResource(R.drawable.ic_battery_40);
                                    return;
                                }
                                return;
                            case 50:
                            case 51:
                            case 52:
                            case 53:
                            case 54:
                            case 55:
                            case 56:
                            case 57:
                            case 58:
                            case 59:
                                ImageView imageView6 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView6 != null) {
                                    imageView6.setBackgroundResource(R.drawable.ic_battery_50);
                                    return;
                                }
                                return;
                            case 60:
                            case 61:
                            case 62:
                            case 63:
                            case 64:
                            case 65:
                            case 66:
                            case 67:
                            case 68:
                            case 69:
                                ImageView imageView7 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView7 != null) {
                                    imageView7.setBackgroundResource(R.drawable.ic_battery_60);
                                    return;
                                }
                                return;
                            case 70:
                            case 71:
                            case 72:
                            case 73:
                            case 74:
                            case 75:
                            case 76:
                            case 77:
                            case 78:
                            case 79:
                                ImageView imageView8 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView8 != null) {
                                    imageView8.setBackgroundResource(R.drawable.ic_battery_70);
                                    return;
                                }
                                return;
                            case 80:
                            case 81:
                            case 82:
                            case 83:
                            case 84:
                            case 85:
                            case 86:
                            case 87:
                            case 88:
                            case 89:
                                ImageView imageView9 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView9 != null) {
                                    imageView9.setBackgroundResource(R.drawable.ic_battery_80);
                                    return;
                                }
                                return;
                            case 90:
                            case 91:
                            case 92:
                            case 93:
                            case 94:
                            case 95:
                            case 96:
                            case 97:
                            case 98:
                            case 99:
                                ImageView imageView10 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView10 != null) {
                                    imageView10.setBackgroundResource(R.drawable.ic_battery_90);
                                    return;
                                }
                                return;
                            // Any level outside 0–99 ends up here. Only exactly 100 gets the full
                            // icon; a level such as 101 or -1 returns without changing the current
                            // icon.
                            default:
                                switch (ScreenSaverPreviewActivity.this.batteryLevel) {
                                    case 100:
                                        ImageView imageView11 = ScreenSaverPreviewActivity.this.batteryImage;
                                        if (imageView11 != null) {
                                            imageView11.setBackgroundResource(R.drawable.ic_battery_100);
                                            return;
                                        }
                                        return;
                                    default:
                                        return;
                                }
                        }
                    // The plugged branch above returns on every path, so this branch is reached
                    // only for plug states other than 1 and 2. Its level-to-icon table is
                    // identical to the plugged one.
                    default:
                        switch (ScreenSaverPreviewActivity.this.batteryLevel) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                ImageView imageView12 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView12 != null) {
                                    imageView12.setBackgroundResource(R.drawable.ic_battery_zero);
                                    return;
                                }
                                return;
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                                ImageView imageView13 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView13 != null) {
                                    imageView13.setBackgroundResource(R.drawable.ic_battery_ten);
                                    return;
                                }
                                return;
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                                ImageView imageView14 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView14 != null) {
                                    imageView14.setBackgroundResource(R.drawable.ic_battery_20);
                                    return;
                                }
                                return;
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                                ImageView imageView15 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView15 != null) {
                                    imageView15.setBackgroundResource(R.drawable.ic_battery_30);
                                    return;
                                }
                                return;
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                            case 44:
                            case 45:
                            case 46:
                            case 47:
                            case 48:
                            case 49:
                                ImageView imageView16 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView16 != null) {
                                    imageView16.setBackgroundResource(R.drawable.ic_battery_40);
                                    return;
                                }
                                return;
                            case 50:
                            case 51:
                            case 52:
                            case 53:
                            case 54:
                            case 55:
                            case 56:
                            case 57:
                            case 58:
                            case 59:
                                ImageView imageView17 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView17 != null) {
                                    imageView17.setBackgroundResource(R.drawable.ic_battery_50);
                                    return;
                                }
                                return;
                            case 60:
                            case 61:
                            case 62:
                            case 63:
                            case 64:
                            case 65:
                            case 66:
                            case 67:
                            case 68:
                            case 69:
                                ImageView imageView18 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView18 != null) {
                                    imageView18.setBackgroundResource(R.drawable.ic_battery_60);
                                    return;
                                }
                                return;
                            case 70:
                            case 71:
                            case 72:
                            case 73:
                            case 74:
                            case 75:
                            case 76:
                            case 77:
                            case 78:
                            case 79:
                                ImageView imageView19 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView19 != null) {
                                    imageView19.setBackgroundResource(R.drawable.ic_battery_70);
                                    return;
                                }
                                return;
                            case 80:
                            case 81:
                            case 82:
                            case 83:
                            case 84:
                            case 85:
                            case 86:
                            case 87:
                            case 88:
                            case 89:
                                ImageView imageView20 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView20 != null) {
                                    imageView20.setBackgroundResource(R.drawable.ic_battery_80);
                                    return;
                                }
                                return;
                            case 90:
                            case 91:
                            case 92:
                            case 93:
                            case 94:
                            case 95:
                            case 96:
                            case 97:
                            case 98:
                            case 99:
                                ImageView imageView21 = ScreenSaverPreviewActivity.this.batteryImage;
                                if (imageView21 != null) {
                                    imageView21.setBackgroundResource(R.drawable.ic_battery_90);
                                    return;
                                }
                                return;
                            default:
                                switch (ScreenSaverPreviewActivity.this.batteryLevel) {
                                    case 100:
                                        ImageView imageView22 = ScreenSaverPreviewActivity.this.batteryImage;
                                        if (imageView22 != null) {
                                            imageView22.setBackgroundResource(R.drawable.ic_battery_100);
                                            return;
                                        }
                                        return;
                                    default:
                                        return;
                                }
                        }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting one after the
        // content is set makes the platform throw.
        requestWindowFeature(1);
        // Raised for the whole lifetime of this activity and lowered again in onDestroy, so
        // LockScreenService can see that a preview is on screen.
        LockScreenService.isPaused = true;
        getWindow().setFlags(1024, 1024);
        // From API 27 the activity uses setShowWhenLocked and setTurnScreenOn. Older releases lack
        // these methods, so a raw window-flag mask is added there instead.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            Log.d("screenSaver", "workinh  O_MRI >=");
        } else {
            Log.d("screenSaver", "workinh  <= O_MRI");
            getWindow().addFlags(2621440);
        }
        setContentView(R.layout.activity_lock_set_screen_saver);
        // Opens the app's private preference file, whose name comes from a string resource. Mode 0
        // is the private mode.
        this.prefs = getSharedPreferences(getResources().getString(R.string.my_shared_prefrences), 0);
        this.batteryImage = (ImageView) findViewById(R.id.batteryImg);
        this.batteryPercentText = (TextView) findViewById(R.id.batteryPercent);
        this.clockTimeText = (TextView) findViewById(R.id.clockTime);
        this.clockDay = findViewById(R.id.clockDay);
        this.clockDateText = (TextView) findViewById(R.id.clockDate);
        this.batteryImage = (ImageView) findViewById(R.id.batteryImg);
        this.batteryPercentText = (TextView) findViewById(R.id.batteryPercent);
        this.relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        // Formats today's date as two-digit day, two-digit month and four-digit year, separated by
        // dots. The null checks below skip any view the layout does not contain.
        String dateString = new SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().getTime());
        TextView textView = this.clockDateText;
        if (textView != null) {
            textView.setText(dateString);
        }
        // The time uses a 12-hour pattern with an AM/PM marker. Both texts are set only once here,
        // at creation.
        String timeString = new SimpleDateFormat("hh:mm a").format(new Date());
        TextView textView2 = this.clockTimeText;
        if (textView2 != null) {
            textView2.setText(timeString);
        }
        // The battery-changed broadcast is sticky, so the receiver gets the current battery state
        // soon after registering instead of waiting for the next change.
        registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // onCreate runs on the main thread, so this is the main looper. DelayedStartTask therefore
        // runs on the UI thread, 3 seconds after creation.
        Looper mainLooper = Looper.myLooper();
        if (mainLooper != null) {
            new Handler(mainLooper).postDelayed(new DelayedStartTask(this, 0), 3000);
        }
        this.timer = new Timer();
        Timer timer2 = this.timer;
        if (timer2 != null) {
            // RefreshTimerTask first runs 1 second after scheduling and then every 3 seconds at a
            // fixed rate, until onDestroy cancels the timer.
            timer2.scheduleAtFixedRate(new RefreshTimerTask(this), 1000, 3000);
        }
        this.showApplyButton = getIntent().getBooleanExtra("checkButton", false);
        this.applyButton = (Button) findViewById(R.id.applyScreenSaver);
        // The button's visibility follows the extra: one visibility value when it is true and
        // another when it is false.
        if (this.showApplyButton) {
            Button button = this.applyButton;
            if (button != null) {
                button.setVisibility(0);
            }
        } else {
            Button button2 = this.applyButton;
            if (button2 != null) {
                button2.setVisibility(8);
            }
        }
        Button button3 = this.applyButton;
        if (button3 != null) {
            // The click listener is attached even when the button is not visible.
            button3.setOnClickListener(new ClickListener(this, 5));
        }
    }

    @Override
    public void onDestroy() {
        // The receiver must be unregistered here, because it was registered against this activity
        // in onCreate.
        BroadcastReceiver broadcastReceiver = this.batteryReceiver;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        LockScreenService.isPaused = false;
        Timer timer2 = this.timer;
        if (timer2 != null) {
            if (timer2 != null) {
                // Cancelling stops any further refresh runs. A task that is already running is
                // allowed to finish.
                timer2.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The wake lock lives in a static holder shared across the app. Whatever lock is there is
        // released and cleared, even one that was not acquired by this activity.
        if (WakeLockHolder.wakeLock != null) {
            PowerManager.WakeLock wakeLock = WakeLockHolder.wakeLock;
            wakeLock.release();
            WakeLockHolder.wakeLock = null;
            Log.d("lockScreen", "WakeLock released");
        }
        // The keyguard is re-enabled only if onResume disabled it through this activity's own
        // lock. The field is then cleared so the next onResume can disable it again.
        if (this.keyguardLock != null) {
            this.keyguardLock.reenableKeyguard();
            this.keyguardLock = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d("lockScreen", "Acquiring cpu wake lock");
        // Dismiss the keyguard and keep the screen on while the preview is visible
        if (WakeLockHolder.wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService("power");
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService("keyguard");
            this.keyguardLock = keyguardManager.newKeyguardLock("SKUnlock KeyGuard");
            Log.d("lockScreen", "Disable keyguard...");
            keyguardLock.disableKeyguard();
            Log.d("lockScreen", "Keyguard disabled and unlock the screen...");
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(805306378, "SKUnlock");
            WakeLockHolder.wakeLock = wakeLock;
            // The acquire has a timeout of 600000 ms, i.e. 10 minutes. After that the lock lapses
            // on its own even if onPause never runs.
            wakeLock.acquire(600000);
            Log.d("lockScreen", "WakeLock acqiured done");
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int rsCode, Intent data) {
        // Logs the request code, the result code and the returned data URI, or null when there is
        // no data. Handling is then left to the superclass.
        Log.d("requsting", requestCode + "   rsCode " + rsCode + "  " + (data == null ? null : data.getData()));
        super.onActivityResult(requestCode, rsCode, data);
    }
}
