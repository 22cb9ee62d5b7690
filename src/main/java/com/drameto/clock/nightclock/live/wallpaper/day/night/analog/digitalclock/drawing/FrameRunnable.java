/*
 * lockCanvas returns null while the surface cannot be drawn on. In that case engine.canvas is set
 * to null and no clock is drawn, since each run overwrites whatever canvas the last frame left.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.drawing;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.ClockWallpaperService_new;

/**
 * One frame of ClockWallpaperService_new: locks the engine's surface into engine.canvas and draws
 * the clock on it; the engine's next drawFrame posts that canvas to the surface.
 */
public final class FrameRunnable implements Runnable {
    private final ClockWallpaperService_new.ClockEngine engine;

    public FrameRunnable(ClockWallpaperService_new.ClockEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.canvas = engine.surfaceHolder.lockCanvas();
        if (engine.canvas != null) {
            engine.drawClock(engine.canvas);
        }
    }
}
