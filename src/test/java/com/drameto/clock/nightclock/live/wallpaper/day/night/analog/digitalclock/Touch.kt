/*
 * Builds a test tap out of two MotionEvents, a down and then an up 50 ms later, at the centre of
 * view in root's coordinates, and gives them to root so ordinary hit-testing picks the view that
 * receives them.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * A finger's tap on the middle of [view], sent to [root] (its window by default) as the user's
 * touch: it reaches whichever view is on top at that point and takes the touch.
 */
fun touch(view: View, root: View = view.rootView) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val origin = IntArray(2).also { root.getLocationInWindow(it) }
    // Subtracting the two window positions gives the view's offset inside root: a view at
    // (100,300) and root at (0,50), with width 200, gives x = 100 - 0 + 100 = 200.
    val x = (at[0] - origin[0] + view.width / 2).toFloat()
    val y = (at[1] - origin[1] + view.height / 2).toFloat()
    val time = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
}
