/*
 * Concrete binding for a wallpaper list screen that shows the view model's category in titleText
 * and puts a click listener on the back arrow. setViewModel raises bit 8 and setListHandler raises
 * bit 2, each followed by a rebind request. executeBindings reads and clears the flags; when bit
 * 1, 8 or 16 is set, it re-registers the category LiveData at local index 0 and writes its value
 * into the title. A change to that LiveData reaches onFieldChange, which raises bit 1 so the next
 * pass refreshes the title. onClick hands the clicked view to the list handler when one is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.WallpaperListViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickListener;
import app.ui.menu.MenuClickListener;

public final class WallpaperPreviewBinding extends WallpaperListBinding
        implements ClickListener.Listener {

    public static final SparseIntArray viewIndexes;

    /**
     * Built once in the constructor with this binding as its listener and id 1; the first
     * executeBindings pass attaches it to backArrow.
     */
    public final ClickListener clickListener;
    /**
     * Bits: 1 means the category LiveData changed, 2 the list handler was set, 8 the view model
     * was set, and 16 the initial bind is pending. The -1 is replaced by 16 in the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        // Child ids take slots 4 to 9; slots 0 to 3 are not in this map and are cast directly in
        // the constructor.
        viewIndexes.put(R.id.shimmerLayout, 4);
        viewIndexes.put(R.id.selectedImg, 5);
        viewIndexes.put(R.id.rvFrWPList, 6);
        viewIndexes.put(R.id.nativeFrame, 7);
        viewIndexes.put(R.id.previewBtn, 8);
        viewIndexes.put(R.id.applyBtn, 9);
    }

    public WallpaperPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 10 is one above the highest index, applyBtn at 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexes));
    }

    private WallpaperPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The argument order is fixed by WallpaperListBinding's constructor; slot 9 (applyBtn) is
        // passed first.
        super(bindingComponent, root, (MaterialButton) views[9],
                (ConstraintLayout) views[3], (ImageFilterView) views[1],
                (FrameLayout) views[7], (MaterialButton) views[8],
                (RecyclerView) views[6], (ImageView) views[5], (TextView) views[2]);
        View shimmerLayoutView = (View) views[4];
        // The shimmer view may be absent, so its tag is cleared only when the slot is filled.
        if (shimmerLayoutView != null) shimmerLayoutView.setTag(null);

        container.setTag(null);
        backArrow.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        titleText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // The listener is created before the rebind request so the first executeBindings pass has
        // it to attach.
        this.clickListener = new ClickListener(this, 1);

        synchronized (this) {
            // Bit 16 makes the first pass both attach the click listener and, through mask 0x19,
            // load the title.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;

        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once into a local so the whole pass works on a single model reference.
        WallpaperListViewModel vm = this.viewModel;

        androidx.lifecycle.LiveData categoryLive = null;
        String categoryStr = null;

        // Bits 0x1 (category changed) and 0x8 (view model set) refresh the title
        if ((flags & 0x19L) != 0) {

            // With no view model, categoryLive stays null, so any earlier LiveData registration at
            // index 0 is dropped and the title is set to null.
            if (vm != null) {
                categoryLive = vm.getCategory();
            }

            // Registering at local index 0 is what routes later changes of this LiveData to
            // onFieldChange with index 0.
            updateLiveDataRegistration(0, categoryLive);

            if (categoryLive != null) categoryStr = (String) categoryLive.getValue();
        }

        // Bit 16 is set only in this class's constructor, so the listener is attached on the first
        // pass and left alone afterwards.
        if ((flags & 0x10L) != 0) {
            backArrow.setOnClickListener(this.clickListener);
        }

        // For example, after setViewModel the flags are 8 and 8 & 0x19 = 8, so the title is
        // rewritten; after only setListHandler the flags are 2 and 2 & 0x19 = 0, so it is not.
        if ((flags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, categoryStr);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object o, int fieldId) {
        // Only index 0, the category LiveData, is observed; any other index returns false.
        if (index != 0) return false;
        return onChangeViewModelCategory((LiveData) o, fieldId);
    }

    private boolean onChangeViewModelCategory(LiveData<String> liveData, int fieldId) {
        // LiveData changes arrive with field id 0; returning true after setting bit 1 makes
        // ViewDataBinding schedule a rebind that refreshes the title.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setListHandler(MenuClickListener listHandler) {
        this.listHandler = listHandler;
        synchronized (this) {
            // Bit 2 is outside both masks tested in executeBindings, so setting a handler changes
            // no view; onClick reads the field when the click happens.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setViewModel(WallpaperListViewModel viewmodel) {
        this.viewModel = viewmodel;
        synchronized (this) {
            // Bit 8 is in mask 0x19, so the next pass calls getCategory on the new model and
            // re-registers the result.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int position) {
        // Read once into a local so the null check and the call use the same reference; with no
        // handler the click is ignored, and position is not used.
        final MenuClickListener listener = this.listHandler;
        boolean handled;

        if (listener != null) handled = true;
        else handled = false;

        if (handled) listener.bindView(view);
    }
}
