package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns false for every event, so no touch is consumed and the view's own handling still runs.
 */
public final class TouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
