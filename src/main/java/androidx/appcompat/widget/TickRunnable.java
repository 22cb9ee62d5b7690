/*
 * Each instance is bound to one target and kind, and the same instance re-posts itself, so one
 * queued runnable drives one repeating one-second tick. run casts target according to kind. For
 * the wallpaper engines, it hands frame the engine's draw method, its handler and its continue
 * flag. The flag is read when the tick runs, so clearing it ends the chain after the current
 * frame, and setting it again needs a fresh post. Kind 11 uses its engine's running flag instead
 * of visible.
 */
package androidx.appcompat.widget;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.colckView.AnalogClockView;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.ClockWallpaperServiceNew;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.ClockWallpaperService_five;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.ClockWallpaperService_four;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.ClockWallpaperService_six;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.ClockWallpaperService_three;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.ClockWallpaperService_two;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.ClockWallpaperservice_seven;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_service.Clockwallppaerservice_nine;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.wallpaperService.ClockWallpaperServiceMainScreen;

import java.util.function.Consumer;

/**
 * Clock tick of the app's clock views and wallpaper engines; kind selects the target.
 * Kind 3: redraws colckView.AnalogClockView and posts itself on its handler again one second later.
 * Kinds 6-11, 13, 14 and 18: one frame of a canvas wallpaper engine (extra_service/*,
 * wallpaperService/*) drawn into its surface, then the next one a second later while it is visible.
 */
public final class TickRunnable implements Runnable {
    /**
     * target is cast according to kind on every run; a target of the wrong type for its kind
     * throws ClassCastException.
     */
    private final Object target;
    private final int kind;

    public TickRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                AnalogClockView view = (AnalogClockView) target;
                // invalidate only schedules onDraw; the view draws the new time on its next frame.
                view.invalidate();
                // Re-posting this same instance keeps the tick going with no end condition here;
                // taking it off view.handler stops it.
                view.handler.postDelayed(this, 1000);
                break;
            }
            case 6: {
                ClockWallpaperServiceNew.ClockEngine engine = (ClockWallpaperServiceNew.ClockEngine) target;
                frame(engine, engine::drawFace, engine.handler, engine.visible);
                break;
            }
            case 7: {
                ClockWallpaperService_five.ClockEngine engine = (ClockWallpaperService_five.ClockEngine) target;
                frame(engine, engine::drawFrame, engine.handler, engine.visible);
                break;
            }
            case 8: {
                ClockWallpaperService_four.ClockEngine engine = (ClockWallpaperService_four.ClockEngine) target;
                frame(engine, engine::drawFace, engine.handler, engine.visible);
                break;
            }
            case 9: {
                ClockWallpaperService_six.ClockEngine engine = (ClockWallpaperService_six.ClockEngine) target;
                frame(engine, engine::drawFrame, engine.handler, engine.visible);
                break;
            }
            case 10: {
                ClockWallpaperService_three.ClockEngine engine = (ClockWallpaperService_three.ClockEngine) target;
                frame(engine, engine::drawFrame, engine.handler, engine.visible);
                break;
            }
            case 11: {
                ClockWallpaperService_two.ClockEngine engine = (ClockWallpaperService_two.ClockEngine) target;
                frame(engine, engine::drawFrame, engine.handler, engine.running);
                break;
            }
            case 13: {
                ClockWallpaperservice_seven.ClockEngine engine = (ClockWallpaperservice_seven.ClockEngine) target;
                frame(engine, engine::drawFrame, engine.handler, engine.visible);
                break;
            }
            case 14: {
                Clockwallppaerservice_nine.ClockEngine engine = (Clockwallppaerservice_nine.ClockEngine) target;
                frame(engine, engine::drawFrame, engine.handler, engine.visible);
                break;
            }
            case 18: {
                ClockWallpaperServiceMainScreen.ClockEngine engine = (ClockWallpaperServiceMainScreen.ClockEngine) target;
                frame(engine, engine::drawClock, engine.handler, engine.visible);
                break;
            }
            // Other kinds neither draw nor re-post, so their tick ends at once.
            default:
                break;
        }
    }

    /** Draws one frame into the engine's surface and, while visible, schedules the next. */
    private void frame(WallpaperService.Engine engine, Consumer<Canvas> draw, Handler handler, boolean visible) {
        SurfaceHolder holder = engine.getSurfaceHolder();
        // lockCanvas returns null when the surface cannot be drawn on. Nothing is drawn then, but
        // the next tick is still scheduled.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            // If drawing throws, finally still posts the canvas and frees the surface. The
            // exception then skips the rescheduling below, and the tick stops.
            try {
                draw.accept(canvas);
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
        // Removing any queued copy first leaves at most one pending tick, even if run was called
        // directly while a post was waiting.
        handler.removeCallbacks(this);
        // visible holds the value read when run started; for example, false after the engine was
        // hidden makes this frame the last.
        if (visible) {
            handler.postDelayed(this, 1000);
        }
    }
}
