/*
 * Inflates one option row and finds its text, image and check mark, so an adapter can fill the row
 * without repeated lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

/** View binding of one row of the digital clock's font, colour and background lists. */
public final class OptionItemBinding implements ViewBinding {
    public final FrameLayout mainItem;
    public final TextView fontStyle;
    public final ImageView imgVideo;
    public final View checkImage;

    private OptionItemBinding(FrameLayout mainItem, TextView fontStyle, ImageView imgVideo, View checkImage) {
        this.mainItem = mainItem;
        this.fontStyle = fontStyle;
        this.imgVideo = imgVideo;
        this.checkImage = checkImage;
    }

    public static OptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies the layout params, but the row is attached only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_clock_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a FrameLayout, which serves as both mainItem and getRoot. fontStyle and
        // imgVideo must be a TextView and an ImageView.
        return new OptionItemBinding((FrameLayout) root, root.findViewById(R.id.fontStyle),
                root.findViewById(R.id.imgVideo), root.findViewById(R.id.checkImage));
    }

    @Override
    public View getRoot() {
        return mainItem;
    }
}
