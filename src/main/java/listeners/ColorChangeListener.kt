/*
 * Fills the colour picker's required listener with a no-op.
 */
package listeners

import com.flask.colorpicker.OnColorChangedListener

/** The colour picker dialogs' colour-changed listener: the screens act only on the positive button, so a change does nothing. */
class ColorChangeListener : OnColorChangedListener {
    override fun onColorChanged(selectedColor: Int) {}
}
