package androidx.appcompat.widget;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.colckView.AnalogClockView;

/**
 * Clock tick of the app's clock views and wallpaper engines; kind selects the target.
 * Kind 3: redraws colckView.AnalogClockView and posts itself on its handler again one second later.
 */
public final class TickRunnable implements Runnable {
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
                view.invalidate();
                view.handler.postDelayed(this, 1000);
                break;
            }
            default:
                break;
        }
    }
}
