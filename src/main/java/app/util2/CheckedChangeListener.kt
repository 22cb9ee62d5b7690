package app.util2

import android.widget.CompoundButton

/**
 * Passes checked-state changes to the action only while the button is pressed, so changes made
 * from code, which leave it unpressed, never reach the action.
 */
class CheckedChangeListener(private val action: (Boolean) -> Unit): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed()) {
            action.invoke(isChecked);
        }
    }
}
