/*
 * Builds ViewPager pages, one per `ClockFace`, each holding a `CustomAnalogClock1`.
 * `instantiateItem` inflates a page and loads the face's dial and three hand drawables. It then
 * turns on auto-update and adds the page to the container. The page view itself is returned as the
 * page key, which is why `isViewFromObject` compares by equality and `destroyItem` removes the key
 * as a view.
 */
package adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.clock.ClockFace
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.analog_clocks_classes.CustomAnalogClock1

class ClockPagerAdapter(
    private val context: Context,
    private val clocks: ArrayList<ClockFace>
) : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Refers only to the most recently created page and is overwritten on every `instantiateItem`
     * call.
     */
    private var currentView: View? = null

    override fun getCount(): Int {
        Log.e("clock_size", "getCount: ${clocks.size}")
        return clocks.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        currentView = inflater.inflate(R.layout.items_on_screen_clock, container, false)
        val customAnalogClock1 = currentView?.findViewById<CustomAnalogClock1>(R.id.analog_clock1)
        try {
            // When the position is out of range, the page is still returned but is never added to
            // the container.
            if (position < clocks.size) {
                customAnalogClock1?.loadDrawables(
                    context,
                    clocks[position].dial,
                    clocks[position].hourHand,
                    clocks[position].minuteHand,
                    clocks[position].secondHand,
                )

                customAnalogClock1?.autoUpdate = true
                // The page is appended; ViewPager tracks page order by position itself.
                container.addView(currentView)
            }
        } catch (e: Exception) {
            // If loading the drawables throws, `addView` is skipped, so the returned page is not
            // in the container.
            e.printStackTrace()
        }

        // `inflate` returns a view, so the `!!` here does not fail.
        return currentView!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun startUpdate(container: ViewGroup) {
    }

    override fun finishUpdate(container: ViewGroup) {
    }
}
