package app.ui.menu

import android.view.View
import app.clock.MenuItemModel

/**
 * Argument order differs between methods. The view comes first in setViewState and last in
 * applyMenuFlags, after five Booleans that the compiler cannot tell apart. Keep that order when
 * calling.
 */
interface MenuClickListener {
    /**
     * Binds the menu view.
     *
     * @param view The menu view to bind.
     */
    fun bindView(view: View)

    /**
     * Sets the state of the menu view.
     *
     * @param view    The menu view.
     * @param enabled Whether the view is enabled.
     * @param visible Whether the view is visible.
     */
    fun setViewState(view: View, enabled: Boolean, visible: Boolean)

    /**
     * Applies display flags to the menu view.
     *
     * @param showIcon     Whether to show the icon.
     * @param showLabel    Whether to show the label.
     * @param showDivider  Whether to show a divider.
     * @param isCompact    Whether the view is in compact mode.
     * @param isAlternate  Whether the view is in alternate style.
     * @param view         The menu view.
     */
    fun applyMenuFlags(
        showIcon: Boolean,
        showLabel: Boolean,
        showDivider: Boolean,
        isCompact: Boolean,
        isAlternate: Boolean,
        view: View
    )

    /**
     * Handles a menu item selection.
     *
     * @param item       The selected [MenuItemModel].
     * @param position   The position of the item.
     * @param view       The menu view.
     */
    fun onMenuItemSelected(item: MenuItemModel, position: Int, view: View)

    /**
     * Default implementations for [MenuClickListener] methods.
     */
    object MenuListenerDefaults {

        /**
         * Default implementation to validate the menu item.
         *
         * @param menuItemModel The [MenuItemModel] to validate.
         * @param view The menu view.
         */
        fun validateMenuItem(menuItemModel: MenuItemModel, view: View) {
            // Default implementation does nothing.
        }
    }
}
