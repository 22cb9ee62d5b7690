/*
 * Describes one menu entry with nullable drawables, Int title, position and name values, and an
 * aspect ratio string that defaults to "1:1". Its mutable background ID starts as
 * unselected_charging_item_bg.
 */
package app.clock

import android.graphics.drawable.Drawable
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

data class MenuItemModel(
    val bg: Drawable?,
    val icon: Drawable?,
    val title:Int,
    val position:Int,
    val menuName:Int,
    val dimRatio: String = "1:1",
    var viewBG:Int=R.drawable.unselected_charging_item_bg
)
