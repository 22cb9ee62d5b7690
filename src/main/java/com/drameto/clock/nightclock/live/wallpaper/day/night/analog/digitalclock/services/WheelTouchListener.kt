/*
 * Drives a circular wheel of clock items from touch input. Press and move events track the finger.
 * Once it is more than 30 px from the press point, its motion around the wheel centre is added to
 * the class-wide CircularListView.angleOffset, and every item is repositioned by a posted
 * WheelItemPositioner. A release within 30 px with no drag counts as a tap. The item under the
 * finger is picked through the HomeClockSelector's fragment, at most once per second app-wide, and
 * the tapped item plays a short pop animation.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.center_clock_canvas.CenterClock
import home.DelayedClockSelectAction
import home.HomeClockSelector
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import app.util2.AppUtils

class WheelTouchListener : View.OnTouchListener  {
    var downX = 0f
    var downY = 0f
    var prevX = 0f
    var prevY = 0f
    var touchX = 0f
    var touchY:Float = 0f
    /**
     * Must be set before a tap lands on an item. It is cast to HomeClockSelector there, so any
     * other ClickTarget fails with a ClassCastException.
     */
    lateinit var target: ClickTarget

    interface ClickTarget

    var deltaX = 0f
    var deltaY = 0f

    /**
     * Set once a gesture passes 30 px and cleared on every release, so a drag that returns near
     * its start is still not a tap.
     */
    var isDragging = false

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Works only on a CircularListView; any other view makes this cast throw.
        val list = view as CircularListView
        when (event.action) {
            // A press also runs the move step, which resets the drag distance
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    touchX = event.x
                    touchY = event.y
                    downX = event.x
                    downY = event.y
                }
                prevX = touchX
                prevY = touchY
                touchX = event.x
                touchY = event.y
                var xDiff = touchX - prevX
                var yDiff = touchY - prevY
                deltaX = downX - touchX
                deltaY = downY - touchY
                val moveDistance = sqrt(deltaX * deltaX + deltaY * deltaY)
                // These sign flips make a clockwise move on screen positive in every quadrant.
                // Above the centre a rightward move counts and below it a leftward one, so a 20 px
                // move left under the centre gives xDiff +20; left of the centre an upward move
                // counts.
                if (touchY >= list.centerY) {
                    xDiff = -xDiff
                }
                if (touchX <= list.centerX) {
                    yDiff = -yDiff
                }
                if (moveDistance > 30) {
                    isDragging = true
                    // angleOffset is in turns, since the positioner multiplies it by 2π. A 40 px
                    // step with no vertical part adds 40 / 2000 = 0.02 turn, about 7.2°.
                    CircularListView.angleOffset += (xDiff + yDiff) / 2000f
                    for (i in list.itemViews.indices) {
                        val imageView = list.itemViews[i]
                        imageView.post(WheelItemPositioner(imageView, list, i))
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // This distance comes from the last press or move event, not from the release
                // point.
                if (sqrt(deltaX * deltaX + deltaY * deltaY) < 30) {
                    if(!isDragging) {
                        for (i in list.itemViews.indices){
                            val imageView = list.itemViews[i]
                            val x: Float = touchX
                            val y: Float = touchY
                            val minX: Float = imageView.x
                            val maxX: Float = imageView.x + imageView.width
                            val minY: Float = imageView.y
                            val maxY: Float = imageView.y + imageView.height
                            // Hit test against the item's current box in its parent, with the
                            // edges excluded. The break below means only the first item hit is
                            // handled.
                            if (x > minX && x < maxX && y > minY && y < maxY) {
                                val home = target as HomeClockSelector
                                // Ignores repeated clicks within one second
                                if (SystemClock.elapsedRealtime() -  AppUtils.lastTimestamp >= 1000) {
                                    AppUtils.lastTimestamp = SystemClock.elapsedRealtime()
                                    if (Build.VERSION.SDK_INT > 24) { // API 25 and above
                                        val fragment = home.fragment
                                        // Picking the clock that is already selected only shows a
                                        // toast. A new pick stores the index under "CurrentClock",
                                        // logs an event numbered from 1, refreshes the centre
                                        // clock and moves the dots indicator.
                                        if(fragment.selectedIndex != i) {
                                            fragment.adHelper?.putInt("CurrentClock", i)
                                            fragment.selectedIndex = i
                                            AppUtils.logAnalyticsEvent("home_screen_clock_wheel_select_by_" + (i + 1),"clickingRoundClock")
                                            val centerClock = fragment.binding?.clockView as CenterClock?
                                            centerClock?.updateClock(fragment.requireContext())
                                            fragment.addDotsIndicator(i)
                                        }else{
                                            val message = fragment.getString(R.string.clock_already_selected)
                                            ActivityUtils.showFragmentToast(fragment, message)
                                        }
                                    } else {
                                        val fragment = home.fragment
                                        // API 24 and below: show the loading indicator and select after a delay
                                            val progressView = fragment.binding?.progressView
                                            // While the progress view is visible, taps schedule
                                            // nothing, so taps do not pile up. Otherwise item i is
                                            // selected 3000 ms later on the main thread.
                                            val isShowing = progressView?.let { it.visibility == View.VISIBLE }
                                            if (!isShowing!!) {
                                                fragment.binding?.progressView?.visibility = View.VISIBLE
                                                val handler = Handler(Looper.getMainLooper())
                                                handler.postDelayed(DelayedClockSelectAction(fragment, i), 3000)
                                            }
                                    }
                                }

                                // Grows the item from half to full size around its centre over 300
                                // ms with an overshoot. This runs for any tapped item, even when
                                // the one-second guard skipped the selection.
                                val scale = ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                                scale.duration = 300
                                scale.interpolator = OvershootInterpolator()
                                imageView.startAnimation(scale)
                                break
                            }
                        }
                    }
                }
                isDragging = false
            }

            else -> return false
        }
        return true
    }

    /**
     * Positions one item from the list's centre, radius, item size and slot spacing. intervalAngle
     * is added to a radian angle, so it is in radians. With centerX 500, itemWidth 100, radius 300
     * and a total angle of zero, marginLeft = 500 − 50 + 300 = 750.
     */
    class WheelItemPositioner(
        val view: View,
        val list: CircularListView,
        val index: Int
    ) : Runnable {
        override fun run() {
            val params = view.layoutParams as RelativeLayout.LayoutParams
           // Places the item on the circle at its slot angle plus the current rotation
           val marginLeft = (list.centerX - list.itemWidth / 2.0f
                   + list.radius * cos(CircularListView.angleOffset * 2 * Math.PI + list.intervalAngle * index)).toInt();
           val marginTop =
                   (list.centerY - list.itemHeight / 2.0f + list.radius * sin(CircularListView.angleOffset * 2 * Math.PI + list.intervalAngle * index)).toInt();
            // The cast above needs a RelativeLayout parent; the left and top margins act as the
            // item's position inside it.
            params.setMargins(marginLeft, marginTop,0,0)
            view.layoutParams = params
            view.requestLayout()
        }
    }
}
