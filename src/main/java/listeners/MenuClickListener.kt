/*
 * Bundles many optional callbacks with empty defaults; an implementer overrides the few it uses
 * and the rest do nothing.
 */
package listeners

import android.view.View
import app.clock.CustomDigitalClockItemModel

/** Menu and option callbacks of the option screens; a screen overrides those it uses. */
interface MenuClickListener {
    /**
     * moveDirection is passed through untouched; its values are chosen by the caller.
     */
    fun onViewPositioned(view: View, moveDirection: Int) {}
    fun onCountChanged(buttonCount: Int) {}
    fun onViewToggled(view: View, isChecked: Boolean, position: Int) {}
    fun onViewOptionChanged(view: View, checked: Boolean, isDragging: Boolean) {}
    fun onTextChanged(pos: Int, text: String?) {}
    fun onLabelChanged(pos: Int, text: String?) {}
    fun onIndexTextChanged(pos: Int, text: String?) {}
    fun onValueChanged(pos: Int, text: String?) {}
    /**
     * The item is nullable, so overrides must handle a click that carries no model.
     */
    fun onItemClicked(item: CustomDigitalClockItemModel?, position: Int) {}
    fun onItemLongClicked(item: CustomDigitalClockItemModel?, position: Int) {}
    fun onPositionSelected(pos: Int) {}
    fun onRefreshRequested() {}
}
