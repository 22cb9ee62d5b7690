/*
 * Binds a settings screen's views to a wallpaper settings view model, and sends their clicks to a
 * presenter or a list handler. The constructor places the inflated layout's views into the slots
 * the base class holds, creates one ClickListener per clickable option and schedules a first full
 * bind. Setters and LiveData change callbacks record what changed as bits in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, re-reads only the affected LiveData,
 * and writes the switch, two texts and the selected or unselected backgrounds of the option icons.
 * Clicks arrive in onClick, which dispatches on the listener id.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.WallpaperCommonSettingViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.menu.AodSettingsModel;
import app.ui.menu.MenuClickListener;
import app.clock.ToggleItemModel;
import app.callback.ClickListener;
import util.DrawableLoader;

/**
 * Concrete binding for one layout. It fills the inherited view fields and the inherited
 * mListHandler, mPresenter and mViewModel fields, and it is itself the ClickListener.Listener that
 * every mCallback forwards to. Four rows of icons each highlight the icon whose number matches the
 * position of one ToggleItemModel LiveData: icons 01–05 and 18 (setTextColor), 06–17
 * (setBackgroundColor), 21–32 (setIcon) and 33–37 (setSize). Icon 19 stands apart and only
 * forwards its click to the list handler.
 */
public final class WallpaperSettingsBinding extends WallpaperCommonSettingBinding implements ClickListener.Listener {

    /**
     * Views that have an id but no binding expression, mapped to array slots 40–49 that
     * mapBindings fills. Slot 43 is the only one of them handed to the base constructor, as an
     * AppCompatSpinner. Every slot must stay below 50, the array size passed to mapBindings, and
     * must not collide with 0–39, which hold the root and the bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view1, 40);
        sViewsWithIds.put(R.id.tvTxtColor, 41);
        sViewsWithIds.put(R.id.tvTxtSize, 42);
        sViewsWithIds.put(R.id.spFontSize, 43);
        sViewsWithIds.put(R.id.titleSelectBgColor, 44);
        sViewsWithIds.put(R.id.view2, 45);
        sViewsWithIds.put(R.id.titleSelectBgImg, 46);
        sViewsWithIds.put(R.id.view3, 47);
        sViewsWithIds.put(R.id.titleSelectPosition, 48);
        // Slots 40 to 49 cover ten ids; together with the forty bound views in slots 0 to 39 they
        // fill the 50-slot array exactly, so adding a view here means growing that size.
        sViewsWithIds.put(R.id.view4, 49);
    }
    // listeners, each one named after its source id
    public final ClickListener mCallback29;
    /**
     * One listener per clickable option, created in the constructor and attached during the first
     * executeBindings pass. The number in each name is the id the listener was built with, which
     * is also the sourceId onClick switches on. It is not the number of the icon it is attached
     * to; for example, mCallback13 goes on optionIcon17.
     */
    public final ClickListener mCallback30;
    public final ClickListener mCallback8;
    public final ClickListener mCallback6;
    public final ClickListener mCallback18;
    public final ClickListener mCallback7;
    public final ClickListener mCallback28;
    public final ClickListener mCallback4;
    public final ClickListener mCallback16;
    public final ClickListener mCallback17;
    public final ClickListener mCallback5;
    public final ClickListener mCallback26;
    public final ClickListener mCallback2;
    public final ClickListener mCallback14;
    /**
     * Id 1 is the only listener whose click goes to the list handler rather than the presenter; it
     * is attached to optionIcon19.
     */
    public final ClickListener mCallback1;
    public final ClickListener mCallback15;
    public final ClickListener mCallback27;
    public final ClickListener mCallback3;
    public final ClickListener mCallback24;
    public final ClickListener mCallback36;
    public final ClickListener mCallback11;
    public final ClickListener mCallback23;
    public final ClickListener mCallback13;
    public final ClickListener mCallback25;
    public final ClickListener mCallback12;
    public final ClickListener mCallback33;
    public final ClickListener mCallback9;
    public final ClickListener mCallback21;
    public final ClickListener mCallback35;
    public final ClickListener mCallback22;
    public final ClickListener mCallback34;
    public final ClickListener mCallback10;
    public final ClickListener mCallback31;
    public final ClickListener mCallback19;
    public final ClickListener mCallback20;
    public final ClickListener mCallback32;

    /**
     * Entry point used when inflating. It first maps the root's view tree into a 50-slot array and
     * then delegates, so every view is already located before any field of this class is assigned.
     */
    public WallpaperSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and puts each view in the slot named by its
        // binding tag or by sViewsWithIds. Passing null for included layouts means no nested
        // bindings are expected. A view absent from the layout leaves its slot null, and the casts
        // in the next constructor then pass that null on to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, null, sViewsWithIds));
    }
    /**
     * Receives the mapped views. The order of the casts below is the base constructor's parameter
     * order, so swapping two entries binds the wrong view to a field even though every
     * ImageFilterView cast still succeeds.
     */
    private WallpaperSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the text input, 4 the switch, 2 the status text and 43 the spinner; every
        // other slot from 1 to 39 is an ImageFilterView. The slots are not passed in ascending
        // order; for example, 16 and 10 follow 22, and 1 follows 3. Keep this list aligned with
        // the base parameters rather than sorting it.
        super(bindingComponent, root
            , (ImageFilterView) bindings[5]
            , (ImageFilterView) bindings[6]
            , (ImageFilterView) bindings[7]
            , (ImageFilterView) bindings[8]
            , (ImageFilterView) bindings[9]
            , (ImageFilterView) bindings[11]
            , (ImageFilterView) bindings[12]
            , (ImageFilterView) bindings[13]
            , (ImageFilterView) bindings[14]
            , (ImageFilterView) bindings[15]
            , (ImageFilterView) bindings[17]
            , (ImageFilterView) bindings[18]
            , (ImageFilterView) bindings[19]
            , (ImageFilterView) bindings[20]
            , (ImageFilterView) bindings[21]
            , (ImageFilterView) bindings[22]
            , (ImageFilterView) bindings[16]
            , (ImageFilterView) bindings[10]
            , (TextInputEditText) bindings[3]
            , (ImageFilterView) bindings[1]
            , (ImageFilterView) bindings[23]
            , (ImageFilterView) bindings[24]
            , (ImageFilterView) bindings[25]
            , (ImageFilterView) bindings[26]
            , (ImageFilterView) bindings[27]
            , (ImageFilterView) bindings[29]
            , (ImageFilterView) bindings[30]
            , (ImageFilterView) bindings[31]
            , (ImageFilterView) bindings[32]
            , (ImageFilterView) bindings[33]
            , (ImageFilterView) bindings[34]
            , (ImageFilterView) bindings[28]
            , (ImageFilterView) bindings[35]
            , (ImageFilterView) bindings[36]
            , (ImageFilterView) bindings[37]
            , (ImageFilterView) bindings[38]
            , (ImageFilterView) bindings[39]
            , (AppCompatSpinner) bindings[43]
            , (SwitchCompat) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the bound views, now that each view is
        // held in a field. The forty calls cover every bound slot from 0 to 39, including the root
        // ConstraintLayout in slot 0.
        this.optionIcon01.setTag(null);
        this.optionIcon02.setTag(null);
        this.optionIcon03.setTag(null);
        this.optionIcon04.setTag(null);
        this.optionIcon05.setTag(null);
        this.optionIcon06.setTag(null);
        this.optionIcon07.setTag(null);
        this.optionIcon08.setTag(null);
        this.optionIcon09.setTag(null);
        this.optionIcon10.setTag(null);
        this.optionIcon11.setTag(null);
        this.optionIcon12.setTag(null);
        this.optionIcon13.setTag(null);
        this.optionIcon14.setTag(null);
        this.optionIcon15.setTag(null);
        this.optionIcon16.setTag(null);
        this.optionIcon17.setTag(null);
        this.optionIcon18.setTag(null);
        this.searchInput.setTag(null);
        this.optionIcon19.setTag(null);
        this.optionIcon21.setTag(null);
        this.optionIcon22.setTag(null);
        this.optionIcon23.setTag(null);
        this.optionIcon24.setTag(null);
        this.optionIcon25.setTag(null);
        this.optionIcon26.setTag(null);
        this.optionIcon27.setTag(null);
        this.optionIcon28.setTag(null);
        this.optionIcon29.setTag(null);
        this.optionIcon30.setTag(null);
        this.optionIcon31.setTag(null);
        this.optionIcon32.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.optionIcon33.setTag(null);
        this.optionIcon34.setTag(null);
        this.optionIcon35.setTag(null);
        this.optionIcon36.setTag(null);
        this.optionIcon37.setTag(null);
        this.enableSwitch.setTag(null);
        this.statusText.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag id, so code
        // holding only the root view can look the binding up again.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback29 = new ClickListener(this, 29);
        // Each ClickListener keeps this binding and its id. Ids 1 to 36 are exactly the cases of
        // onClick, so a new option needs a new id, a matching case there and a setOnClickListener
        // call in the 0x400 block of executeBindings.
        mCallback30 = new ClickListener(this, 30);
        mCallback8 = new ClickListener(this, 8);
        mCallback6 = new ClickListener(this, 6);
        mCallback18 = new ClickListener(this, 18);
        mCallback7 = new ClickListener(this, 7);
        mCallback28 = new ClickListener(this, 28);
        mCallback4 = new ClickListener(this, 4);
        mCallback16 = new ClickListener(this, 16);
        mCallback17 = new ClickListener(this, 17);
        mCallback5 = new ClickListener(this, 5);
        mCallback26 = new ClickListener(this, 26);
        mCallback2 = new ClickListener(this, 2);
        mCallback14 = new ClickListener(this, 14);
        // Id 1 is built like the others but is routed differently in onClick, to the list handler
        // instead of the presenter.
        mCallback1 = new ClickListener(this, 1);
        mCallback15 = new ClickListener(this, 15);
        mCallback27 = new ClickListener(this, 27);
        mCallback3 = new ClickListener(this, 3);
        mCallback24 = new ClickListener(this, 24);
        mCallback36 = new ClickListener(this, 36);
        mCallback11 = new ClickListener(this, 11);
        mCallback23 = new ClickListener(this, 23);
        mCallback13 = new ClickListener(this, 13);
        mCallback25 = new ClickListener(this, 25);
        mCallback12 = new ClickListener(this, 12);
        mCallback33 = new ClickListener(this, 33);
        mCallback9 = new ClickListener(this, 9);
        mCallback21 = new ClickListener(this, 21);
        mCallback35 = new ClickListener(this, 35);
        mCallback22 = new ClickListener(this, 22);
        mCallback34 = new ClickListener(this, 34);
        mCallback10 = new ClickListener(this, 10);
        mCallback31 = new ClickListener(this, 31);
        mCallback19 = new ClickListener(this, 19);
        mCallback20 = new ClickListener(this, 20);
        mCallback32 = new ClickListener(this, 32);
        // Both dirty words are read and written under this same monitor by the setters, the change
        // callbacks and executeBindings, so an update from one of them is never half-visible to
        // another.
        synchronized(this) {
                // 0x400 is the bit tied to no variable. Every group mask in executeBindings
                // includes it, so setting it alone makes the first pass read all seven LiveData
                // and draw every view. It is also the only bit that attaches the listeners.
                // Example: 0x400 & 0x508 = 0x400, which is non-zero, so the first pass draws the
                // setTextColor icons.
                mDirtyFlags = 0x400L;
                mDirtyFlags_1 = 0L;
        }
        // Schedules executeBindings rather than running it now. Until that pass, or an explicit
        // executePendingBindings, the views keep their layout defaults and have no click
        // listeners.
        requestRebind();
    }

    /**
     * Reports whether executeBindings still has work to do: true while any bit of either word is
     * set, including the 0x400 bit the constructor sets.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags_1 is only ever cleared in this class, so in practice the answer depends
            // on mDirtyFlags alone.
            if (mDirtyFlags == 0 && mDirtyFlags_1 == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Stores the handler that optionIcon19's click reaches. Its bit 0x80 is in none of
     * executeBindings' masks, so the rebind requested here redraws nothing. onClick reads
     * mListHandler at click time, which is why a new handler takes effect without re-attaching any
     * listener.
     */
    @Override
    public final void setListHandler(MenuClickListener ListHandler) {
        this.mListHandler = ListHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that one of its bindable properties changed; the integer
        // is the property id this class uses for the list handler.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Stores the presenter that receives every option click except optionIcon19's. As with the
     * list handler, bit 0x200 matches no mask in executeBindings, so nothing is redrawn. Passing
     * null makes those clicks do nothing, because each case in onClick null-checks the presenter.
     */
    @Override
    public final void setPresenter(AodSettingsModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Replaces the view model whose LiveData drive all the views. Bit 0x100 is part of every group
     * mask, so the next pass re-reads all seven LiveData from the new model, moves each
     * registration over to them and redraws every bound view. Passing null drops the registrations
     * and resets the views: the switch turns unchecked, both texts become null and every icon
     * shows the unselected background.
     */
    @Override
    public final void setViewModel(WallpaperCommonSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the index given to
     * updateLiveDataRegistration in executeBindings, 0 to 6, and maps to dirty bits 0x1 to 0x40 in
     * that order. Returning true marks the change as relevant, and the library then requests a
     * rebind; returning false leaves the views as they are.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            // Slot 0 is the switch's LiveData. It is handled inline here, but it follows the same
            // rule as the helpers below: only a fieldId of 0 sets its bit.
            case 0 :
                // fieldId 0 is the whole-object change id; any other field id leaves the flags
                // untouched and the method returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            // Slots 1 to 6 each go to one helper. Each helper sets exactly one bit, so only the
            // view group that depends on that LiveData is redrawn.
            case 1 :
                return onChangeViewModelTitleLiveData(fieldId);
            case 2 :
                return onChangeViewModelSavedTextLiveData(fieldId);
            case 3 :
                return onChangeViewModelTextColorObservable(fieldId);
            case 4 :
                return onChangeViewModelBgColorObservable(fieldId);
            case 5 :
                return onChangeViewModelBgImageObservable(fieldId);
            case 6 :
                return onChangeViewModelPositionObservable(fieldId);
            // Indexes above 6 are never registered in this class, so they never mark anything
            // dirty.
            default :
                return false;
        }
    }
    /**
     * Marks the status text as stale; executeBindings then re-reads titleLiveData under mask
     * 0x502.
     */
    public final boolean onChangeViewModelTitleLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * Marks the search input text as stale; it is re-read and redrawn under mask 0x504.
     */
    public final boolean onChangeViewModelSavedTextLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Marks the highlight of icons 01–05 and 18, whose clicks call setTextColor, as stale; it is
     * redrawn under mask 0x508.
     */
    public final boolean onChangeViewModelTextColorObservable(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    /**
     * Marks the highlight of icons 06–17, whose clicks call setBackgroundColor, as stale; it is
     * redrawn under mask 0x510.
     */
    public final boolean onChangeViewModelBgColorObservable(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    /**
     * Marks the highlight of icons 21–32, whose clicks call setIcon, as stale; it is redrawn under
     * mask 0x520.
     */
    public final boolean onChangeViewModelBgImageObservable(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    /**
     * Marks the highlight of icons 33–37, whose clicks call setSize, as stale; it is redrawn under
     * mask 0x540.
     */
    public final boolean onChangeViewModelPositionObservable(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the pending bind in two phases. First, each group whose bit is set reads its LiveData
     * into locals and computes backgrounds. Then the same masks decide which views are written.
     * The locals default to false, null and position 0, so a group whose LiveData or value is
     * missing still writes a defined state rather than skipping its views.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears both words in one locked step. A change that arrives while this method
        // runs therefore sets fresh bits and triggers another pass instead of being lost. Only the
        // copy of the first word is used below.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Reads the field once, so the whole pass works on one view model even if setViewModel
        // runs in the meantime.
        WallpaperCommonSettingViewModel viewModel = mViewModel;
        // Locals for every value the apply phase may write. A group whose mask is clear leaves its
        // locals at these defaults, and the matching apply block is skipped by the same test, so
        // the defaults never reach a view.
        androidx.lifecycle.LiveData viewModelEnableWPTextObservable = null;
        boolean enableWPTextObservableValue = false;
        androidx.lifecycle.LiveData viewModelTitleLiveData = null;
        String viewModelTitle = null;
        androidx.lifecycle.LiveData viewModelSavedTextLiveData = null;
        String viewModelSavedText = null;
        androidx.lifecycle.LiveData viewModelTextColorObservable = null;
        ToggleItemModel viewModelTextColorObservableValue = null;
        int viewModelTextColorObservableValuePosition = 0;
        boolean viewModelTextColorObservableValuePosition1 = false;
        boolean viewModelTextColorObservableValuePosition2 = false;
        boolean viewModelTextColorObservableValuePosition3 = false;
        boolean viewModelTextColorObservableValuePosition4 = false;
        boolean viewModelTextColorObservableValuePosition5 = false;
        boolean viewModelTextColorObservableValuePosition6 = false;
        androidx.lifecycle.LiveData viewModelBgColorObservable = null;
        ToggleItemModel viewModelBgColorObservableValue = null;
        int viewModelBgColorObservableValuePosition = 0;
        boolean viewModelBgColorObservableValuePosition1 = false;
        boolean viewModelBgColorObservableValuePosition2 = false;
        boolean viewModelBgColorObservableValuePosition3 = false;
        boolean viewModelBgColorObservableValuePosition4 = false;
        boolean viewModelBgColorObservableValuePosition5 = false;
        boolean viewModelBgColorObservableValuePosition6 = false;
        boolean viewModelBgColorObservableValuePosition7 = false;
        boolean viewModelBgColorObservableValuePosition8 = false;
        boolean viewModelBgColorObservableValuePosition9 = false;
        boolean viewModelBgColorObservableValuePosition10 = false;
        boolean viewModelBgColorObservableValuePosition11 = false;
        boolean viewModelBgColorObservableValuePosition12 = false;
        androidx.lifecycle.LiveData viewModelBgImageObservable = null;
        ToggleItemModel viewModelBgImageObservableValue = null;
        int viewModelBgImageObservableValuePosition = 0;
        boolean viewModelBgImageObservableValuePosition1 = false;
        boolean viewModelBgImageObservableValuePosition2 = false;
        boolean viewModelBgImageObservableValuePosition3 = false;
        boolean viewModelBgImageObservableValuePosition4 = false;
        boolean viewModelBgImageObservableValuePosition5 = false;
        boolean viewModelBgImageObservableValuePosition6 = false;
        boolean viewModelBgImageObservableValuePosition7 = false;
        boolean viewModelBgImageObservableValuePosition8 = false;
        boolean viewModelBgImageObservableValuePosition9 = false;
        boolean viewModelBgImageObservableValuePosition10 = false;
        boolean viewModelBgImageObservableValuePosition11 = false;
        boolean viewModelBgImageObservableValuePosition12 = false;
        androidx.lifecycle.LiveData positionObservable = null;
        ToggleItemModel viewModelPositionObservableValue = null;
        int viewModelPositionObservableValuePosition = 0;
        boolean viewModelPositionObservableValuePosition1 = false;
        boolean viewModelPositionObservableValuePosition2 = false;
        boolean viewModelPositionObservableValuePosition3 = false;
        boolean viewModelPositionObservableValuePosition4 = false;
        boolean viewModelPositionObservableValuePosition5 = false;
        // One background per option icon. Each is computed and applied under the same group mask,
        // so a null one is never passed to setBackground.
        Drawable optionIcon01AndroidDrawableBgItemSelectedOptionIcon01AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon02AndroidDrawableBgItemSelectedOptionIcon02AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon03AndroidDrawableBgItemSelectedOptionIcon03AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon04AndroidDrawableBgItemSelectedOptionIcon04AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon05AndroidDrawableBgItemSelectedOptionIcon05AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon06AndroidDrawableBgItemSelectedOptionIcon06AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon07AndroidDrawableBgItemSelectedOptionIcon07AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon08AndroidDrawableBgItemSelectedOptionIcon08AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon09AndroidDrawableBgItemSelectedOptionIcon09AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon10AndroidDrawableBgItemSelectedOptionIcon10AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon11AndroidDrawableBgItemSelectedOptionIcon11AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon12AndroidDrawableBgItemSelectedOptionIcon12AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon13AndroidDrawableBgItemSelectedOptionIcon13AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon14AndroidDrawableBgItemSelectedOptionIcon14AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon15AndroidDrawableBgItemSelectedOptionIcon15AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon16AndroidDrawableBgItemSelectedOptionIcon16AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon17AndroidDrawableBgItemSelectedOptionIcon17AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon18AndroidDrawableBgItemSelectedOptionIcon18AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon21AndroidDrawableBgItemSelectedOptionIcon21AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon22AndroidDrawableBgItemSelectedOptionIcon22AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon23AndroidDrawableBgItemSelectedOptionIcon23AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon24AndroidDrawableBgItemSelectedOptionIcon24AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon25AndroidDrawableBgItemSelectedOptionIcon25AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon26AndroidDrawableBgItemSelectedOptionIcon26AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon27AndroidDrawableBgItemSelectedOptionIcon27AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon28AndroidDrawableBgItemSelectedOptionIcon28AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon29AndroidDrawableBgItemSelectedOptionIcon29AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon30AndroidDrawableBgItemSelectedOptionIcon30AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon31AndroidDrawableBgItemSelectedOptionIcon31AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon32AndroidDrawableBgItemSelectedOptionIcon32AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon33AndroidDrawableBgItemSelectedOptionIcon33AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon34AndroidDrawableBgItemSelectedOptionIcon34AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon35AndroidDrawableBgItemSelectedOptionIcon35AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon36AndroidDrawableBgItemSelectedOptionIcon36AndroidDrawableBgItemUnselected = null;
        Drawable optionIcon37AndroidDrawableBgItemSelectedOptionIcon37AndroidDrawableBgItemUnselected = null;

        // 0x57f combines the seven LiveData bits 0x1–0x40, the view model bit 0x100 and the
        // initial bit 0x400. It leaves out 0x80 and 0x200, so a pass caused only by setListHandler
        // or setPresenter reads nothing here.
        if ((dirtyFlags & 0x57fL) != 0) {


            // Each group mask is its LiveData bit plus 0x100 and 0x400, so a group is re-read when
            // its own LiveData fires, when the view model is replaced or on the first pass.
            // Example: after only the switch LiveData fires, dirtyFlags is 0x1; 0x1 & 0x501 is
            // non-zero while 0x1 & 0x502 is zero, so the title is not re-read.
            if ((dirtyFlags & 0x501L) != 0) {

                    // With a null view model the LiveData local stays null, and the registration
                    // call below then removes any observer held at that index.
                    if (viewModel != null) {
                        // read viewModel.enableWPTextObservable
                        viewModelEnableWPTextObservable = viewModel.enableWPTextObservable;
                    }
                // Registers or replaces the observer at index 0, so later changes come back
                // through onFieldChange with localFieldId 0. The library keeps one registration
                // per index, so each LiveData needs its own index. The value is then passed
                // through safeUnbox, so a null LiveData or a null value gives false and the switch
                // shows unchecked.
                updateLiveDataRegistration(0, viewModelEnableWPTextObservable);


                // read safeUnbox(viewModel.enableWPTextObservable.value)
                enableWPTextObservableValue = ViewDataBinding.safeUnbox(viewModelEnableWPTextObservable != null ? (Boolean) viewModelEnableWPTextObservable.getValue() : null);
            }
            // Title group. A null LiveData or null value leaves viewModelTitle null, which then
            // clears the status text.
            if ((dirtyFlags & 0x502L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleLiveData
                        viewModelTitleLiveData = viewModel.titleLiveData;
                    }
                updateLiveDataRegistration(1, viewModelTitleLiveData);


                if (viewModelTitleLiveData != null) {
                    // read viewModel.titleLiveData.value
                    viewModelTitle = (String) viewModelTitleLiveData.getValue();
                }
            }
            // Saved text group, which feeds the search input. As with the title, a null LiveData
            // or value reaches setText as null and the field shows empty.
            if ((dirtyFlags & 0x504L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.savedTextLiveData
                        viewModelSavedTextLiveData = viewModel.savedTextLiveData;
                    }
                updateLiveDataRegistration(2, viewModelSavedTextLiveData);


                if (viewModelSavedTextLiveData != null) {
                    // read viewModel.savedTextLiveData.value
                    viewModelSavedText = (String) viewModelSavedTextLiveData.getValue();
                }
            }
            // First highlight group: a ToggleItemModel LiveData whose position field decides which
            // of six icons gets the selected background.
            if ((dirtyFlags & 0x508L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textColorObservable
                        viewModelTextColorObservable = viewModel.textColorObservable;
                    }
                updateLiveDataRegistration(3, viewModelTextColorObservable);


                // The value is cast to ToggleItemModel, the type this group reads position from; a
                // value of another type would throw ClassCastException here.
                if (viewModelTextColorObservable != null) {
                    // read viewModel.textColorObservable.value
                    viewModelTextColorObservableValue = (ToggleItemModel) viewModelTextColorObservable.getValue();
                }


                // A null LiveData or null value leaves the position at 0. That matches none of the
                // tested positions 1–6, so all six icons fall back to the unselected background.
                if (viewModelTextColorObservableValue != null) {
                    // read viewModel.textColorObservable.value.position
                    viewModelTextColorObservableValuePosition = viewModelTextColorObservableValue.position;
                }


                // Each flag is true for exactly one position. Positions 1–5 map to icons 01–05 and
                // position 6 to icon 18, each equal to the first argument that icon passes to
                // setTextColor on click. Example: position 4 makes only the fourth flag true, so
                // icon 04 gets bg_item_selected and the other five get bg_item_unselected.
                viewModelTextColorObservableValuePosition3 = (viewModelTextColorObservableValuePosition) == (3);
                viewModelTextColorObservableValuePosition5 = (viewModelTextColorObservableValuePosition) == (5);
                viewModelTextColorObservableValuePosition4 = (viewModelTextColorObservableValuePosition) == (4);
                viewModelTextColorObservableValuePosition6 = (viewModelTextColorObservableValuePosition) == (6);
                viewModelTextColorObservableValuePosition1 = (viewModelTextColorObservableValuePosition) == (1);
                viewModelTextColorObservableValuePosition2 = (viewModelTextColorObservableValuePosition) == (2);
            if((dirtyFlags & 0x508L) != 0) {
                if(viewModelTextColorObservableValuePosition3) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
            if((dirtyFlags & 0x508L) != 0) {
                if(viewModelTextColorObservableValuePosition5) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x508L) != 0) {
                if(viewModelTextColorObservableValuePosition4) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
            if((dirtyFlags & 0x508L) != 0) {
                if(viewModelTextColorObservableValuePosition1) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
                    // read (viewModel.textColorObservable.value.position == 3) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon03AndroidDrawableBgItemSelectedOptionIcon03AndroidDrawableBgItemUnselected = ((viewModelTextColorObservableValuePosition3) ? (DrawableLoader.getDrawable(optionIcon03.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon03.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.textColorObservable.value.position == 5) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon05AndroidDrawableBgItemSelectedOptionIcon05AndroidDrawableBgItemUnselected = ((viewModelTextColorObservableValuePosition5) ? (DrawableLoader.getDrawable(optionIcon05.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon05.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.textColorObservable.value.position == 4) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon04AndroidDrawableBgItemSelectedOptionIcon04AndroidDrawableBgItemUnselected = ((viewModelTextColorObservableValuePosition4) ? (DrawableLoader.getDrawable(optionIcon04.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon04.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.textColorObservable.value.position == 6) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon18AndroidDrawableBgItemSelectedOptionIcon18AndroidDrawableBgItemUnselected = ((viewModelTextColorObservableValuePosition6) ? (DrawableLoader.getDrawable(optionIcon18.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon18.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.textColorObservable.value.position == 1) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon01AndroidDrawableBgItemSelectedOptionIcon01AndroidDrawableBgItemUnselected = ((viewModelTextColorObservableValuePosition1) ? (DrawableLoader.getDrawable(optionIcon01.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon01.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.textColorObservable.value.position == 2) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon02AndroidDrawableBgItemSelectedOptionIcon02AndroidDrawableBgItemUnselected = ((viewModelTextColorObservableValuePosition2) ? (DrawableLoader.getDrawable(optionIcon02.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon02.getContext(), R.drawable.bg_item_unselected)));
            }
            // Second highlight group: twelve positions, 1 to 12, spread over icons 06 to 17, read
            // from bgColorObservable in the same way as the first group.
            if ((dirtyFlags & 0x510L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bgColorObservable
                        viewModelBgColorObservable = viewModel.bgColorObservable;
                    }
                updateLiveDataRegistration(4, viewModelBgColorObservable);


                // A null LiveData or value again leaves the position at 0, so no icon in this row
                // is highlighted.
                if (viewModelBgColorObservable != null) {
                    // read viewModel.bgColorObservable.value
                    viewModelBgColorObservableValue = (ToggleItemModel) viewModelBgColorObservable.getValue();
                }


                if (viewModelBgColorObservableValue != null) {
                    // read viewModel.bgColorObservable.value.position
                    viewModelBgColorObservableValuePosition = viewModelBgColorObservableValue.position;
                }


                // Positions 1–5 map to icons 06–10, positions 7–12 to icons 11–16, and position 6
                // to icon 17; each pairing equals the first argument that icon passes to
                // setBackgroundColor. Example: position 7 selects icon 11, whose listener id 14
                // calls setBackgroundColor(7, ...).
                viewModelBgColorObservableValuePosition5 = (viewModelBgColorObservableValuePosition) == (5);
                viewModelBgColorObservableValuePosition6 = (viewModelBgColorObservableValuePosition) == (6);
                viewModelBgColorObservableValuePosition4 = (viewModelBgColorObservableValuePosition) == (4);
                viewModelBgColorObservableValuePosition10 = (viewModelBgColorObservableValuePosition) == (10);
                viewModelBgColorObservableValuePosition11 = (viewModelBgColorObservableValuePosition) == (11);
                viewModelBgColorObservableValuePosition8 = (viewModelBgColorObservableValuePosition) == (8);
                viewModelBgColorObservableValuePosition9 = (viewModelBgColorObservableValuePosition) == (9);
                viewModelBgColorObservableValuePosition12 = (viewModelBgColorObservableValuePosition) == (12);
                viewModelBgColorObservableValuePosition3 = (viewModelBgColorObservableValuePosition) == (3);
                viewModelBgColorObservableValuePosition7 = (viewModelBgColorObservableValuePosition) == (7);
                viewModelBgColorObservableValuePosition1 = (viewModelBgColorObservableValuePosition) == (1);
                viewModelBgColorObservableValuePosition2 = (viewModelBgColorObservableValuePosition) == (2);
            if((dirtyFlags & 0x510L) != 0) {
                if(viewModelBgColorObservableValuePosition5) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if((dirtyFlags & 0x510L) != 0) {
                if(viewModelBgColorObservableValuePosition4) {
                        dirtyFlags |= 0x1000000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000000L;
                }
            }
            if((dirtyFlags & 0x510L) != 0) {
                if(viewModelBgColorObservableValuePosition10) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x510L) != 0) {
                if(viewModelBgColorObservableValuePosition11) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            if((dirtyFlags & 0x510L) != 0) {
                if(viewModelBgColorObservableValuePosition8) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x510L) != 0) {
                if(viewModelBgColorObservableValuePosition9) {
                        dirtyFlags |= 0x100000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                }
            }
            if((dirtyFlags & 0x510L) != 0) {
                if(viewModelBgColorObservableValuePosition12) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x510L) != 0) {
                if(viewModelBgColorObservableValuePosition3) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x510L) != 0) {
                if(viewModelBgColorObservableValuePosition7) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x510L) != 0) {
                if(viewModelBgColorObservableValuePosition1) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
            if((dirtyFlags & 0x510L) != 0) {
                if(viewModelBgColorObservableValuePosition2) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
                    // read (viewModel.bgColorObservable.value.position == 5) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon10AndroidDrawableBgItemSelectedOptionIcon10AndroidDrawableBgItemUnselected = ((viewModelBgColorObservableValuePosition5) ? (DrawableLoader.getDrawable(optionIcon10.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon10.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgColorObservable.value.position == 6) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon17AndroidDrawableBgItemSelectedOptionIcon17AndroidDrawableBgItemUnselected = ((viewModelBgColorObservableValuePosition6) ? (DrawableLoader.getDrawable(optionIcon17.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon17.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgColorObservable.value.position == 4) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon09AndroidDrawableBgItemSelectedOptionIcon09AndroidDrawableBgItemUnselected = ((viewModelBgColorObservableValuePosition4) ? (DrawableLoader.getDrawable(optionIcon09.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon09.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgColorObservable.value.position == 10) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon14AndroidDrawableBgItemSelectedOptionIcon14AndroidDrawableBgItemUnselected = ((viewModelBgColorObservableValuePosition10) ? (DrawableLoader.getDrawable(optionIcon14.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon14.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgColorObservable.value.position == 11) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon15AndroidDrawableBgItemSelectedOptionIcon15AndroidDrawableBgItemUnselected = ((viewModelBgColorObservableValuePosition11) ? (DrawableLoader.getDrawable(optionIcon15.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon15.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgColorObservable.value.position == 8) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon12AndroidDrawableBgItemSelectedOptionIcon12AndroidDrawableBgItemUnselected = ((viewModelBgColorObservableValuePosition8) ? (DrawableLoader.getDrawable(optionIcon12.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon12.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgColorObservable.value.position == 9) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon13AndroidDrawableBgItemSelectedOptionIcon13AndroidDrawableBgItemUnselected = ((viewModelBgColorObservableValuePosition9) ? (DrawableLoader.getDrawable(optionIcon13.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon13.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgColorObservable.value.position == 12) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon16AndroidDrawableBgItemSelectedOptionIcon16AndroidDrawableBgItemUnselected = ((viewModelBgColorObservableValuePosition12) ? (DrawableLoader.getDrawable(optionIcon16.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon16.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgColorObservable.value.position == 3) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon08AndroidDrawableBgItemSelectedOptionIcon08AndroidDrawableBgItemUnselected = ((viewModelBgColorObservableValuePosition3) ? (DrawableLoader.getDrawable(optionIcon08.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon08.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgColorObservable.value.position == 7) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon11AndroidDrawableBgItemSelectedOptionIcon11AndroidDrawableBgItemUnselected = ((viewModelBgColorObservableValuePosition7) ? (DrawableLoader.getDrawable(optionIcon11.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon11.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgColorObservable.value.position == 1) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon06AndroidDrawableBgItemSelectedOptionIcon06AndroidDrawableBgItemUnselected = ((viewModelBgColorObservableValuePosition1) ? (DrawableLoader.getDrawable(optionIcon06.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon06.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgColorObservable.value.position == 2) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon07AndroidDrawableBgItemSelectedOptionIcon07AndroidDrawableBgItemUnselected = ((viewModelBgColorObservableValuePosition2) ? (DrawableLoader.getDrawable(optionIcon07.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon07.getContext(), R.drawable.bg_item_unselected)));
            }
            // Third highlight group: the same twelve-position scheme for icons 21 to 32, read from
            // bgImageObservable.
            if ((dirtyFlags & 0x520L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bgImageObservable
                        viewModelBgImageObservable = viewModel.bgImageObservable;
                    }
                updateLiveDataRegistration(5, viewModelBgImageObservable);


                // As in the other rows, a null LiveData or value gives position 0 and leaves all
                // twelve icons unselected.
                if (viewModelBgImageObservable != null) {
                    // read viewModel.bgImageObservable.value
                    viewModelBgImageObservableValue = (ToggleItemModel) viewModelBgImageObservable.getValue();
                }


                if (viewModelBgImageObservableValue != null) {
                    // read viewModel.bgImageObservable.value.position
                    viewModelBgImageObservableValuePosition = viewModelBgImageObservableValue.position;
                }


                // Positions 1–5 map to icons 21–25, positions 7–12 to icons 26–31, and position 6
                // to icon 32, each equal to that icon's setIcon argument. A position outside 1–12,
                // such as 0 or 13, highlights none of them.
                viewModelBgImageObservableValuePosition8 = (viewModelBgImageObservableValuePosition) == (8);
                viewModelBgImageObservableValuePosition3 = (viewModelBgImageObservableValuePosition) == (3);
                viewModelBgImageObservableValuePosition10 = (viewModelBgImageObservableValuePosition) == (10);
                viewModelBgImageObservableValuePosition1 = (viewModelBgImageObservableValuePosition) == (1);
                viewModelBgImageObservableValuePosition7 = (viewModelBgImageObservableValuePosition) == (7);
                viewModelBgImageObservableValuePosition11 = (viewModelBgImageObservableValuePosition) == (11);
                viewModelBgImageObservableValuePosition2 = (viewModelBgImageObservableValuePosition) == (2);
                viewModelBgImageObservableValuePosition5 = (viewModelBgImageObservableValuePosition) == (5);
                viewModelBgImageObservableValuePosition12 = (viewModelBgImageObservableValuePosition) == (12);
                viewModelBgImageObservableValuePosition6 = (viewModelBgImageObservableValuePosition) == (6);
                viewModelBgImageObservableValuePosition9 = (viewModelBgImageObservableValuePosition) == (9);
                viewModelBgImageObservableValuePosition4 = (viewModelBgImageObservableValuePosition) == (4);
            if((dirtyFlags & 0x520L) != 0) {
                if(viewModelBgImageObservableValuePosition8) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x520L) != 0) {
                if(viewModelBgImageObservableValuePosition10) {
                        dirtyFlags |= 0x400000000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000000L;
                }
            }
            if((dirtyFlags & 0x520L) != 0) {
                if(viewModelBgImageObservableValuePosition7) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x520L) != 0) {
                if(viewModelBgImageObservableValuePosition11) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x520L) != 0 && !viewModelBgImageObservableValuePosition5) {
                        dirtyFlags |= 0x8000000000000000L;
            }
            if((dirtyFlags & 0x520L) != 0) {
                if(viewModelBgImageObservableValuePosition12) {
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
            if((dirtyFlags & 0x520L) != 0) {
                if(viewModelBgImageObservableValuePosition6) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }
            }
            if((dirtyFlags & 0x520L) != 0) {
                if(viewModelBgImageObservableValuePosition9) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
                    // read (viewModel.bgImageObservable.value.position == 8) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon27AndroidDrawableBgItemSelectedOptionIcon27AndroidDrawableBgItemUnselected = ((viewModelBgImageObservableValuePosition8) ? (DrawableLoader.getDrawable(optionIcon27.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon27.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgImageObservable.value.position == 3) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon23AndroidDrawableBgItemSelectedOptionIcon23AndroidDrawableBgItemUnselected = ((viewModelBgImageObservableValuePosition3) ? (DrawableLoader.getDrawable(optionIcon23.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon23.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgImageObservable.value.position == 10) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon29AndroidDrawableBgItemSelectedOptionIcon29AndroidDrawableBgItemUnselected = ((viewModelBgImageObservableValuePosition10) ? (DrawableLoader.getDrawable(optionIcon29.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon29.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgImageObservable.value.position == 1) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon21AndroidDrawableBgItemSelectedOptionIcon21AndroidDrawableBgItemUnselected = ((viewModelBgImageObservableValuePosition1) ? (DrawableLoader.getDrawable(optionIcon21.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon21.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgImageObservable.value.position == 7) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon26AndroidDrawableBgItemSelectedOptionIcon26AndroidDrawableBgItemUnselected = ((viewModelBgImageObservableValuePosition7) ? (DrawableLoader.getDrawable(optionIcon26.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon26.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgImageObservable.value.position == 11) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon30AndroidDrawableBgItemSelectedOptionIcon30AndroidDrawableBgItemUnselected = ((viewModelBgImageObservableValuePosition11) ? (DrawableLoader.getDrawable(optionIcon30.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon30.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgImageObservable.value.position == 2) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon22AndroidDrawableBgItemSelectedOptionIcon22AndroidDrawableBgItemUnselected = ((viewModelBgImageObservableValuePosition2) ? (DrawableLoader.getDrawable(optionIcon22.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon22.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgImageObservable.value.position == 5) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon25AndroidDrawableBgItemSelectedOptionIcon25AndroidDrawableBgItemUnselected = ((viewModelBgImageObservableValuePosition5) ? (DrawableLoader.getDrawable(optionIcon25.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon25.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgImageObservable.value.position == 12) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon31AndroidDrawableBgItemSelectedOptionIcon31AndroidDrawableBgItemUnselected = ((viewModelBgImageObservableValuePosition12) ? (DrawableLoader.getDrawable(optionIcon31.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon31.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgImageObservable.value.position == 6) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon32AndroidDrawableBgItemSelectedOptionIcon32AndroidDrawableBgItemUnselected = ((viewModelBgImageObservableValuePosition6) ? (DrawableLoader.getDrawable(optionIcon32.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon32.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgImageObservable.value.position == 9) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon28AndroidDrawableBgItemSelectedOptionIcon28AndroidDrawableBgItemUnselected = ((viewModelBgImageObservableValuePosition9) ? (DrawableLoader.getDrawable(optionIcon28.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon28.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.bgImageObservable.value.position == 4) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon24AndroidDrawableBgItemSelectedOptionIcon24AndroidDrawableBgItemUnselected = ((viewModelBgImageObservableValuePosition4) ? (DrawableLoader.getDrawable(optionIcon24.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon24.getContext(), R.drawable.bg_item_unselected)));
            }
            // Fourth highlight group: five options on icons 33 to 37, read from
            // positionObservable.
            if ((dirtyFlags & 0x540L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positionObservable
                        positionObservable = viewModel.positionObservable;
                    }
                updateLiveDataRegistration(6, positionObservable);


                // The ToggleItemModel cast and the null-to-zero fallback work as in the other
                // three groups.
                if (positionObservable != null) {
                    // read viewModel.positionObservable.value
                    viewModelPositionObservableValue = (ToggleItemModel) positionObservable.getValue();
                }


                if (viewModelPositionObservableValue != null) {
                    // read viewModel.positionObservable.value.position
                    viewModelPositionObservableValuePosition = viewModelPositionObservableValue.position;
                }


                // Position n from 1 to 5 selects icon 32 + n, the same n that icon passes to
                // setSize. Example: position 3 selects icon 35, whose listener id 34 calls
                // setSize(3, "3").
                viewModelPositionObservableValuePosition1 = (viewModelPositionObservableValuePosition) == (1);
                viewModelPositionObservableValuePosition2 = (viewModelPositionObservableValuePosition) == (2);
                viewModelPositionObservableValuePosition4 = (viewModelPositionObservableValuePosition) == (4);
                viewModelPositionObservableValuePosition3 = (viewModelPositionObservableValuePosition) == (3);
                viewModelPositionObservableValuePosition5 = (viewModelPositionObservableValuePosition) == (5);
            if((dirtyFlags & 0x540L) != 0) {
                if(viewModelPositionObservableValuePosition1) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x540L) != 0) {
                if(viewModelPositionObservableValuePosition2) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            if((dirtyFlags & 0x540L) != 0) {
                if(viewModelPositionObservableValuePosition3) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x540L) != 0) {
                if(viewModelPositionObservableValuePosition5) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
                    // read (viewModel.positionObservable.value.position == 1) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon33AndroidDrawableBgItemSelectedOptionIcon33AndroidDrawableBgItemUnselected = ((viewModelPositionObservableValuePosition1) ? (DrawableLoader.getDrawable(optionIcon33.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon33.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.positionObservable.value.position == 2) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon34AndroidDrawableBgItemSelectedOptionIcon34AndroidDrawableBgItemUnselected = ((viewModelPositionObservableValuePosition2) ? (DrawableLoader.getDrawable(optionIcon34.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon34.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.positionObservable.value.position == 4) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon36AndroidDrawableBgItemSelectedOptionIcon36AndroidDrawableBgItemUnselected = ((viewModelPositionObservableValuePosition4) ? (DrawableLoader.getDrawable(optionIcon36.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon36.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.positionObservable.value.position == 3) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon35AndroidDrawableBgItemSelectedOptionIcon35AndroidDrawableBgItemUnselected = ((viewModelPositionObservableValuePosition3) ? (DrawableLoader.getDrawable(optionIcon35.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon35.getContext(), R.drawable.bg_item_unselected)));
                    // read (viewModel.positionObservable.value.position == 5) ? @drawable/bg_item_selected : @drawable/bg_item_unselected
                    optionIcon37AndroidDrawableBgItemSelectedOptionIcon37AndroidDrawableBgItemUnselected = ((viewModelPositionObservableValuePosition5) ? (DrawableLoader.getDrawable(optionIcon37.getContext(), R.drawable.bg_item_selected)) : (DrawableLoader.getDrawable(optionIcon37.getContext(), R.drawable.bg_item_unselected)));
            }
        }

        // Apply phase. Each block writes only the views of groups whose bits are set, using the
        // locals computed above. The blocks touch different views or different properties of the
        // same view, so their order does not matter.
        if ((dirtyFlags & 0x508L) != 0) {

            this.optionIcon01.setBackground(optionIcon01AndroidDrawableBgItemSelectedOptionIcon01AndroidDrawableBgItemUnselected);
            this.optionIcon02.setBackground(optionIcon02AndroidDrawableBgItemSelectedOptionIcon02AndroidDrawableBgItemUnselected);
            this.optionIcon03.setBackground(optionIcon03AndroidDrawableBgItemSelectedOptionIcon03AndroidDrawableBgItemUnselected);
            this.optionIcon04.setBackground(optionIcon04AndroidDrawableBgItemSelectedOptionIcon04AndroidDrawableBgItemUnselected);
            this.optionIcon05.setBackground(optionIcon05AndroidDrawableBgItemSelectedOptionIcon05AndroidDrawableBgItemUnselected);
            this.optionIcon18.setBackground(optionIcon18AndroidDrawableBgItemSelectedOptionIcon18AndroidDrawableBgItemUnselected);
        }
        // Listeners are attached only when 0x400 is set, and in this class only the constructor
        // sets it. Later passes leave the listeners in place, so the presenter or handler a click
        // reaches is chosen in onClick at click time rather than here.
        if ((dirtyFlags & 0x400L) != 0) {

            // Icons 01–05 use ids 2–6; id 1 goes to icon 19 further down.
            this.optionIcon01.setOnClickListener(mCallback2);
            this.optionIcon02.setOnClickListener(mCallback3);
            this.optionIcon03.setOnClickListener(mCallback4);
            this.optionIcon04.setOnClickListener(mCallback5);
            this.optionIcon05.setOnClickListener(mCallback6);
            this.optionIcon06.setOnClickListener(mCallback8);
            this.optionIcon07.setOnClickListener(mCallback9);
            this.optionIcon08.setOnClickListener(mCallback10);
            this.optionIcon09.setOnClickListener(mCallback11);
            this.optionIcon10.setOnClickListener(mCallback12);
            this.optionIcon11.setOnClickListener(mCallback14);
            this.optionIcon12.setOnClickListener(mCallback15);
            this.optionIcon13.setOnClickListener(mCallback16);
            this.optionIcon14.setOnClickListener(mCallback17);
            this.optionIcon15.setOnClickListener(mCallback18);
            this.optionIcon16.setOnClickListener(mCallback19);
            // Icon 17 uses id 13 and icon 18 uses id 7, out of sequence with their neighbours. The
            // ids follow the positions onClick sends: icon 17 sends background position 6 and icon
            // 18 sends text position 6, matching their highlight rules.
            this.optionIcon17.setOnClickListener(mCallback13);
            this.optionIcon18.setOnClickListener(mCallback7);
            // Icon 19 is the only option with no background binding; this listener, id 1, to the
            // list handler, is its only binding.
            this.optionIcon19.setOnClickListener(mCallback1);
            this.optionIcon21.setOnClickListener(mCallback20);
            this.optionIcon22.setOnClickListener(mCallback21);
            this.optionIcon23.setOnClickListener(mCallback22);
            this.optionIcon24.setOnClickListener(mCallback23);
            this.optionIcon25.setOnClickListener(mCallback24);
            this.optionIcon26.setOnClickListener(mCallback26);
            this.optionIcon27.setOnClickListener(mCallback27);
            this.optionIcon28.setOnClickListener(mCallback28);
            this.optionIcon29.setOnClickListener(mCallback29);
            this.optionIcon30.setOnClickListener(mCallback30);
            this.optionIcon31.setOnClickListener(mCallback31);
            // Icon 32 takes id 25, which sends image position 6 and so matches the position-6
            // highlight rule above.
            this.optionIcon32.setOnClickListener(mCallback25);
            this.optionIcon33.setOnClickListener(mCallback32);
            this.optionIcon34.setOnClickListener(mCallback33);
            this.optionIcon35.setOnClickListener(mCallback34);
            this.optionIcon36.setOnClickListener(mCallback35);
            this.optionIcon37.setOnClickListener(mCallback36);
        }
        // Applies the twelve highlights from the second group, computed under the same mask.
        if ((dirtyFlags & 0x510L) != 0) {

            this.optionIcon06.setBackground(optionIcon06AndroidDrawableBgItemSelectedOptionIcon06AndroidDrawableBgItemUnselected);
            this.optionIcon07.setBackground(optionIcon07AndroidDrawableBgItemSelectedOptionIcon07AndroidDrawableBgItemUnselected);
            this.optionIcon08.setBackground(optionIcon08AndroidDrawableBgItemSelectedOptionIcon08AndroidDrawableBgItemUnselected);
            this.optionIcon09.setBackground(optionIcon09AndroidDrawableBgItemSelectedOptionIcon09AndroidDrawableBgItemUnselected);
            this.optionIcon10.setBackground(optionIcon10AndroidDrawableBgItemSelectedOptionIcon10AndroidDrawableBgItemUnselected);
            this.optionIcon11.setBackground(optionIcon11AndroidDrawableBgItemSelectedOptionIcon11AndroidDrawableBgItemUnselected);
            this.optionIcon12.setBackground(optionIcon12AndroidDrawableBgItemSelectedOptionIcon12AndroidDrawableBgItemUnselected);
            this.optionIcon13.setBackground(optionIcon13AndroidDrawableBgItemSelectedOptionIcon13AndroidDrawableBgItemUnselected);
            this.optionIcon14.setBackground(optionIcon14AndroidDrawableBgItemSelectedOptionIcon14AndroidDrawableBgItemUnselected);
            this.optionIcon15.setBackground(optionIcon15AndroidDrawableBgItemSelectedOptionIcon15AndroidDrawableBgItemUnselected);
            this.optionIcon16.setBackground(optionIcon16AndroidDrawableBgItemSelectedOptionIcon16AndroidDrawableBgItemUnselected);
            this.optionIcon17.setBackground(optionIcon17AndroidDrawableBgItemSelectedOptionIcon17AndroidDrawableBgItemUnselected);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, so re-binding an unchanged saved text leaves the input as it is.
            TextViewBindingAdapter.setText(this.searchInput, viewModelSavedText);
        }
        // Applies the twelve highlights from the third group.
        if ((dirtyFlags & 0x520L) != 0) {

            this.optionIcon21.setBackground(optionIcon21AndroidDrawableBgItemSelectedOptionIcon21AndroidDrawableBgItemUnselected);
            this.optionIcon22.setBackground(optionIcon22AndroidDrawableBgItemSelectedOptionIcon22AndroidDrawableBgItemUnselected);
            this.optionIcon23.setBackground(optionIcon23AndroidDrawableBgItemSelectedOptionIcon23AndroidDrawableBgItemUnselected);
            this.optionIcon24.setBackground(optionIcon24AndroidDrawableBgItemSelectedOptionIcon24AndroidDrawableBgItemUnselected);
            this.optionIcon25.setBackground(optionIcon25AndroidDrawableBgItemSelectedOptionIcon25AndroidDrawableBgItemUnselected);
            this.optionIcon26.setBackground(optionIcon26AndroidDrawableBgItemSelectedOptionIcon26AndroidDrawableBgItemUnselected);
            this.optionIcon27.setBackground(optionIcon27AndroidDrawableBgItemSelectedOptionIcon27AndroidDrawableBgItemUnselected);
            this.optionIcon28.setBackground(optionIcon28AndroidDrawableBgItemSelectedOptionIcon28AndroidDrawableBgItemUnselected);
            this.optionIcon29.setBackground(optionIcon29AndroidDrawableBgItemSelectedOptionIcon29AndroidDrawableBgItemUnselected);
            this.optionIcon30.setBackground(optionIcon30AndroidDrawableBgItemSelectedOptionIcon30AndroidDrawableBgItemUnselected);
            this.optionIcon31.setBackground(optionIcon31AndroidDrawableBgItemSelectedOptionIcon31AndroidDrawableBgItemUnselected);
            this.optionIcon32.setBackground(optionIcon32AndroidDrawableBgItemSelectedOptionIcon32AndroidDrawableBgItemUnselected);
        }
        // Applies the five highlights from the fourth group.
        if ((dirtyFlags & 0x540L) != 0) {

            this.optionIcon33.setBackground(optionIcon33AndroidDrawableBgItemSelectedOptionIcon33AndroidDrawableBgItemUnselected);
            this.optionIcon34.setBackground(optionIcon34AndroidDrawableBgItemSelectedOptionIcon34AndroidDrawableBgItemUnselected);
            this.optionIcon35.setBackground(optionIcon35AndroidDrawableBgItemSelectedOptionIcon35AndroidDrawableBgItemUnselected);
            this.optionIcon36.setBackground(optionIcon36AndroidDrawableBgItemSelectedOptionIcon36AndroidDrawableBgItemUnselected);
            this.optionIcon37.setBackground(optionIcon37AndroidDrawableBgItemSelectedOptionIcon37AndroidDrawableBgItemUnselected);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // CompoundButtonBindingAdapter.setChecked writes only when the checked state differs.
            // The value came through safeUnbox, so a missing value reads as unchecked.
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, enableWPTextObservableValue);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // A null title clears the status text, as described for the title group.
            TextViewBindingAdapter.setText(this.statusText, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // localize variables for thread safety
        // listHandler
        MenuClickListener listHandler = mListHandler;
        // presenter
        AodSettingsModel presenter = mPresenter;
        // listHandler != null
        boolean listHandlerJavaLangObjectNull = false;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // sourceId is the id the firing ClickListener was built with; ids outside 1–36 match no
        // case and do nothing. Each case null-checks its target first, so a click before
        // setPresenter or setListHandler, or after either is set to null, is ignored. For every
        // presenter call, the first argument is the position the matching row tests to highlight
        // an icon.
        switch(sourceId) {
            // Id 1, on icon 19, passes the clicked view itself to the list handler instead of a
            // position.
            case 1: {
                // listHandler != null
                listHandlerJavaLangObjectNull = (listHandler) != (null);
                if (listHandlerJavaLangObjectNull) {
                    listHandler.onClick(callbackArg_0);
                }
                break;
            }
            // Ids 2–7 call setTextColor with positions 1–6 and a name string, and the icon with
            // that position in the first row is the one highlighted.
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setTextColor(1, "color_purple");
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setTextColor(2, "color_blue");
                }
                break;
            }
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setTextColor(3, "color_green");
                }
                break;
            }
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setTextColor(4, "color_green_200");
                }
                break;
            }
            case 6: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setTextColor(5, "color_yellow");
                }
                break;
            }
            case 7: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setTextColor(6, "color_text_add");
                }
                break;
            }
            // Ids 8–19 call setBackgroundColor with positions 1–12, but not in id order: id 13
            // sends 6, and ids 14–19 send 7–12.
            case 8: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setBackgroundColor(1, "color_purple");
                }
                break;
            }
            case 9: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setBackgroundColor(2, "color_blue");
                }
                break;
            }
            case 10: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setBackgroundColor(3, "color_green");
                }
                break;
            }
            case 11: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setBackgroundColor(4, "color_green_200");
                }
                break;
            }
            case 12: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setBackgroundColor(5, "color_yellow");
                }
                break;
            }
            // Id 13 is attached to icon 17 and sends position 6, which fills the gap between id 12
            // (position 5) and id 14 (position 7).
            case 13: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setBackgroundColor(6, "color_yellow_200");
                }
                break;
            }
            case 14: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setBackgroundColor(7, "color_red");
                }
                break;
            }
            case 15: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setBackgroundColor(8, "color_red_200");
                }
                break;
            }
            case 16: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setBackgroundColor(9, "color_pink");
                }
                break;
            }
            case 17: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setBackgroundColor(10, "color_pink_200");
                }
                break;
            }
            case 18: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setBackgroundColor(11, "color_purple_200");
                }
                break;
            }
            case 19: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setBackgroundColor(12, "color_bg_add");
                }
                break;
            }
            // Ids 20–31 call setIcon with positions 1–12. Ids 20–30 pass the same name string, so
            // only the position tells those options apart.
            case 20: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setIcon(1, "ic_download");
                }
                break;
            }
            case 21: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setIcon(2, "ic_download");
                }
                break;
            }
            case 22: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setIcon(3, "ic_download");
                }
                break;
            }
            case 23: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setIcon(4, "ic_download");
                }
                break;
            }
            case 24: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setIcon(5, "ic_download");
                }
                break;
            }
            case 25: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setIcon(6, "ic_download");
                }
                break;
            }
            case 26: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setIcon(7, "ic_download");
                }
                break;
            }
            case 27: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setIcon(8, "ic_download");
                }
                break;
            }
            case 28: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setIcon(9, "ic_download");
                }
                break;
            }
            case 29: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setIcon(10, "ic_download");
                }
                break;
            }
            case 30: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setIcon(11, "ic_download");
                }
                break;
            }
            case 31: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 31 is the last image option, position 12, and it passes a different name
                    // string than ids 20–30.
                    presenter.setIcon(12, "image_add_more");
                }
                break;
            }
            // Ids 32–36 call setSize with positions 1–5 and the same digit repeated as the string
            // argument.
            case 32: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setSize(1, "1");
                }
                break;
            }
            case 33: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setSize(2, "2");
                }
                break;
            }
            case 34: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setSize(3, "3");
                }
                break;
            }
            case 35: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setSize(4, "4");
                }
                break;
            }
            case 36: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setSize(5, "5");
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * mDirtyFlags uses the bit layout listed below. The -1 initializers are overwritten in the
     * constructor body, which sets 0x400 and 0. mDirtyFlags_1 is only ever cleared in this class,
     * and hasPendingBindings is the only method that reads it.
     */
    public long mDirtyFlags_1 = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.enableWPTextObservable
        flag 1 (0x2L): viewModel.titleLiveData
        flag 2 (0x4L): viewModel.savedTextLiveData
        flag 3 (0x8L): viewModel.textColorObservable
        flag 4 (0x10L): viewModel.bgColorObservable
        flag 5 (0x20L): viewModel.bgImageObservable
        flag 6 (0x40L): viewModel.positionObservable
        flag 7 (0x80L): listHandler
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): presenter
        flag 10 (0x400L): null
    flag mapping end*/
}
