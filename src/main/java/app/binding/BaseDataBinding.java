/*
 * Minimal abstract data binding with no variables and no observed fields; subclasses supply their
 * own views, dirty flags and executeBindings.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class BaseDataBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    public static final int EMPTY_INDEX;

    static {
        EMPTY_INDEX = 0;
    }

    public BaseDataBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

}
