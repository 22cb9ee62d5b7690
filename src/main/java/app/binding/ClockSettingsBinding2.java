/*
 * Binds a clock settings row to a ClockSettings model and two click targets. Setters mark what
 * changed as a bit in mDirtyFlags and schedule a rebind; executeBindings takes and clears the
 * bits, re-reads only the affected title or clock-style LiveData and writes them to the views. Six
 * ClickListener objects, each built with this binding as its listener and an id, lead taps into
 * onClick, which picks the handler call by that id. LiveData changes come back through
 * onFieldChange, which sets the matching bit for the next pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.clock.ClockStyle;
import app.callback.ClickListener;
import app.listeners.ClockSettings;
import app.ui.menu.AodSettingsModel;
import app.ui.menu.MenuClickListener;
import app.util2.ViewUtilsKt;

public final class ClockSettingsBinding2 extends BaseCheckItemBinding implements ClickListener.Listener {

    /**
     * Only clockView gets a slot by id (8); mapBindings fills slots 1 to 7 from the views' binding
     * tags, and slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clockView, 8);
    }

    /**
     * Pending-change bits: 0x1 title LiveData, 0x2 clock-style LiveData, 0x4 listener, 0x8 click
     * handler, 0x10 data model, 0x20 the first full pass; guarded by this binding's monitor.
     */
    public long mDirtyFlags = -1L;
    /**
     * One callback per clickable view; the number passed in is the id that onClick switches on.
     */
    public final ClickListener mCallback5;
    public final ClickListener mCallback3;
    public final ClickListener mCallback2;
    public final ClickListener mCallback6;
    public final ClickListener mCallback4;
    public final ClickListener mCallback1;

    public ClockSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ClockSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.CheckBox) bindings[5]
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.checkBox.setTag(null);
        this.imageFilterFirst.setTag(null);
        this.imageFilterSecond.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback5 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback2 = new ClickListener(this, 2);
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback1 = new ClickListener(this, 1);
        synchronized (this) {
            // Only the first-pass bit is set, and masks 0x31 and 0x32 both include it, so the
            // first pass reads both LiveData values and also attaches the click listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // Applies the pending changes to the views.
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a setter running meanwhile adds its bit
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        int viewModelClockStyleFifthVisibility = 0;
        androidx.lifecycle.LiveData viewModelClockStyle1 = null;
        ClockSettings dataModel = mDataModel;
        int viewModelClockStyleFirstVisibility = 0;
        androidx.lifecycle.LiveData viewModelTitle1 = null;
        int viewModelClockStyleSecondVisibility = 0;
        int viewModelClockStyleThirdVisibility = 0;
        ClockStyle viewModelClockStyleGet = null;
        ClockStyle viewModelClockStyle = null;
        int viewModelClockStyleFourthVisibility = 0;

        if ((dirtyFlags & 0x33L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (dataModel != null) {
                        // read dataModel.title
                        viewModelTitle1 = dataModel.title;
                    }
                    // Re-registers slot 0 on the current title LiveData and drops any previous
                    // one; with no data model it passes null, so nothing is observed and the title
                    // string stays null.
                    updateLiveDataRegistration(0, viewModelTitle1);

                    if (viewModelTitle1 != null) {
                        // read dataModel.title.getValue()
                        viewModelTitleGet = (java.lang.String) viewModelTitle1.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (dataModel != null) {
                        // read dataModel.clockStyle
                        viewModelClockStyle1 = dataModel.clockStyle;
                    }
                    updateLiveDataRegistration(1, viewModelClockStyle1);

                    if (viewModelClockStyle1 != null) {
                        // read dataModel.clockStyle.getValue()
                        viewModelClockStyleGet = (ClockStyle) viewModelClockStyle1.getValue();
                        viewModelClockStyle = viewModelClockStyleGet;
                    }

                    if (viewModelClockStyle != null) {
                        viewModelClockStyleFifthVisibility = viewModelClockStyle.fifthVisibility;
                        viewModelClockStyleFourthVisibility = viewModelClockStyle.fourthVisibility;
                        viewModelClockStyleThirdVisibility = viewModelClockStyle.thirdVisibility;
                        viewModelClockStyleSecondVisibility = viewModelClockStyle.secondVisibility;
                        viewModelClockStyleFirstVisibility = viewModelClockStyle.firstVisibility;
                    }
            }
        }
        // Listeners are attached only on the first pass; since onClick reads mListener and
        // mClickHandler at tap time, later setter calls need no new listeners.
        if ((dirtyFlags & 0x20L) != 0) {
            this.checkBox.setOnClickListener(mCallback4);
            this.imageFilterFirst.setOnClickListener(mCallback1);
            this.imageFilterSecond.setOnClickListener(mCallback3);
            this.primaryButton.setOnClickListener(mCallback6);
            this.secondaryButton.setOnClickListener(mCallback5);
            this.titleText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Visibility codes are not matched by position: checkBox takes first, secondaryButton
            // second, primaryButton third, imageFilterSecond fourth, and imageFilterFirst,
            // titleText and subtitleText all take fifth.
            ViewUtilsKt.setVisibilityFromCode(this.checkBox, viewModelClockStyleFirstVisibility);
            ViewUtilsKt.setVisibilityFromCode(this.imageFilterFirst, viewModelClockStyleFifthVisibility);
            ViewUtilsKt.setVisibilityFromCode(this.imageFilterSecond, viewModelClockStyleFourthVisibility);
            ViewUtilsKt.setVisibilityFromCode(this.primaryButton, viewModelClockStyleThirdVisibility);
            ViewUtilsKt.setVisibilityFromCode(this.secondaryButton, viewModelClockStyleSecondVisibility);
            ViewUtilsKt.setVisibilityFromCode(this.titleText, viewModelClockStyleFifthVisibility);
            ViewUtilsKt.setVisibilityFromCode(this.subtitleText, viewModelClockStyleFifthVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The title goes to subtitleText, not titleText. Example: setDataModel raises 0x10, so
            // the next pass matches 0x31 and 0x32 and refreshes text and visibility, but not the
            // listeners.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleGet);
        }
    }

    // Marks the title (field 0) or the clock style (field 1) as dirty when its LiveData changes.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title LiveData registered above and 1 the clock style; a LiveData
        // change arrives with fieldId 0, and returning true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeViewModelClockStyle(fieldId);
        }
        return false;
    }

    /**
     * Shared entry point for all six callbacks. Example: a tap on secondaryButton goes through
     * mCallback5, id 5, and calls onToggle with true, while checkBox's id 4 calls it with false;
     * ids 2 to 6 go to the click handler, only id 1 to the listener. A null target makes the tap
     * do nothing.
     */
    @Override
    public final void onClick(View callbackArg_0, int id) {
        // localize variables for thread safety
        // listener
        MenuClickListener listener = mListener;
        // clickHandler
        AodSettingsModel clickHandler = mClickHandler;

        switch(id) {
            case 1: {
                if (listener != null) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (clickHandler != null) {
                    clickHandler.onToggle(callbackArg_0, false, 0);
                }
                break;
            }
            case 5: {
                if (clickHandler != null) {
                    clickHandler.onToggle(callbackArg_0, true, 0);
                }
                break;
            }
            case 6: {
                if (clickHandler != null) {
                    clickHandler.onChange(callbackArg_0, 0);
                }
                break;
            }
        }
    }

    // Reports whether any change is still waiting to be bound.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 0x8 is tested by no mask in executeBindings, so this rebind changes no view; the new
     * handler takes effect on the next tap.
     */
    @Override
    public final void setClickHandler(AodSettingsModel clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * Same pattern with bit 0x4; only onClick reads the new value.
     */
    @Override
    public final void setListener(MenuClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    /**
     * Bit 0x10 is in both 0x31 and 0x32, so the next pass re-reads and re-registers both LiveData
     * fields of the new model.
     */
    @Override
    public final void setDataModel(ClockSettings dataModel) {
        this.mDataModel = dataModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    /**
     * Called for local field 1; sets 0x2 so the next pass re-reads only the style and
     * visibilities, leaving the title text untouched.
     */
    public final boolean onChangeViewModelClockStyle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
}
