/*
 * Binds an item layout whose only exposed view is its ShapeableImageView; there are no variables
 * or observables, so each rebind just clears the pending flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class ImageProgressItemBinding extends ShapeImageBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 holds itemImg and slot 2 progress, with slot 0 the root; only slot 1 is passed to
        // the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemImg, 1);
        sViewsWithIds.put(R.id.progress, 2);
    }

    public long mDirtyFlags = -1L;

    public ImageProgressItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids. If itemImg is not a ShapeableImageView, the cast
        // below throws.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ImageProgressItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding returns it.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Set so the first scheduled pass calls executeBindings once.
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
