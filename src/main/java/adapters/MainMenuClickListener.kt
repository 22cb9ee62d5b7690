/*
 * Forwards a menu tap, with the item and its position, to `MenuClickListener`, and logs an
 * analytics event only after the callback returns.
 */
package adapters

import android.view.View
import app.clock.MenuItemModel
import app.ui.menu.MenuClickListener
import app.util2.AppUtils

class MainMenuClickListener(
    private val position: Int,
    private val menuClickListener: MenuClickListener,
    private val itemModel: MenuItemModel

) : View.OnClickListener {
    override fun onClick(v: View) {
        menuClickListener.onMenuItemSelected(itemModel, position, v)
        AppUtils.logAnalyticsEvent("AdapterCommon_itemClick","AdapterCommon_itemClick-->Clicked")
    }
}
