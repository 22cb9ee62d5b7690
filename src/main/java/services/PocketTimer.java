package services;

import android.os.CountDownTimer;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ServiceLockScreen;

public final class PocketTimer extends CountDownTimer {
    public final ServiceLockScreen service;

    public PocketTimer(ServiceLockScreen serviceLockScreen) {
        // Runs 10000 ms with a tick every 1000 ms; ticks do nothing.
        super(10000L, 1000L);
        this.service = serviceLockScreen;
    }

    @Override
    public final void onTick(long j) {
    }

    @Override
    public final void onFinish() {
        // Clears the spoken guard and starts a fresh timer, so this repeats every 10 seconds.
        this.service.timeSpoken = false;
        this.service.pocketTimer = new PocketTimer(this.service);
        this.service.pocketTimer.start();
    }
}
