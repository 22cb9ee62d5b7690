/*
 * Declares what a wheel needs from its data source: all item views at once, their count for
 * spacing, and one view by position.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.view.View

/**
 * Supplies the item views that a CircularListView lays on its circle.
 */
abstract class CircularListAdapter {
    abstract fun getItemViews(): ArrayList<View>
    abstract fun getCount(): Int
    abstract fun getView(position: Int): View
}
