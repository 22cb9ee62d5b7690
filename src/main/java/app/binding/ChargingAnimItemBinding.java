/*
 * Binds one row of the charging animation list. inflate creates the row for a RecyclerView parent
 * and checks that the container and image exist. If either is missing, it throws with that view's
 * resource name. The constructor accepts a layoutId, yet getRoot returns the same root for any
 * value.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import androidx.viewbinding.ViewBinding;

public final class ChargingAnimItemBinding implements ViewBinding {

    public final int layoutId;

    public final ConstraintLayout root;

    public final View container;

    public final View imageView;

    public ChargingAnimItemBinding(final ConstraintLayout root, final View container, final View imageView, final int layoutId) {
        this.layoutId = layoutId;
        this.root = root;
        this.container = container;
        this.imageView = imageView;
    }

    public static ChargingAnimItemBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        int id = R.layout.charging_anim_item;
        // attachToRoot is false so the adapter attaches the row, while the parent still supplies
        // layout parameters.
        View root = inflater.inflate(id, parent, false);

        // From here id tracks the view being looked up; if the container is found but the image is
        // not, the exception names R.id.imageView.
        id = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.container;
        View container = ViewBindings.findChildViewById(root, id);
        if (container != null) {
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (imageView != null) {
                return new ChargingAnimItemBinding(
                    (ConstraintLayout) root,
                    container,
                    imageView,
                    0);
            }
        }

        // getResourceName returns the full package:type/name form used in the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The same object getRoot returns, typed as ConstraintLayout so callers need no cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        // Every layout variant shares the ConstraintLayout root
        switch (this.layoutId) {
            default:
                return this.root;
        }
    }
}
