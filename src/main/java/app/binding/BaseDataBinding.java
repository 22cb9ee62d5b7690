package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding base with no observable fields, hence the zero passed as the field count.
 */
abstract public class BaseDataBinding extends ViewDataBinding {
    public static final int EMPTY_INDEX;

    static {
        EMPTY_INDEX = 0;
    }

    public BaseDataBinding(Object bindingComponent, View root) {
        super(0, root, bindingComponent);
    }

}
