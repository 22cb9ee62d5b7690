/*
 * Minimal abstract data-binding base for layouts that expose no named views: it forwards the root
 * and binding component to ViewDataBinding with zero observed fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BindingBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    /**
     * The root comes first here, the reverse of the order the superclass call uses.
     */
    public BindingBase(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
