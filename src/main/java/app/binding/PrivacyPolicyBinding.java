/*
 * Concrete binding for a privacy-policy screen, built on ContainerBaseBinding. mapBindings fills a
 * 7-slot array: bg, tvPrivacyTitle, privacyText and btnPrivacyProceed take slots 3 to 6, slot 1 is
 * cast to FrameLayout for the base, and slot 2 is an optional included view. That included view is
 * bound through NativeAdButtonTopBinding.bind. If an observable registered at local index 0
 * changes, dirty bit 1 is set. executeBindings only clears the flags and updateViews is empty, so
 * a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class PrivacyPolicyBinding extends ContainerBaseBinding {

    public static final SparseIntArray viewIndexes;

    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.bg, 3);
        viewIndexes.put(R.id.tvPrivacyTitle, 4);
        viewIndexes.put(R.id.privacyText, 5);
        viewIndexes.put(R.id.btnPrivacyProceed, 6);
    }

    public PrivacyPolicyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexes));
    }

    private PrivacyPolicyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base receives FrameLayout slot 1, image slot 3 (bg), button slot 6 and text slot 5,
        // in that order.
        super(bindingComponent, root, (FrameLayout) views[1], (ImageView) views[3], (MaterialButton) views[6], (TextView) views[5]);
        TextView privacyTitle = (TextView) views[4];
        // container is the base field filled from slot 1; its tag and the root's are cleared once
        // mapBindings has matched them.
        this.container.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        View includedView = (View) views[2];
        // Slot 2 is null when the layout has no included view, hence the check before binding it.
        if (includedView != null) {
            NativeAdButtonTopBinding.bind(includedView);
        }
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Bit 2 marks the initial bind as pending until executeBindings clears it.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object o, int fieldId) {
        // Only local field 0 is handled; any other index returns false and triggers no rebind.
        if (index == 0) {
            return this.onChangeViewModelReminderReadAloud((ObservableBoolean) o, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelReminderReadAloud(ObservableBoolean flag, int fieldId) {
        // Field id 0 means the whole observable changed; returning true makes ViewDataBinding
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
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

    /**
     * Empty override of the base class hook, so nothing is refreshed through it.
     */
    @Override
    public final void updateViews() {}
}
