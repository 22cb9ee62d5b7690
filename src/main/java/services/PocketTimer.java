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
        // Clears throttled and starts a fresh timer, so this repeats every 10 seconds.
        this.service.throttled = false;
        this.service.timer = new PocketTimer(this.service);
        this.service.timer.start();
    }
}
