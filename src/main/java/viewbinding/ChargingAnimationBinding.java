/*
 * Looks up the list screen's views once by id and keeps them in final fields, so a fragment
 * reaches each view without further lookups; bind is the only way to create one.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

/** View binding of the charging animation list (fragment_charging_animation). */
public final class ChargingAnimationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ifvBackArrow;
    public final ImageView selectedImg;
    public final RecyclerView rvFrWPList;
    public final MaterialButton applyBtn;
    public final MaterialButton previewBtn;

    private ChargingAnimationBinding(LinearLayout rootView, ImageView ifvBackArrow, ImageView selectedImg,
            RecyclerView rvFrWPList, MaterialButton applyBtn, MaterialButton previewBtn) {
        this.rootView = rootView;
        this.ifvBackArrow = ifvBackArrow;
        this.selectedImg = selectedImg;
        this.rvFrWPList = rvFrWPList;
        this.applyBtn = applyBtn;
        this.previewBtn = previewBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChargingAnimationBinding bind(View root) {
        // The root must be the layout's LinearLayout, or the cast throws ClassCastException. Each
        // findViewById result is passed through as it comes, so an id not found in the layout
        // shows up as a null field.
        return new ChargingAnimationBinding((LinearLayout) root, root.findViewById(R.id.ifvBackArrow),
                root.findViewById(R.id.selectedImg), root.findViewById(R.id.rvFrWPList),
                root.findViewById(R.id.applyBtn), root.findViewById(R.id.previewBtn));
    }
}
