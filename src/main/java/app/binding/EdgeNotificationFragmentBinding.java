/*
 * Binds the edge notification settings screen to two variables: a ClockSettings model whose title
 * LiveData fills summaryText, and a click listener for rightImage. Setters set a dirty bit and
 * schedule a rebind; executeBindings clears the bits and refreshes the text only when the title,
 * model or first-pass bit is set. A title change comes back through onFieldChange as local field
 * 0, and a tap on rightImage reaches onClick through the single ClickListener.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickListener;
import app.listeners.ClockSettings;
import app.di.MultiColorClickListener;

public final class EdgeNotificationFragmentBinding extends EdgeNotificationSettingsBinding implements ClickListener.Listener {

    /**
     * Ids map to slots 3 to 25; slot 0 is the root, and slots 1 and 2, rightImage and summaryText,
     * come from binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.guidMenuTopIcons, 4);
        sViewsWithIds.put(R.id.top_block, 5);
        sViewsWithIds.put(R.id.edge_img_top, 6);
        sViewsWithIds.put(R.id.title_edge_top, 7);
        sViewsWithIds.put(R.id.show_edge_switch, 8);
        sViewsWithIds.put(R.id.edge_color_recycler, 9);
        sViewsWithIds.put(R.id.second_block, 10);
        sViewsWithIds.put(R.id.edge_img, 11);
        sViewsWithIds.put(R.id.title_edge, 12);
        sViewsWithIds.put(R.id.chooseColor, 13);
        sViewsWithIds.put(R.id.animation_speed_txt, 14);
        sViewsWithIds.put(R.id.seek_animation_speed, 15);
        sViewsWithIds.put(R.id.show_time_txt, 16);
        sViewsWithIds.put(R.id.seek_show_time, 17);
        sViewsWithIds.put(R.id.border_thickness_txt, 18);
        sViewsWithIds.put(R.id.seek_border_thickness, 19);
        sViewsWithIds.put(R.id.border_corner_txt, 20);
        sViewsWithIds.put(R.id.seek_border_corner, 21);
        sViewsWithIds.put(R.id.all_size_txt, 22);
        sViewsWithIds.put(R.id.seek_all_size, 23);
        sViewsWithIds.put(R.id.mbPreview, 24);
        sViewsWithIds.put(R.id.clockView1, 25);
    }

    /**
     * Pending bits: 0x1 title LiveData, 0x2 viewListener, 0x10 lightListener, 0x20 first pass.
     */
    public long mDirtyFlags = -1L;
    public final ClickListener mCallback1;

    public EdgeNotificationFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 26 slots, 0 to 25; the casts in the next constructor need the layout's views to have
        // exactly these types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private EdgeNotificationFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[13]
                , (com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification.EdgeNotificationLightViewClass) bindings[25]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[11]
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[24]
                , (android.widget.SeekBar) bindings[23]
                , (android.widget.SeekBar) bindings[15]
                , (android.widget.SeekBar) bindings[21]
                , (android.widget.SeekBar) bindings[19]
                , (android.widget.SeekBar) bindings[17]
                , (androidx.appcompat.widget.SwitchCompat) bindings[8]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the binding tags used to find the tagged views and the root.
        this.rightImage.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.summaryText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        synchronized (this) {
            // The first pass sets the click listener and, because 0x31 includes 0x20, reads the
            // title too.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // Applies the pending changes to the views.
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lightListenerTitleGet = null;
        androidx.lifecycle.LiveData lightListenerTitle = null;
        ClockSettings lightListener = this.lightListener;

        // 0x31 covers title, model and first pass; a change of viewListener alone (0x2) skips this
        // block and every other one.
        if ((dirtyFlags & 0x31L) != 0) {

                if (lightListener != null) {
                    // read lightListener.title
                    lightListenerTitle = lightListener.title;
                }
                // Observes the current title LiveData in slot 0 and replaces the old one; with no
                // model it passes null, which stops observation and leaves the text null.
                updateLiveDataRegistration(0, lightListenerTitle);

                if (lightListenerTitle != null) {
                    // read lightListener.title.getValue()
                    lightListenerTitleGet = (java.lang.String) lightListenerTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Set once; because onClick reads viewListener at tap time, setViewListener needs no
            // new listener here.
            this.rightImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, lightListenerTitleGet);
        }
    }

    // Marks the title as dirty when its LiveData changes.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title, is observed; a LiveData change reports fieldId 0, which
        // sets 0x1 and returns true so a rebind is scheduled.
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void onClick(View callbackArg_0, int id) {
        // localize variables for thread safety
        // viewListener
        MultiColorClickListener viewListener = this.viewListener;
        // viewListener != null
        boolean viewListenerJavaLangObjectNull = false;

        // A null viewListener makes the tap do nothing; the id is ignored because callback 1 is
        // the only one.
        viewListenerJavaLangObjectNull = (viewListener) != (null);
        if (viewListenerJavaLangObjectNull) {
            viewListener.onBackClick(callbackArg_0);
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
     * No mask in executeBindings tests 0x2, so this rebind leaves the views as they are.
     */
    @Override
    public final void setViewListener(MultiColorClickListener viewListener) {
        this.viewListener = viewListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    /**
     * 0x10 matches the 0x31 mask, so the next pass re-registers the new model's title and rewrites
     * summaryText.
     */
    @Override
    public final void setLightListener(ClockSettings lightListener) {
        this.lightListener = lightListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
}
