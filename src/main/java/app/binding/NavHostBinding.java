/*
 * Binds a two-view layout, a root ConstraintLayout holding a fragment container, with no variables
 * or expressions. Its only state is dirtyFlags, which is set at construction and cleared by the
 * first executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class NavHostBinding extends BaseDataBinding {

    public static final SparseIntArray VIEW_IDS =  new SparseIntArray();
    static {
        // The fragment container goes to slot 1 of the 2-entry bindings array; slot 0 is the root.
        VIEW_IDS.put(R.id.nav_host_fragment, 1);
    }

    public NavHostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }
    private NavHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        FragmentContainerView navHostFragment = (FragmentContainerView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
            synchronized(this) {
                    // Marks one pending pass, so hasPendingBindings returns true until
                    // executeBindings runs.
                    dirtyFlags = 0x1L;
            }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        // No observed fields, so no change is ever reported.
        return false;
    }
    @Override
    public final void executeBindings() {
        // There is nothing to update; clearing the flags is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
