/*
 * Inflates the guide layout and finds its back arrow and list once, exposing them as fields for
 * the guide screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

/**
 * View binding of the feature guide (fragment_intro_guide): the back arrow and the list of guide
 * entries.
 */
public final class IntroGuideBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageFilterView ifvBackArrow;
    public final RecyclerView introGuideRecycler;

    private IntroGuideBinding(ConstraintLayout rootView, ImageFilterView ifvBackArrow, RecyclerView introGuideRecycler) {
        this.rootView = rootView;
        this.ifvBackArrow = ifvBackArrow;
        this.introGuideRecycler = introGuideRecycler;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated unattached and added by hand only when asked, so the binding keeps the layout's
     * root rather than the parent. parent must be non-null in that case.
     */
    public static IntroGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_intro_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to ConstraintLayout, and each child is cast to its constructor
        // parameter type. A wrong type throws, and a missing id gives null.
        return new IntroGuideBinding((ConstraintLayout) root, root.findViewById(R.id.ifvBackArrow),
                root.findViewById(R.id.introGuideRecycler));
    }
}
