/*
 * Binds a clock settings screen: it maps eight tagged views plus the clock view, holds a settings
 * object, a click handler and a menu listener, and watches two LiveData values inside the
 * settings. Setters and LiveData changes set dirty bits. executeBindings clears the bits under the
 * lock, re-registers the LiveData it reads, updates view visibilities from the options value and
 * the message text from the arrowImg value, and on the first pass attaches six click callbacks.
 * Each callback carries a source id that onClick uses to pick a handler method, reading the
 * handler fields at tap time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.CommonClockView;

import app.listeners.ClockSettings;

public final class ClockSettingsBinding extends ClockWidgetBinding implements app.callback.ClickListener.Listener {

    /**
     * Only the clock view is found by id, at slot 8. Slots 0 to 7 come from the views the layout
     * marks for binding.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.commonClockView, 8);
    }
    // callbacks
    public final app.callback.ClickListener onClickNext;
    public final app.callback.ClickListener onClickPrevious;
    public final app.callback.ClickListener onClickToday;
    public final app.callback.ClickListener onClickSelect;
    public final app.callback.ClickListener onClickCancel;
    public final app.callback.ClickListener onClickConfirm;

    public ClockSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover indexes 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the base constructor
    private ClockSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the checkbox, clock view, two image views, two buttons and
        // two text views in its own order. The root layout at slot 0 is only cleared of its tag
        // below and is not kept.
        super(bindingComponent, root
            , (CheckBox) bindings[5]
            , (CommonClockView) bindings[8]
            , (ImageFilterView) bindings[1]
            , (ImageFilterView) bindings[4]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.checkbox.setTag(null);
        this.previewIcon.setTag(null);
        this.menuIcon.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        // Registering the binding on the root under R.id.dataBinding lets code that holds only the
        // root view find this binding.
        root.setTag(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.dataBinding, this);
        // The numbers are source ids that onClick switches on: 1 calls the menu listener, 2 and 3
        // call onTap, 4 and 5 call onOptionChange with false and true, and 6 calls onSave.
        this.onClickNext = new app.callback.ClickListener(this, 4);
        this.onClickPrevious = new app.callback.ClickListener(this, 2);
        this.onClickToday = new app.callback.ClickListener(this, 6);
        this.onClickSelect = new app.callback.ClickListener(this, 5);
        this.onClickCancel = new app.callback.ClickListener(this, 3);
        this.onClickConfirm = new app.callback.ClickListener(this, 1);
        synchronized(this) {
                // Setting only 0x20 overrides the all-ones initializer. The first pass therefore
                // attaches the listeners and, since 0x20 is in masks 0x31 and 0x32, also reads
                // both LiveData values and updates every visibility and the message text.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setClockState(@androidx.annotation.Nullable app.ui.menu.AodSettingsModel ClockState) {
        this.clockState = ClockState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    @Override
    public final void setUiState(@androidx.annotation.Nullable app.ui.menu.MenuClickListener UiState) {
        this.uiState = UiState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
    @Override
    public final void setClockSettings(@androidx.annotation.Nullable ClockSettings ClockSettings) {
        this.clockSettings = ClockSettings;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                            changed = true;
                    }
                }
                return changed;
            }
            case 1 :
                return onChangeOptions(fieldId);
        }
        return false;
    }
    /**
     * Same rule as slot 0 but for options. Bit 0x2 lands only in mask 0x32, so a new options value
     * refreshes the visibilities without rewriting the message text.
     */
    public final boolean onChangeOptions(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClockSettings clockSettings = this.clockSettings;
        androidx.lifecycle.LiveData clockSettingsOptions = null;
        int clockSettingsOptionsSpinnerVisibility = 0;
        int clockSettingsOptionsCheckboxVisibility = 0;
        int clockSettingsOptionsPreviewIconVisibility = 0;
        int clockSettingsOptionsMenuIconVisibility = 0;
        int clockSettingsOptionsSaveButtonVisibility = 0;
        model.ApplyWallpaperTheme clockSettingsOptionsGetValue = null;
        androidx.lifecycle.LiveData clockSettingsOptionsArrowImg = null;
        java.lang.String clockSettingsOptionsArrowImgGetValue = null;

        // 0x33 is the union of the two branches below: arrowImg, options, clockSettings and
        // initial binding. A pass caused only by setUiState or setClockState skips every read.
        if ((dirtyFlags & 0x33L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (clockSettings != null) {
                        // read clockSettings.arrowImg
                        clockSettingsOptionsArrowImg = clockSettings.arrowImg;
                    }
                // Registration runs even with a null LiveData, so slot 0 stops following the
                // previous object's arrowImg. Then a null settings object or a null value leaves
                // the text null.
                updateLiveDataRegistration(0, clockSettingsOptionsArrowImg);

                if (clockSettingsOptionsArrowImg != null) {
                    // read clockSettings.arrowImg.getValue()
                    clockSettingsOptionsArrowImgGetValue = (java.lang.String) clockSettingsOptionsArrowImg.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (clockSettings != null) {
                        // read clockSettings.options
                        clockSettingsOptions = clockSettings.options;
                    }
                // Slot 1 is pointed at the current options LiveData. If that LiveData or its value
                // is null, every visibility code keeps its default of 0.
                updateLiveDataRegistration(1, clockSettingsOptions);

                if (clockSettingsOptions != null) {
                    // read clockSettings.options.getValue()
                    clockSettingsOptionsGetValue = (model.ApplyWallpaperTheme) clockSettingsOptions.getValue();
                }

                if (clockSettingsOptionsGetValue != null) {
                    // read clockSettings.options.getValue().spinnerVisibility
                    clockSettingsOptionsSpinnerVisibility = clockSettingsOptionsGetValue.spinnerVisibility;
                    // read clockSettings.options.getValue().saveButtonVisibility
                    clockSettingsOptionsSaveButtonVisibility = clockSettingsOptionsGetValue.saveButtonVisibility;
                    // read clockSettings.options.getValue().menuIconVisibility
                    clockSettingsOptionsMenuIconVisibility = clockSettingsOptionsGetValue.menuIconVisibility;
                    // read clockSettings.options.getValue().previewIconVisibility
                    clockSettingsOptionsPreviewIconVisibility = clockSettingsOptionsGetValue.previewIconVisibility;
                    // read clockSettings.options.getValue().checkboxVisibility
                    clockSettingsOptionsCheckboxVisibility = clockSettingsOptionsGetValue.checkboxVisibility;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Callbacks are attached only on the initial pass, since the same six listener objects
            // last for the binding's life. For example, a checkbox tap arrives in onClick with
            // source id 4 and reaches onOptionChange with false.
            this.checkbox.setOnClickListener(this.onClickNext);
            this.titleText.setOnClickListener(this.onClickPrevious);
            this.menuIcon.setOnClickListener(this.onClickCancel);
            this.saveButton.setOnClickListener(this.onClickToday);
            this.cancelButton.setOnClickListener(this.onClickSelect);
            this.previewIcon.setOnClickListener(this.onClickConfirm);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Runs when options, clockSettings or the initial bit is dirty. Each call hands a raw
            // visibility code, read from the options value, to setVisibilityFromCode.
            app.util2.ViewUtilsKt.setVisibilityFromCode(this.checkbox, clockSettingsOptionsCheckboxVisibility);
            app.util2.ViewUtilsKt.setVisibilityFromCode(this.previewIcon, clockSettingsOptionsSpinnerVisibility);
            app.util2.ViewUtilsKt.setVisibilityFromCode(this.menuIcon, clockSettingsOptionsSaveButtonVisibility);
            app.util2.ViewUtilsKt.setVisibilityFromCode(this.saveButton, clockSettingsOptionsMenuIconVisibility);
            app.util2.ViewUtilsKt.setVisibilityFromCode(this.cancelButton, clockSettingsOptionsPreviewIconVisibility);
            app.util2.ViewUtilsKt.setVisibilityFromCode(this.titleText, clockSettingsOptionsSpinnerVisibility);
            app.util2.ViewUtilsKt.setVisibilityFromCode(this.messageText, clockSettingsOptionsSpinnerVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Under mask 0x31 the message text follows arrowImg alone, so a change that touches
            // only options never rewrites it.
            TextViewBindingAdapter.setText(this.messageText, clockSettingsOptionsArrowImgGetValue);
        }
    }
    @Override
    public final void onClick(android.view.View callbackArg_0, int sourceId) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // uiState != null
                boolean uiStateJavaLangObjectNull = false;
                // uiState
                app.ui.menu.MenuClickListener uiState = this.uiState;

                uiStateJavaLangObjectNull = (uiState) != (null);
                if (uiStateJavaLangObjectNull) {

                    // Source 1 is the only id routed to the menu listener rather than the clock
                    // handler, and it forwards just the tapped view.
                    uiState.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clockState
                app.ui.menu.AodSettingsModel clockState = this.clockState;
                // clockState != null
                boolean clockStateJavaLangObjectNull = false;

                clockStateJavaLangObjectNull = (clockState) != (null);
                if (clockStateJavaLangObjectNull) {

                    // Sources 2 and 3 both call onTap with the tapped view, so the view argument
                    // is the only thing that differs between them.
                    clockState.onTap(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clockState
                app.ui.menu.AodSettingsModel clockState = this.clockState;
                // clockState != null
                boolean clockStateJavaLangObjectNull = false;

                clockStateJavaLangObjectNull = (clockState) != (null);
                if (clockStateJavaLangObjectNull) {

                    clockState.onTap(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clockState
                app.ui.menu.AodSettingsModel clockState = this.clockState;
                // clockState != null
                boolean clockStateJavaLangObjectNull = false;

                clockStateJavaLangObjectNull = (clockState) != (null);
                if (clockStateJavaLangObjectNull) {

                    // Sources 4 and 5 share onOptionChange and differ only in the boolean: false
                    // here and true for 5. Both pass 0 as the last argument, as onSave does for
                    // source 6.
                    clockState.onOptionChange(callbackArg_0, false, 0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clockState != null
                boolean clockStateJavaLangObjectNull = false;
                // clockState
                app.ui.menu.AodSettingsModel clockState = this.clockState;

                clockStateJavaLangObjectNull = (clockState) != (null);
                if (clockStateJavaLangObjectNull) {

                    clockState.onOptionChange(callbackArg_0, true, 0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // clockState
                app.ui.menu.AodSettingsModel clockState = this.clockState;
                // clockState != null
                boolean clockStateJavaLangObjectNull = false;

                clockStateJavaLangObjectNull = (clockState) != (null);
                if (clockStateJavaLangObjectNull) {

                    clockState.onSave(callbackArg_0, 0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clockSettings.arrowImg
        flag 1 (0x2L): clockSettings.options
        flag 2 (0x4L): uiState
        flag 3 (0x8L): clockState
        flag 4 (0x10L): clockSettings
        flag 5 (0x20L): initial binding
    flag mapping end*/
}
