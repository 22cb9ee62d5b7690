/*
 * Binds a menu item layout that has no variables. The constructor finds three views, slot 0
 * through its layout tag and slots 1 and 2 through sViewIds, and schedules a single rebind.
 * Nothing is observed, so executeBindings only clears dirtyFlags and onFieldChange returns false
 * whatever it receives.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class MainItemBindingImpl extends EmptyBaseBinding {
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.menuItem, 1);
        sViewIds.put(R.id.ivMainItemIcon, 2);
    }

    public long dirtyFlags = -1L;

    public MainItemBindingImpl(androidx.databinding.DataBindingComponent component, View bindingRoot) {
        // Three slots: the tagged root plus the two ids in sViewIds.
        this(component, bindingRoot, ViewDataBinding.mapBindings(component, bindingRoot, 3, null, sViewIds));
    }

    private MainItemBindingImpl(androidx.databinding.DataBindingComponent component, View bindingRoot, Object[] binds) {
        super(component, bindingRoot);

        final ImageFilterView mainItemIcon = (ImageFilterView) binds[2];
        final ConstraintLayout menuContainer = (ConstraintLayout) binds[1];
        final ConstraintLayout rootContainer = (ConstraintLayout) binds[0];

        // Only the root carried a binding tag to clear; the other two views were found by id.
        rootContainer.setTag(null);
        bindingRoot.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Flag 1 marks the initial pass; once executeBindings clears it, hasPendingBindings
            // returns false.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
