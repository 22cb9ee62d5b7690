/*
 * Binds a screen with a preview area and several buttons, and routes their clicks to an
 * AodSettingsModel. The view table fills a bindings array that the constructor passes to the
 * superclass. The constructor then sets dirty bit 8 and requests a rebind, so the first
 * executeBindings attaches four ClickListener objects that call back into onClick with ids 1 to 4.
 * setCallback and setViewModel store their values and mark bits 2 and 4. onClick reads both fields
 * at click time, so a new callback or view model is used on the next click.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel;

import app.callback.ClickListener;
import listeners.AodSettingsModel;
import listeners.MenuClickListener;

public final class ApplyWpAodBinding extends ApplyWallpaperAodBinding implements ClickListener.Listener {
    /**
     * Gives slots 5 to 8 of the bindings array; slots 0 to 4 are not listed here, so mapBindings
     * fills them from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Each callback's id matches the number in its field name, and onClick switches on that id.
     */
    public final ClickListener mCallback4;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    public final ClickListener mCallback1;
    /**
     * Holds the pending-change bits: 2 after setCallback, 4 after setViewModel, 8 for the first
     * listener pass; it is only read or written while holding this object's lock.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.addPreview, 5);
        sViewsWithIds.put(R.id.ifvBackArrow, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.lavSplash, 8);
    }

    @Override // app.binding.ApplyWallpaperAodBinding
    public final void setCallback(AodSettingsModel aodSettingsModel) {
        this.clickListener = aodSettingsModel;
        synchronized (this) {
            // executeBindings acts only on bit 8, so this bit only keeps hasPendingBindings true
            // until the next pass clears it.
            this.mDirtyFlags |= 2;
        }
        // Notifies observers under property id 2 before the rebind runs.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override // app.binding.ApplyWallpaperAodBinding
    public final void setDelegate(MenuClickListener presenter) {
        // Stores the listener only; no dirty bit is set and no rebind is requested.
        this.menuListener = presenter;
    }

    @Override // app.binding.ApplyWallpaperAodBinding
    public final void setViewModel(ApplyWPAODViewModel vm) {
        // No view reads the view model during binding; onClick fetches it when a click arrives.
        this.viewModel = vm;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // The view model uses property id 11, while the callback uses 2.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a set bit has not yet been consumed by executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    public ApplyWpAodBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 9 is the array size, so slots 0 to 8 exist for the casts in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private ApplyWpAodBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on slot order: 5 to 8 come from the id table and 0 to 4 from tagged
        // views; changing the layout or the table without updating these indexes causes a
        // ClassCastException or a null view.
        super(bindingComponent, root, (ConstraintLayout) bindings[5], (MaterialButton) bindings[2], (ImageView) bindings[6], (ImageView) bindings[1], (LottieAnimationView) bindings[8], (MaterialButton) bindings[4], (MaterialButton) bindings[3], (TextView) bindings[7]);
        // Marks every bit as pending during setup; it is replaced by 8 below.
        this.mDirtyFlags = -1L;
        // mapBindings found these views by their tags, and clearing the tags leaves them null
        // after binding.
        actionButton.setTag(null);
        secondImage.setTag(null);
        leftButton.setTag(null);
        rightButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the data binding library find this binding from the root view later.
        root.setTag(R.id.dataBinding, this);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new ClickListener(this, 1);
        synchronized (this) {
            // Flag 8 marks the initial pass that attaches the click listeners
            this.mDirtyFlags = 8L;
        }
        // Schedules executeBindings, which attaches the listeners because bit 8 is set.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a bit set by another thread during
            // this pass stays pending for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only the constructor sets bit 8, so the listeners are attached once; passes caused only
        // by bits 2 or 4 skip this block.
        if ((dirtyFlags & 8) != 0) {
            // Click ids: actionButton 2, secondImage 1, leftButton 4, rightButton 3.
            actionButton.setOnClickListener(this.mCallback2);
            secondImage.setOnClickListener(this.mCallback1);
            leftButton.setOnClickListener(this.mCallback4);
            rightButton.setOnClickListener(this.mCallback3);
        }
    }

    @Override // app.callback.ClickListener.Listener
    public final void onClick(View view, int callbackId) {
        LiveData liveData;
        // Ids 2 and 4 both apply, 3 opens the preview, 1 opens settings, and any other id is
        // ignored.
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId != 3) {
                    if (callbackId != 4) {
                        return;
                    }
                    // Id 4 needs both a callback and a view model; if the view model returns null
                    // LiveData, nothing is called.
                    AodSettingsModel callback = this.clickListener;
                    ApplyWPAODViewModel vm = this.viewModel;
                    boolean result = callback != null;
                    boolean result2 = vm != null;
                    if (result && result2) {
                        liveData = vm.getActivePositionLiveData();
                        if (liveData != null) {
                            // Passes the current active position; for example, if the LiveData
                            // holds 3, the call is onApplyClick(view, 3).
                            callback.onApplyClick(view, (Integer) liveData.getValue());
                        }
                    }
                    return;
                }
                AodSettingsModel aodSettingsModel = this.clickListener;
                boolean result3 = aodSettingsModel != null;
                if (result3) {
                    // The preview request always uses the fixed arguments true and 0.
                    aodSettingsModel.onPreviewClick(view, true, 0);
                    return;
                }
                return;
            }
            AodSettingsModel callback2 = this.clickListener;
            ApplyWPAODViewModel vm2 = this.viewModel;
            // Id 2 follows the same rule as id 4 through a flag: liveData stays null when either
            // field is null or the getter returns null, and hasValue then stops the call.
            boolean hasValue = true;
            boolean result4 = callback2 != null;
            boolean result5 = vm2 != null;
            if (result4 && result5) {
                liveData = vm2.getActivePositionLiveData();
            } else {
                liveData = null;
            }
            if (liveData == null) {
                hasValue = false;
            }
            if (!hasValue) {
                return;
            }
            callback2.onApplyClick(view, (Integer) liveData.getValue());
            return;
        }
        AodSettingsModel aodSettingsModel2 = this.clickListener;
        boolean result6 = aodSettingsModel2 != null;
        if (result6) {
            // Id 1 needs only the callback.
            aodSettingsModel2.onSettingClick(view);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so field changes never trigger a rebind.
        return false;
    }
}
