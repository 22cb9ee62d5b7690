/*
 * Holds the settings screen's views: labels, two icons, five dividers and four switches. A
 * subclass passes them all through the constructor. Passing 1 to the superclass reserves one
 * observed local field. invalidateAll only requests a rebind and sets no dirty bits, so the next
 * pass applies whatever bits the subclass already has pending.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSettingsBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * With no flag set here, a subclass whose flags are already zero does nothing in its next
     * executeBindings.
     */
    @Override public void invalidateAll() { requestRebind(); }
    public final TextView aodLabel;
    public final SwitchCompat aodSwitch;
    public final TextView bedTimeLabel;
    public final TextView dayLabel;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final TextView footerLabel;
    public final TextView generalLabel;
    public final ImageFilterView headerIcon;
    public final TextView headerLabel;
    public final TextView helpLabel;
    public final TextView lockScreenLabel;
    public final SwitchCompat lockScreenSwitch;
    public final TextView miuiLabel;
    public final ImageFilterView navIcon;
    public final TextView navTitle;
    public final TextView nightClockLabel;
    public final TextView nightModeLabel;
    public final SwitchCompat removeWpSwitch;
    public final TextView rowLabel;
    public final TextView screenSaverLabel;
    public final SwitchCompat screenSaverSwitch;
    public final TextView smartLabel;
    public final TextView themeLabel;

    /**
     * The parameter order differs from the field order, so subclasses must follow this signature:
     * navTitle first, then the labels, icons and dividers, and the four switches last.
     */
    public BaseSettingsBinding(Object obj, View view, TextView navTitle, TextView smartLabel, TextView nightClockLabel, TextView dayLabel, TextView footerLabel, TextView helpLabel, ImageFilterView navIcon, TextView nightModeLabel, ImageFilterView headerIcon, TextView headerLabel, View divider5, View divider4, View divider1, View divider3, View divider2, TextView aodLabel, TextView screenSaverLabel, TextView lockScreenLabel, TextView bedTimeLabel, TextView rowLabel, TextView miuiLabel, TextView themeLabel, TextView generalLabel, SwitchCompat removeWpSwitch, SwitchCompat aodSwitch, SwitchCompat screenSaverSwitch, SwitchCompat lockScreenSwitch) {
        // The 1 is the local field count, which matches the single slot 0 that SettingsBinding
        // registers and checks in onFieldChange.
        super(obj, view, 1);
        this.navTitle = navTitle;
        this.smartLabel = smartLabel;
        this.nightClockLabel = nightClockLabel;
        this.dayLabel = dayLabel;
        this.footerLabel = footerLabel;
        this.helpLabel = helpLabel;
        this.navIcon = navIcon;
        this.nightModeLabel = nightModeLabel;
        this.headerIcon = headerIcon;
        this.headerLabel = headerLabel;
        this.divider5 = divider5;
        this.divider4 = divider4;
        this.divider1 = divider1;
        this.divider3 = divider3;
        this.divider2 = divider2;
        this.aodLabel = aodLabel;
        this.screenSaverLabel = screenSaverLabel;
        this.lockScreenLabel = lockScreenLabel;
        this.bedTimeLabel = bedTimeLabel;
        this.rowLabel = rowLabel;
        this.miuiLabel = miuiLabel;
        this.themeLabel = themeLabel;
        this.generalLabel = generalLabel;
        // Switch order is removeWp, aod, screenSaver, lockScreen; SettingsBinding attaches a
        // checked-change listener to each by this position.
        this.removeWpSwitch = removeWpSwitch;
        this.aodSwitch = aodSwitch;
        this.screenSaverSwitch = screenSaverSwitch;
        this.lockScreenSwitch = lockScreenSwitch;
    }
}
