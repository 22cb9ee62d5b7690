/*
 * Binds a layout of a root ConstraintLayout, a RecyclerView and a progress bar, and hands the two
 * child views to ProgressListBaseBinding. It has no expressions, so a binding pass only clears
 * dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class RecyclerProgressBinding extends ProgressListBaseBinding {

    public static final SparseIntArray VIEW_IDS =  new SparseIntArray();
    static {
        // The RecyclerView goes to slot 1 and the progress bar to slot 2 of the 3-entry bindings
        // array; slot 0 is the root.
        VIEW_IDS.put(R.id.recyclerView, 1);
        VIEW_IDS.put(R.id.progressBar, 2);
    }

    public RecyclerProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }
    private RecyclerProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
            synchronized(this) {
                    // One pending pass after construction; hasPendingBindings stays true until
                    // executeBindings clears it.
                    dirtyFlags = 0x2L;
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
        // No observed fields, so nothing is reported.
        return false;
    }

    @Override
    public final void updateViews() {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
