/*
 * Wraps an already inflated settings view and finds its controls by id once. It neither inflates
 * nor attaches anything itself.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

/** View binding of fragment_text_only_setting: the views the text-only settings screen reads. */
public final class FragmentTextOnlySettingBinding implements ViewBinding {
    private final View root;
    public final View ifvBackArrow;
    public final RecyclerView recyclerColor;
    public final RecyclerView recyclerBackground;
    public final Spinner spinner;
    public final EditText editTextTextPersonName;
    public final View enterBtn;
    public final View btnSaveSettings;

    /**
     * A missing id leaves its field null. A view of the wrong type for spinner,
     * editTextTextPersonName or the recyclers throws ClassCastException.
     */
    private FragmentTextOnlySettingBinding(View root) {
        this.root = root;
        ifvBackArrow = root.findViewById(R.id.ifvBackArrow);
        recyclerColor = root.findViewById(R.id.recyclerColor);
        recyclerBackground = root.findViewById(R.id.recyclerBackground);
        spinner = root.findViewById(R.id.spinner);
        editTextTextPersonName = root.findViewById(R.id.editTextTextPersonName);
        enterBtn = root.findViewById(R.id.enterBtn);
        btnSaveSettings = root.findViewById(R.id.btnSaveSettings);
    }

    /**
     * The view must be the root of fragment_text_only_setting or contain its ids. The caller keeps
     * the view, and getRoot returns that same view.
     */
    public static FragmentTextOnlySettingBinding bind(View view) {
        return new FragmentTextOnlySettingBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
