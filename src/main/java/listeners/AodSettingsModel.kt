/*
 * Every callback has an empty default body, so a screen overrides only what it needs and any
 * callback it leaves alone is silently ignored.
 */
package listeners

import android.view.View

/**
 * Option callbacks of the clock apply and design screens (their bindings call the first ones);
 * a screen overrides those it uses.
 */
interface AodSettingsModel {
    fun onPreviewClick(view: View, enabled: Boolean, index: Int) {}
    fun onApplyClick(view: View, index: Int) {}
    fun onSettingClick(view: View) {}
    /**
     * The five flags arrive by position, so callers and overriders must agree on their order.
     */
    fun onOptionsChanged(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean, fifth: Boolean, view: View) {}
    fun onItemSelected(index: Int) {}
    fun onCheckChanged(view: View, alarmChecked: Boolean, batteryChecked: Boolean) {}
    fun onSettingSelected(index: Int, setting: String) {}
    fun onSettingUpdated(index: Int, setting: String) {}
    fun onSettingChanged(index: Int, setting: String) {}
    fun onSettingSaved(index: Int, setting: String) {}
    fun onAction() {}
}
