/*
 * A touch listener that reports every touch as consumed, so the view never handles a swipe.
 */
package app.handlers

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Consumes every touch, so the intro pager can't be swiped; its pages move by the next button. */
class TouchBlockListener : View.OnTouchListener {
    /**
     * Returning true without calling performClick triggers a lint warning, which this annotation
     * silences.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
