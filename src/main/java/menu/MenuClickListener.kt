/*
 * Declares six callbacks with no default bodies, so every implementer must supply all of them; the
 * five booleans of onToggleChanged are positional and their order must match the caller's.
 */
package menu

import android.view.View
import app.clock.CustomDigitalClockItemModel

/** The live-wallpaper screen's handler, as its binding (fragment_video_wp) and list call it. */
interface MenuClickListener {
    fun onBackArrowClick(view: View)
    fun onViewStateChanged(view: View, isChecked: Boolean, isUserAction: Boolean)
    fun onToggleChanged(isUser: Boolean, isSeconds: Boolean, leftCircleOnly: Boolean, rightCircleOnly: Boolean, centerCircleOnly: Boolean, view: View)
    fun onItemBound(item: CustomDigitalClockItemModel, position: Int)
    fun onItemRecycled(item: CustomDigitalClockItemModel, position: Int)
    fun onPageChanged(page: Int)
}
