/*
 * Shows a full-screen clock that can appear over the lock screen. LockScreenService.isPaused is
 * true for as long as this activity exists: onCreate sets it and onDestroy clears it. The apply
 * button appears only when the starting intent carries "checkButton" true. The time text is filled
 * once at start; DelayedStartTask2 then runs after three seconds, and ClockUpdateTask runs on a
 * Timer until onDestroy cancels it.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.media.b_2;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service.LockScreenService;

import compat.CompatActivity;

import helpers.ClockUpdateTask;
import helpers.DelayedStartTask2;

import intrinsics.Intrinsics;

import listeners.ClickListener;

import java.text.SimpleDateFormat;
import java.util.Timer;

public final class LockEdgeScreenSaverActivity extends CompatActivity {
    public Button applyButton;
    public TextView clockText;
    public SharedPreferences preferences;
    public boolean showApplyButton;
    public int pendingValue;
    public Timer timer;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(1);
        LockScreenService.isPaused = true;
        getWindow().setFlags(1024, 1024);
        // API 27 and later use the activity methods for showing over the lock screen and turning
        // the screen on; older versions fall back to window flags.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(2621441);
        }
        setContentView(R.layout.activity_lock_edge_screensaver_);
        // Defaults to false when the extra is absent, which hides the button.
        showApplyButton = getIntent().getBooleanExtra("checkButton", false);
        Button button = findViewById(R.id.applyScreenSaver);
        this.applyButton = button;
        if (this.showApplyButton) {
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }
        } else if (button != null) {
            button.setVisibility(View.GONE);
        }

        Button button2 = this.applyButton;
        if (button2 != null) {
            button2.setOnClickListener(new ClickListener(this, 2));
        }

        View findViewById = findViewById(R.id.clocltime);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.clocltime)");
        this.clockText = (TextView) findViewById;

        RelativeLayout findViewById2 = (RelativeLayout) findViewById(R.id.relativeLayout);

        long currentTimeMillis = System.currentTimeMillis();
        // Formats with the default locale: a leading space, two-digit month, abbreviated month
        // name, year, then a 12-hour time with an AM or PM marker.
        String format = new SimpleDateFormat(" MM MMM, yyyy h:mm a").format(Long.valueOf(currentTimeMillis));
        getClockText().setText(format);
        preferences = getSharedPreferences(getResources().getString(R.string.my_shared_prefrences), 0);
        // A Handler built without a Looper binds to the current thread, here the main thread, so
        // the task runs there after 3000 ms.
        new Handler().postDelayed(new DelayedStartTask2(this, 0), 3000);
        Timer timer = new Timer();
        this.timer = timer;
        // First run after 1000 ms, then every 5000 ms, on the Timer's own thread rather than the
        // main thread.
        timer.scheduleAtFixedRate(new ClockUpdateTask(this), 1000, 5000);
    }

    @Override
    public void onDestroy() {
        LockScreenService.isPaused = false;
        Timer timer = this.timer;
        // Cancels only when a Timer was created.
        if (!(timer == null || timer == null)) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Throws if called before onCreate has assigned clockText; onCreate sets it before its own
     * first use.
     */
    public final TextView getClockText() {
        TextView textView = this.clockText;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clocktime");
        throw null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int i) {
        b_2.x(i, "  lovel  ", "trimedlevel");
        super.onTrimMemory(i);
    }
}
