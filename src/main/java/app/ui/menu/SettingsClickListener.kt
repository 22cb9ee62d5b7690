/*
 * Both methods are abstract and report the index of the switch that changed plus its new state.
 */
package app.ui.menu

/** Handler of the settings screen's display switches, called by its binding. */
interface SettingsClickListener {
    fun onSwitchChanged(switchTap: Boolean, switchIndex: Int, switchName: String, switchTwo: Boolean, switchThree: Boolean)

    fun onLockScreenSwitchChanged(switchIndex: Int, switchTap: Boolean)
}
