/*
 * Data binding for a list screen with a header image, empty-state text, progress bar, native ad
 * frame and included shimmer layout. It observes the item handler's empty LiveData, shows its
 * String in emptyText, and sends header image clicks to the presenter's onBackArrowClick. Setters
 * and LiveData changes set bits in dirtyFlags and request a rebind; executeBindings reads and
 * clears those bits and updates only what they mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AdStateModel;
import app.callback.ClickListener;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import menu.MenuClickListener;

public final class NativeWallpaperBinding extends WallpaperListBaseBinding implements ClickListener.Listener {

    /**
     * Maps view ids to slots in the 8-entry bindings array; slots 0 to 3 are not listed here.
     */
    public static final SparseIntArray VIEW_IDS =  new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.shimmerLayout, 4);
        VIEW_IDS.put(R.id.rvFrWPList, 5);
        VIEW_IDS.put(R.id.progressBar, 6);
        VIEW_IDS.put(R.id.nativeFrame, 7);
    }
    public final ClickListener mCallback1;

    public NativeWallpaperBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    private NativeWallpaperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[3]
            , (ImageFilterView) bindings[1]
            , (FrameLayout) bindings[7]
            , (ProgressBar) bindings[6]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[2]
            );
        // binds the included shimmer layout, which checks its required views
        Object shimmerLayout = bindings[4];
        if (shimmerLayout != null) {
            ShimmerAdBinding.bind((View) shimmerLayout);
        }
        this.rootLayout.setTag(null);
        this.headerImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.emptyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ClickListener(this, 1);
            synchronized(this) {
                    // 0x10 marks the first pass, the only one that sets the click listener; it
                    // also falls in mask 0x19, so the empty text is bound on that pass too.
                    dirtyFlags = 0x10L;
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
        boolean changed = false;
        // Only local field 0, the registered empty LiveData, is tracked; with binding id 0 it sets
        // bit 0x1, so the next pass reads its value again.
        if (localFieldId != 0) {
            return false;
        }
        LiveData itemHandlerEmpty = (LiveData) variable;
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setPresenter(MenuClickListener UiHandler) {
        this.mUiHandler = UiHandler;
            synchronized(this) {
                    // Bit 0x2 is in no mask that executeBindings tests, so a new presenter updates
                    // no view; onClick reads it at click time.
                    dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
        requestRebind();
    }
    @Override
    public final void setItemHandler(AdStateModel ItemHandler) {
        this.mItemHandler = ItemHandler;
            synchronized(this) {
                    // 0x8 is in mask 0x19, so the next pass reads empty from the new handler and
                    // moves the LiveData registration to it.
                    dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(11);
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes made during the pass mark a new
        // pass and are not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemHandlerEmptyGetValue = null;
        AdStateModel itemHandler = mItemHandler;
        androidx.lifecycle.LiveData itemHandlerEmpty = null;

        if ((dirtyFlags & 0x19L) != 0) {
                if (itemHandler != null) {
                    // read itemHandler.empty
                    itemHandlerEmpty = itemHandler.empty;
                }
                // Registers the current handler's LiveData in slot 0, or clears the registration
                // when the handler or its empty is null, in which case the text is set to null.
                updateLiveDataRegistration(0, itemHandlerEmpty);

                if (itemHandlerEmpty != null) {
                    itemHandlerEmptyGetValue = (String) itemHandlerEmpty.getValue();
                }
        }
        // E.g. after setItemHandler only 0x8 is set: 0x8 & 0x19 is nonzero, so the text updates,
        // while 0x8 & 0x10 is zero, so the listener is not set again.
        if ((dirtyFlags & 0x10L) != 0) {
            this.headerImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, itemHandlerEmptyGetValue);
        }
    }

    @Override
    public final void onClick(View callbackArg_0, int callbackArg_1) {
        MenuClickListener UiHandler = mUiHandler;
        boolean UiHandlerJavaLangObjectNull = false;

        // Clicks that arrive before setPresenter, or after it is set to null, are ignored.
        UiHandlerJavaLangObjectNull = (UiHandler) != (null);
        if (UiHandlerJavaLangObjectNull) {
            UiHandler.onBackArrowClick(callbackArg_0);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
