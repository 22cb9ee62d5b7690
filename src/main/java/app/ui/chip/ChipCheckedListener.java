/*
 * Forwards a Chip's checked-state changes to the chip's field q. q is read again on each event,
 * and nothing happens while it is null.
 */
package app.ui.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean checked) {
        if (chip.q != null)
            chip.q.onCheckedChanged(v, checked);
    }

}
