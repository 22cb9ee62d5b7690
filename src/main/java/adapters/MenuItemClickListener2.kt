/*
 * Click handler for a WallpaperAdapter row that leaves exactly one item selected. If the holder's
 * current row isn't already selected, it resets every item's viewBG to unselected, marks that row
 * selected, reports the captured menuItem and bind-time position, and redraws the list. The
 * analytics event is logged on every click.
 */
package adapters

import android.view.View

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

import app.ui.menu.MenuClickListener

import app.clock.MenuItemModel

import app.util2.AppUtils

internal class MenuItemClickListener2(private val viewHolder: WallpaperAdapter.MenuItemViewHolder, private val adapter: WallpaperAdapter, private val menuClickListener: MenuClickListener, private val menuItem: MenuItemModel, private val position: Int ) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            val holder = viewHolder
            val menuPos = position
            val index = holder.bindingAdapterPosition

            // An index out of range, such as -1 while the row is being removed, skips the
            // selection change.
            if (index in adapter.menuItems.indices) {
                val selectedMenuItem = adapter.menuItems[index]

                if (selectedMenuItem.viewBG != R.drawable.selected_charging_item_bg) {
                    for (mItm in adapter.menuItems) {
                        mItm.viewBG = R.drawable.unselected_charging_item_bg
                    }

                    selectedMenuItem.viewBG = R.drawable.selected_charging_item_bg
                    menuClickListener.onMenuItemSelected(menuItem, menuPos, v!!)
                    adapter.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppUtils.logAnalyticsEvent(
            "AdapterDetailCommon_menuItem",
            "AdapterDetailCommon_menuItem-->Clicked"
        )

    }

}
