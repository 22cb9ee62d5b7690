/*
 * Runnable that copies a CircularListView's current width and height into its layout fields and
 * derives the center point and circle radius from them.
 */
package services;

import android.util.Log;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.CircularListView;

public final class LayoutMeasurer implements Runnable {
    public final CircularListView viewLayoutChecker;

    public LayoutMeasurer(CircularListView circularListView) {
        this.viewLayoutChecker = circularListView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Log.e("CircularListView", "get layout width and height");
        CircularListView circularListView = this.viewLayoutChecker;
        circularListView.layoutWidth = circularListView.getWidth();
        circularListView.layoutHeight = circularListView.getHeight();
        float f = circularListView.layoutWidth;
        circularListView.centerX = f / 2.0f;
        circularListView.centerY = circularListView.layoutHeight / 2.0f;
        // The radius depends only on width: a 700 by 400 view gives center (350, 200) and radius
        // 200.
        circularListView.radius = f / 3.5f;
    }
}
