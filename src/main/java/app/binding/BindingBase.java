package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings with no observable fields: zero local observers are passed to the superclass.
 */
public abstract class BindingBase extends ViewDataBinding {
    public BindingBase(View root, Object bindingComponent) {
        super(0, root, bindingComponent);
    }
}
