/*
 * Holds a language-selection layout that has no bound expressions. Views are located by resource
 * id and handed to the list base class. The dirty flag only records that the first bind is
 * pending, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class FragmentLanguageSelectBinding extends ListFragmentBinding {
    /**
     * Maps each view's resource id to its slot in the bindings array; slot 0 holds the root
     * layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.viewTopHeader, 1);
        sparseIntArray.put(R.id.backBtn, 2);
        sparseIntArray.put(R.id.tvHomeTitle, 3);
        sparseIntArray.put(R.id.languageRecyclerView, 4);
        sparseIntArray.put(R.id.progressBar, 5);
        sparseIntArray.put(R.id.doneBtn, 6);
    }

    public FragmentLanguageSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private FragmentLanguageSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 2, 6, 4, 5 and 1 are passed in the base class's parameter order, not in slot
        // order.
        super(bindingComponent, view, (ImageFilterView) bindings[2], (MaterialButton) bindings[6], (RecyclerView) bindings[4], (ProgressBar) bindings[5], (View) bindings[1]);
        // the title view is only type-checked, the base class does not keep it
        TextView titleView = (TextView) bindings[3];
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A single bit marks the pending first bind, so hasPendingBindings reports true until
            // executeBindings resets it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change here ever asks for a rebind.
        return false;
    }
}
