/*
 * Inflates the bedside settings layout and looks up its views once, keeping them as public final
 * fields for the screen to read. inflate is the only way to build one; the private constructor
 * does the lookups. The fields stay tied to the tree inflated first, so each new inflation needs a
 * new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

/** View binding of fragment_bed_time_setting: the views the bedside clock's settings screen reads. */
public final class BedTimeSettingBinding implements ViewBinding {
    private final View root;
    public final View ifvBackArrow;
    public final View timeColor;
    public final View amPmColor;
    public final View dateColor;
    public final View dayColor;
    public final View titleColor;
    public final View imageTimeItem;
    public final View imageAMPMItem;
    public final View imageDateItem;
    public final View imageDayItem;
    public final View imageTitleItem;
    /**
     * The generic result of findViewById is cast to SwitchCompat and RecyclerView on assignment,
     * so a view of another type throws ClassCastException while binding.
     */
    public final SwitchCompat bedEnableSwitch;
    public final RecyclerView recyclerColor;
    public final RecyclerView recyclerBackground;
    public final View btnSaveSettings;

    private BedTimeSettingBinding(View root) {
        this.root = root;
        // Each lookup runs once, here. An id missing from the layout leaves its field null.
        ifvBackArrow = root.findViewById(R.id.ifvBackArrow);
        timeColor = root.findViewById(R.id.timeColor);
        amPmColor = root.findViewById(R.id.amPmColor);
        dateColor = root.findViewById(R.id.dateColor);
        dayColor = root.findViewById(R.id.dayColor);
        titleColor = root.findViewById(R.id.titleColor);
        imageTimeItem = root.findViewById(R.id.imageTimeItem);
        imageAMPMItem = root.findViewById(R.id.imageAMPMItem);
        imageDateItem = root.findViewById(R.id.imageDateItem);
        imageDayItem = root.findViewById(R.id.imageDayItem);
        imageTitleItem = root.findViewById(R.id.imageTitleItem);
        bedEnableSwitch = root.findViewById(R.id.bedEnableSwitch);
        recyclerColor = root.findViewById(R.id.recyclerColor);
        recyclerBackground = root.findViewById(R.id.recyclerBackground);
        btnSaveSettings = root.findViewById(R.id.btnSaveSettings);
    }

    public static BedTimeSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added by hand. This way root is the layout's own root view,
        // which inflating with attach set to true would not return.
        View root = inflater.inflate(R.layout.fragment_bed_time_setting, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return new BedTimeSettingBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
