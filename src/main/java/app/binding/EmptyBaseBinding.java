package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with no views exposed and no observable fields.
 */
public abstract class EmptyBaseBinding extends ViewDataBinding {

    public EmptyBaseBinding(Object _bindingComponent, View _root) {
        super(0, _root, _bindingComponent);
    }
}
