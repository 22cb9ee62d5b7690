/*
 * Only kind 3 does anything; every other kind ignores the click, and target must be a
 * LockScreenOnActivity whenever kind is 3.
 */
package actions

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOnActivity

/** Clicks by kind; kind 3: the clock lock screen's back arrow shows the previous clock face. */
class ClickAction(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 3) {
            // A null binding or pager ends the click with no change.
            val pager = (target as LockScreenOnActivity).binding?.firstItemView as ViewPager? ?: return
            pager.currentItem = pager.currentItem - 1
        }
    }
}
