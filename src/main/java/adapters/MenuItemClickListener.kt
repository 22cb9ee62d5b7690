/*
 * Handles a menu tap by logging a debug line and an analytics event first, then passing the item,
 * position and view to `MenuClickListener`.
 */
package adapters

import android.util.Log
import android.view.View
import app.clock.MenuItemModel
import app.ui.menu.MenuClickListener
import app.util2.AppUtils

class MenuItemClickListener(
    private val position: Int,
    private val menuClickListener: MenuClickListener,
    private val item: MenuItemModel
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        Log.d("Logger", "menuItem->AdapterCommonEvents")
        AppUtils.logAnalyticsEvent("AdapterCommonEvents_clickBtn","AdapterCommonEvents_clickBtn-->Clicked")
        menuClickListener.onMenuItemSelected(item, position, v)
    }
}
