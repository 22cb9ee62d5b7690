/*
 * Binding for a layout whose only bound view is its ConstraintLayout root. mapBindings is given a
 * single slot and no id map; the constructor clears the root's tag and stores the binding on the
 * root under R.id.dataBinding. Dirty bit 1 is set at construction and executeBindings only clears
 * it, so hasPendingBindings turns false after the first pass.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class EmptyLayoutBinding extends BindingBase {

    public long dirtyFlags = -1L;

    public EmptyLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot holds just the root, and the two null maps mean no included layout or child id
        // is looked up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private EmptyLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // BindingBase takes the root first, then the component.
        super(root, bindingComponent);
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Nothing is observed, so every field change is ignored.
     */
    @Override
    public final boolean onFieldChange(int index, Object o, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
