/*
 * Plain ViewBinding holding a ConstraintLayout root and two text views, all set once in the
 * constructor; getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The subtitle comes before the title in the argument list, so swapping them silently swaps
     * the fields.
     */
    public TitleSubtitleBinding(
            ConstraintLayout root,
            TextView subtitleText,
            TextView titleText
    ) {
        this.root = root;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
