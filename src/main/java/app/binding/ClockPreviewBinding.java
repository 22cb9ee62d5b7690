/*
 * Binds a clock preview layout whose views come from a fixed id table and the tagged root. The
 * constructor passes them to the superclass and sets bit 1, so a single rebind is scheduled. That
 * pass only clears the flags, because there are no variables or listeners to apply. With no
 * observed fields, onFieldChange never schedules more work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.AnalogClockView;

public final class ClockPreviewBinding extends AnalogClockSettingsBinding {
    /**
     * Fills slots 1 to 6; slot 0 is the tagged root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.commonClockView, 1);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.top, 2);
        sViewsWithIds.put(R.id.ifvBackArrow, 3);
        sViewsWithIds.put(R.id.mbPreview, 4);
        sViewsWithIds.put(R.id.mbApplyWallpaper, 5);
        sViewsWithIds.put(R.id.lavSplash, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public ClockPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 7 is the array size, covering slots 0 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private ClockPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root, 1 clock view, 3 back arrow, 6 splash, 5 apply button, 4 preview
        // button.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (AnalogClockView) bindings[1], (ImageFilterView) bindings[3], (LottieAnimationView) bindings[6], (MaterialButton) bindings[5], (MaterialButton) bindings[4]);
        this.mDirtyFlags = -1L;
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 only keeps hasPendingBindings true until the first executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // There are no bindings to apply, so clearing the flags is all this pass does.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
