/*
 * Binds the alarm list screen's view tree: one pass over the root collects seven view slots, and
 * four of them go to the parent binding as typed references. No variables or observables are
 * bound, so each rebind only clears the pending flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class AlarmListFragmentBinding extends PreviewListBinding {

    /**
     * Maps a view id to its slot in the array that mapBindings fills; slot 0 is the root, so the
     * numbers start at 1.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ifvBackArrow, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.rvCustomAlarm, 3);
        sViewsWithIds.put(R.id.emptyView, 4);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.image, 5);
        sViewsWithIds.put(R.id.tvAddNewAlarm, 6);
    }

    public long mDirtyFlags = -1L;

    public AlarmListFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids above. The casts in the next constructor throw
        // ClassCastException if the layout uses other view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AlarmListFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[6]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding on its root so DataBindingUtil.getBinding can find it later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One pending bit makes the first scheduled pass run executeBindings once.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Nothing is bound here; only the pending flags are cleared.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // Reports whether any change is still waiting to be bound.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
