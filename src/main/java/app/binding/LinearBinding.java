/*
 * Holds a linear root layout with one button and one icon, and returns that layout as the view for
 * callers to attach.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LinearBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final ImageView iconView;
    public final LinearLayoutCompat rootLayout;

    public LinearBinding(LinearLayoutCompat rootLayout, MaterialButton actionButton, ImageView iconView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconView = iconView;
    }

    @Override // app.viewbinding.ViewBinding
    public final View getRoot() {
        // Returns the layout given to the constructor, not a copy or a new view.
        return this.rootLayout;
    }
}
