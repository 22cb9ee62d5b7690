/*
 * Keeps a wheel of child views placed on a circle. setAdapter swaps in the adapter's views and
 * spaces them 2π over the count, and placement runs again on each adapter, radius or size change.
 * Placement is posted to each item view, so it runs after the current layout pass. A size change
 * first posts LayoutMeasurer to set the centre and radius. The rotation angleOffset lives in the
 * companion, so every wheel reads and writes one shared value.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import services.LayoutMeasurer

/**
 * A wheel: lays the adapter's item views evenly on a circle around its centre. Drags turn the
 * wheel and taps on an item go to the click target (WheelTouchListener); LayoutMeasurer takes the
 * centre and radius from the laid-out size.
 */
class CircularListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Shared by all instances, so turning one wheel changes the offset every other wheel reads.
     */
    companion object {
        /** Rotation of the wheel, in turns. */
        @JvmStatic
        var angleOffset = 0f
    }

    @JvmField var layoutWidth = 0f
    @JvmField var layoutHeight = 0f
    @JvmField var centerX = 0f
    @JvmField var centerY = 0f
    @JvmField var radius = 0f
    var itemWidth = 0f
    var itemHeight = 0f
    /** Angle between two items, in radians. */
    var intervalAngle = 0.0
    var itemViews: ArrayList<View> = ArrayList()
    private val touchListener = WheelTouchListener()

    init {
        setOnTouchListener(touchListener)
    }

    fun setAdapter(adapter: CircularListAdapter) {
        // Drops the old items first so that a second adapter does not stack its views on top of
        // the first one's.
        removeAllViews()
        itemViews = adapter.getItemViews()
        // Zero items leave the previous spacing untouched, which avoids a division by zero; with 4
        // items the interval is 2π/4 = π/2, a quarter turn apart.
        if (adapter.getCount() > 0) intervalAngle = 2 * Math.PI / adapter.getCount()
        for (view in itemViews) {
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        // Views just added are not yet measured, so the sizes read inside may be 0; the posted
        // positioners run later.
        placeItems()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        placeItems()
    }

    fun setOnItemClickListener(target: WheelTouchListener.ClickTarget) {
        touchListener.target = target
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both runnables go to the same message queue, so the measurer sets the centre and radius
        // before placeItems runs and posts the positioners that read them.
        post(LayoutMeasurer(this))
        post { placeItems() }
    }

    private fun placeItems() {
        for (i in itemViews.indices) {
            val view = itemViews[i]
            // Overwritten for each view, so after the loop these hold the last item's size.
            itemWidth = view.measuredWidth.toFloat()
            itemHeight = view.measuredHeight.toFloat()
            // Posting to the view defers positioning until that view's queued work has run; i is
            // passed as the item's slot on the circle.
            view.post(WheelTouchListener.WheelItemPositioner(view, this, i))
        }
    }
}
