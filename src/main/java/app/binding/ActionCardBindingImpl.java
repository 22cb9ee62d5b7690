/*
 * Binds the action card. The constructor pulls eight tagged views out of the inflated layout,
 * creates six ClickListener objects and raises a first-pass bit in dirtyFlags. The constructor and
 * the two LiveData change handlers raise bits under the instance lock. executeBindings then takes
 * and clears the mask in one locked step and updates only the views whose bits are set.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickListener;
import app.util2.ViewUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class ActionCardBindingImpl extends ActionCardBinding implements ClickListener.Listener {
    /**
     * Bit 0x1 marks a change in observed slot 0, 0x2 one in slot 1, and 0x20 the first full pass;
     * the constructor overwrites this initial -1 with 0x20.
     */
    public long dirtyFlags = -1L;

    public final ClickListener primaryButtonListener;
    public final ClickListener secondaryButtonListener;
    public final ClickListener titleListener;
    public final ClickListener checkBoxListener;
    public final ClickListener rightIconListener;
    public final ClickListener leftIconListener;

    public ActionCardBindingImpl(androidx.databinding.DataBindingComponent component, View bindingRoot) {
        // mapBindings collects the 8 tagged views by binding index with no includes and no id map,
        // so index 0 is the root ConstraintLayout and 1 to 7 are its children.
        this(component, bindingRoot, ViewDataBinding.mapBindings(component, bindingRoot, 8, null, null));
    }

    private ActionCardBindingImpl(androidx.databinding.DataBindingComponent component, View bindingRoot, Object[] binds) {
        super(component, bindingRoot,
                (CheckBox) binds[5],
                (ImageFilterView) binds[1],
                (ImageFilterView) binds[4],
                (MaterialButton) binds[7],
                (MaterialButton) binds[6],
                (TextView) binds[3],
                (TextView) binds[2]);
        final CheckBox chkEnable = (CheckBox) binds[5];
        final ImageFilterView leftIcon = (ImageFilterView) binds[1];
        final ImageFilterView rightIcon = (ImageFilterView) binds[4];
        final MaterialButton positiveButton = (MaterialButton) binds[7];
        final MaterialButton negativeButton = (MaterialButton) binds[6];
        final ConstraintLayout contentLayout = (ConstraintLayout) binds[0];
        final TextView titleView = (TextView) binds[3];
        final TextView subtitleView = (TextView) binds[2];
        // Clears each view's tag, which held the marker mapBindings used to locate it.
        chkEnable.setTag(null);
        leftIcon.setTag(null);
        rightIcon.setTag(null);
        positiveButton.setTag(null);
        negativeButton.setTag(null);
        contentLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it for that
        // view.
        bindingRoot.setTag(R.id.dataBinding, this);

        primaryButtonListener = new ClickListener(this, 6);
        secondaryButtonListener = new ClickListener(this, 5);
        titleListener = new ClickListener(this, 2);
        checkBoxListener = new ClickListener(this, 4);
        rightIconListener = new ClickListener(this, 3);
        leftIconListener = new ClickListener(this, 1);
        // Flag 0x20 alone drives the first pass, which attaches listeners and resets every view
        // once.
        synchronized (this) {
            dirtyFlags = 32;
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
        long flags;
        // Snapshot and clear under one lock, so a bit raised by onFieldChange during the pass
        // survives for the next rebind.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Example: the first pass has flags 0x20, which meets both 0x31 and 0x32, so both slots
        // are registered with null; a later flag of 0x1 alone touches only slot 0.
        if ((flags & 0x33L) != 0) {
            if ((flags & 0x31L) != 0) {
                updateLiveDataRegistration(0, null);
            }
            if ((flags & 0x32L) != 0) {
                updateLiveDataRegistration(1, null);
            }
        }

        // Only the first pass attaches click listeners; passes triggered by 0x1 or 0x2 leave them
        // in place.
        if ((flags & 0x20L) != 0) {
            this.checkBox.setOnClickListener(checkBoxListener);
            leftIcon.setOnClickListener(leftIconListener);
            rightIcon.setOnClickListener(rightIconListener);
            primaryButton.setOnClickListener(primaryButtonListener);
            secondaryButton.setOnClickListener(secondaryButtonListener);
            titleText.setOnClickListener(titleListener);
        }
        // Runs on the first pass and whenever slot 1 reported a change, passing 0 for each of the
        // seven child views.
        if ((flags & 0x32L) != 0) {
            ViewUtilsKt.setVisibilityFromCode(checkBox, 0);
            ViewUtilsKt.setVisibilityFromCode(leftIcon, 0);
            ViewUtilsKt.setVisibilityFromCode(rightIcon, 0);
            ViewUtilsKt.setVisibilityFromCode(primaryButton, 0);
            ViewUtilsKt.setVisibilityFromCode(secondaryButton, 0);
            ViewUtilsKt.setVisibilityFromCode(titleText, 0);
            ViewUtilsKt.setVisibilityFromCode(subtitleText, 0);
        }
        // Runs on the first pass and whenever slot 0 reported a change.
        if ((flags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, null);
        }
    }

    @Override
    public void onClick(View viewClick, int position) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((LiveData) obj, fieldId);
            case 1: {
                LiveData source = (LiveData) obj;
                return onSecondSourceChanged(fieldId);
            }
        }
        return false;
    }

    private boolean onStateChanged(LiveData liveData, int fieldId) {
        // Only fieldId 0 counts as a value change; any other id leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSecondSourceChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
