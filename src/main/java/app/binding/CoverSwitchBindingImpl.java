/*
 * Binds a layout that has no variables. The constructor locates fourteen views, slots 0 and 1
 * through layout tags and slots 2 to 13 through the static id table. It hands four of them to
 * SwitchCardBinding and schedules one rebind. executeBindings only clears the pending flag, and
 * onFieldChange reports no change because nothing is observed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class CoverSwitchBindingImpl extends SwitchCardBinding {
    /**
     * Maps each child view id to its slot in the binds array, and mapBindings fills those slots by
     * finding the views by id.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.shimmerLayout, 2);
        sViewIds.put(R.id.ifvBackArrow, 3);
        sViewIds.put(R.id.tvTitle, 4);
        sViewIds.put(R.id.cover_top, 5);
        sViewIds.put(R.id.cover_top_img, 6);
        sViewIds.put(R.id.cover_top_text, 7);
        sViewIds.put(R.id.cover_top_text_switch, 8);
        sViewIds.put(R.id.shake_top, 9);
        sViewIds.put(R.id.shake_top_img, 10);
        sViewIds.put(R.id.shake_top_text, 11);
        sViewIds.put(R.id.shake_top_text_switch, 12);
        sViewIds.put(R.id.nativeFrame, 13);
    }

    public long dirtyFlags = -1L;

    public CoverSwitchBindingImpl(androidx.databinding.DataBindingComponent component, View bindingRoot) {
        // Requests 14 slots, one more than the highest index in sViewIds.
        this(component, bindingRoot, ViewDataBinding.mapBindings(component, bindingRoot, 14, null, sViewIds));
    }

    private CoverSwitchBindingImpl(androidx.databinding.DataBindingComponent component, View bindingRoot, Object[] binds) {
        // Slots 8, 3, 13 and 12 become coverTopTextSwitch, iconView, nativeContainer and
        // shakeTopTextSwitch, in the order SwitchCardBinding's constructor takes them.
        super(component, bindingRoot,
                (SwitchCompat) binds[8],
                (ImageFilterView) binds[3],
                (FrameLayout) binds[13],
                (SwitchCompat) binds[12]);
        final ConstraintLayout coverTopLayout = (ConstraintLayout) binds[5];
        final ImageFilterView coverTopIcon = (ImageFilterView) binds[6];
        final TextView coverTopLabel = (TextView) binds[7];
        final ConstraintLayout shakeTopLayout = (ConstraintLayout) binds[9];
        final ImageFilterView shakeTopIcon = (ImageFilterView) binds[10];
        final TextView shakeTopLabel = (TextView) binds[11];
        final Object shimmerLayout = binds[2];
        // A slot stays null when the layout lacks that view, so ShimmerAdBinding.bind runs only
        // when the shimmer view exists.
        if (shimmerLayout != null) {
            ShimmerAdBinding.bind((View) shimmerLayout);
        }
        final TextView titleLabel = (TextView) binds[4];
        ((ConstraintLayout) binds[0]).setTag(null);
        ((ConstraintLayout) binds[1]).setTag(null);
        bindingRoot.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Flag 8 marks the first pass; once executeBindings clears it, hasPendingBindings
            // returns false until a flag is set again.
            dirtyFlags = 8;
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
