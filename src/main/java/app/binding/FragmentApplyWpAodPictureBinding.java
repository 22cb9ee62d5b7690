/*
 * Binds five clickable views to a presenter, a menu handler and a view model. Each view gets a
 * ClickListener carrying a source id, and onClick routes that id to the matching presenter or
 * handler call, reading the fields at click time. Setters and LiveData changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, attaches listeners on the first pass and sets visibilities from the ClockStyle in the view
 * model's positions LiveData.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.ClickListener;
import app.clock.ClockStyle;
import app.ui.menu.AodSettingsModel;
import app.ui.menu.MenuClickListener;
import app.util2.ViewUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel;

public final class FragmentApplyWpAodPictureBinding extends ApplyWpAodBindingBase implements ClickListener.Listener {
    /**
     * The number given to each ClickListener comes back to onClick as sourceId, as wired in
     * executeBindings: 1 is the image filter, 2 the image view, 3 the check box, 4 the secondary
     * button and 5 the primary button.
     */
    public final ClickListener callback1;
    public final ClickListener callback2;
    public final ClickListener callback3;
    public final ClickListener callback4;
    public final ClickListener callback5;
    // 1: positions data, 2: handler, 4: presenter, 8: view model, 16: initial bind
    public long mDirtyFlags;

    public FragmentApplyWpAodPictureBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Seven views fill the bindings array: the root is at slot 0, and slots 1 to 6 hold the
        // others in the order the private constructor casts them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null));
    }

    private FragmentApplyWpAodPictureBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (CheckBox) bindings[4], (ImageFilterView) bindings[1], (ImageView) bindings[3], (MaterialButton) bindings[6], (MaterialButton) bindings[5], (TextView) bindings[2]);
        // After the listeners exist, this is narrowed to 16 under the lock. Because 16 is part of
        // mask 25, the first executeBindings both attaches the listeners and reads the positions
        // data.
        this.mDirtyFlags = -1;
        this.root.setTag(null);
        this.checkBox.setTag(null);
        this.imageFilter.setTag(null);
        this.imageView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.callback4 = new ClickListener(this, 4);
        this.callback5 = new ClickListener(this, 5);
        this.callback2 = new ClickListener(this, 2);
        this.callback3 = new ClickListener(this, 3);
        this.callback1 = new ClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Ids 1 to 5 are checked in turn, and any other id does nothing. Each branch returns
        // quietly when the presenter, handler or view model it needs is not set yet.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            AodSettingsModel presenter = this.presenter;
                            ApplyWPAODViewModel viewModel = this.viewModel;
                            if (presenter != null && viewModel != null) {
                                LiveData liveData = viewModel.getActivePositionLiveData();
                                if (liveData != null) {
                                    // The active position is read at click time, and a null
                                    // LiveData value reaches applyWallpaper as a null Integer.
                                    presenter.applyWallpaper(view, (Integer) liveData.getValue());
                                }
                            }
                        }
                    } else {
                        AodSettingsModel presenter = this.presenter;
                        if (presenter != null) {
                            // The secondary button previews with true and the check box with
                            // false; both pass 0 as the last argument.
                            presenter.previewWallpaper(view, true, 0);
                        }
                    }
                } else {
                    AodSettingsModel presenter = this.presenter;
                    if (presenter != null) {
                        presenter.previewWallpaper(view, false, 0);
                    }
                }
            } else {
                AodSettingsModel presenter = this.presenter;
                if (presenter != null) {
                    presenter.onArrowClick(view);
                }
            }
        } else {
            MenuClickListener handler = this.handler;
            if (handler != null) {
                handler.bindView(view);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the bits inside the lock before binding means a change that arrives during
            // binding sets fresh bits instead of being lost.
            this.mDirtyFlags = 0;
        }
        ApplyWPAODViewModel applyWPAODViewModel = this.viewModel;
        int checkBoxVisibility = 0;
        int contentVisibility;
        // Mask 25 is 1 + 8 + 16: new positions data, a new view model, or the first bind. For
        // example, setViewModel sets 8, and 8 & 25 = 8, so the positions are re-read. setPresenter
        // sets only 4, and 4 & 25 = 0, so no view changes.
        if ((25 & dirtyFlags) != 0) {
            androidx.lifecycle.LiveData liveData = null;
            ClockStyle clockStyle = null;
            if (applyWPAODViewModel != null) {
                liveData = applyWPAODViewModel.getPositionsLiveData();
            }
            // Re-registering under local id 0 moves the observer to the current view model's
            // LiveData, or drops it when that LiveData is null, so later changes reach
            // onFieldChange.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                clockStyle = (ClockStyle) liveData.getValue();
            }
            if (clockStyle != null) {
                contentVisibility = clockStyle.contentVisibility;
                checkBoxVisibility = clockStyle.checkBoxVisibility;
            } else {
                contentVisibility = 0;
            }
        } else {
            contentVisibility = 0;
        }
        // The listeners depend only on this binding's own callbacks, so they are attached once, on
        // the initial bind.
        if ((dirtyFlags & 16) != 0) {
            this.checkBox.setOnClickListener(this.callback3);
            this.imageFilter.setOnClickListener(this.callback1);
            this.imageView.setOnClickListener(this.callback2);
            this.primaryButton.setOnClickListener(this.callback5);
            this.secondaryButton.setOnClickListener(this.callback4);
        }
        if ((dirtyFlags & 25) != 0) {
            ViewUtilsKt.setVisibilityFromCode(this.checkBox, checkBoxVisibility);
            ViewUtilsKt.setVisibilityFromCode(this.imageFilter, contentVisibility);
            ViewUtilsKt.setVisibilityFromCode(this.titleText, contentVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the positions LiveData, is observed here; any other id reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangePositionsLiveData((LiveData) object, fieldId);
    }

    private boolean onChangePositionsLiveData(LiveData liveData, int fieldId) {
        // Only fieldId 0 marks the data dirty; returning true tells the base class that a rebind
        // is due.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setPresenter(AodSettingsModel aodSettingsModel) {
        this.presenter = aodSettingsModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setHandler(MenuClickListener menuClickListener) {
        this.handler = menuClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setViewModel(ApplyWPAODViewModel applyWPAODViewModel) {
        this.viewModel = applyWPAODViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
}
