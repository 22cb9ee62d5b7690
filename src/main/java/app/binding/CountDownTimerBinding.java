/*
 * Concrete binding for the countdown layout. ViewDataBinding.mapBindings walks the root and fills
 * a 12-slot array, placing each view by its index in viewIndexes. The private constructor casts
 * those slots to view types and hands nine of them up to AodApplyBinding. Construction sets dirty
 * bit 8 and requests a rebind. executeBindings only clears the flags, so hasPendingBindings stays
 * true just until the first pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.count_down.EasyCountDownTextview;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel;

public final class CountDownTimerBinding extends AodApplyBinding {

    /**
     * Child ids take slots 1 to 11, and slot 0 holds the tagged root, which the constructor casts
     * to ConstraintLayout.
     */
    public static final SparseIntArray viewIndexes;

    /**
     * Starts with all bits set, but the constructor replaces this with 8 before the first rebind.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();

        viewIndexes.put(R.id.ifvBackArrow, 1);
        viewIndexes.put(R.id.tvTitle, 2);
        viewIndexes.put(R.id.setTime, 3);
        viewIndexes.put(R.id.circularSeek, 4);
        viewIndexes.put(R.id.easyCounter, 5);
        viewIndexes.put(R.id.start_time_set, 6);
        viewIndexes.put(R.id.start_btn, 7);
        viewIndexes.put(R.id.buttonViews, 8);
        viewIndexes.put(R.id.start_Reset, 9);
        viewIndexes.put(R.id.pause_btn, 10);
        viewIndexes.put(R.id.resume_btn, 11);
    }

    public CountDownTimerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 12 must stay one above the highest index in viewIndexes, or mapBindings has no
        // slot for resume_btn at 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndexes));
    }

    private CountDownTimerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The slots follow viewIndexes: 8 buttonViews, 4 circularSeek, 5 easyCounter, 1
        // ifvBackArrow, 10 pause, 11 resume, 7 start_btn, 9 start_Reset, 6 start_time_set.
        super(bindingComponent, root,
                (View) views[8],
                (ImageView) views[4],
                (EasyCountDownTextview) views[5],
                (ImageFilterView) views[1],
                (MaterialButton) views[10],
                (MaterialButton) views[11],
                (MaterialButton) views[7],
                (MaterialButton) views[9],
                (MaterialButton) views[6]);

        // The set-time text (slot 3) and title text (slot 2) are only cast into locals, so no
        // field exposes them.
        TextView tvSetTime = (TextView) views[3];
        TextView tvTitle = (TextView) views[2];

        ((ConstraintLayout) views[0]).setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets DataBindingUtil return this
        // binding for the view later instead of creating another.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Bit 8 marks the initial bind as pending, so hasPendingBindings is true until
            // executeBindings clears it.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    /**
     * The model is neither stored nor bound, and no rebind is requested.
     */
    @Override
    public final void setViewModel(ApplyWPAODViewModel viewmodel) {

    }

    /**
     * No observables are registered, so no change ever asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int index, Object o, int fieldId) {

        return false;
    }

    /**
     * Sets no view values; the pass only clears every dirty bit under the lock.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }


    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same monitor as the writes in the constructor and executeBindings.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
