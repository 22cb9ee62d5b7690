/*
 * Binds the settings row by gathering 18 view slots and handing the icon and four line views to
 * SettingsRowBinding. It attaches a click callback and records what to refresh as bits in
 * mDirtyFlags. onFieldChange sets bit 0x1 when the LiveData in local slot 0 reports a change.
 * executeBindings then reads and clears the flags under the lock and updates the icon.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.ClickListener;
import app.util2.ViewUtilsKt;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class SettingsRowBindingImpl extends SettingsRowBinding implements ClickListener.Listener {

  public static final SparseIntArray sViewsWithIds;

  /**
   * Created once in the constructor with this as listener and 1 as id, and set on the icon during
   * the first binding pass.
   */
  public final ClickListener mCallback1;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.selectBgColor, 3);
    sViewsWithIds.put(R.id.chargingPercent, 4);
    sViewsWithIds.put(R.id.chargingPercentSwitch, 5);
    sViewsWithIds.put(R.id.lineOne, 6);
    sViewsWithIds.put(R.id.socialMediaNotification, 7);
    sViewsWithIds.put(R.id.socialMediaNotificationSwitch, 8);
    sViewsWithIds.put(R.id.lineTwo, 9);
    sViewsWithIds.put(R.id.lockUnlock, 10);
    sViewsWithIds.put(R.id.lockUnlockSwitch, 11);
    sViewsWithIds.put(R.id.lineThree, 12);
    sViewsWithIds.put(R.id.addText, 13);
    sViewsWithIds.put(R.id.addTextSwitch, 14);
    sViewsWithIds.put(R.id.lineFour, 15);
    sViewsWithIds.put(R.id.upComingAlarm, 16);
    sViewsWithIds.put(R.id.upComingAlarmSwitch, 17);
  }

  public SettingsRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the root and slots 2 to 17 come from sViewsWithIds, so slot 1, the icon, is not in
    // the id map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private SettingsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageFilterView) bindings[1]
        , (View) bindings[15]
        , (View) bindings[6]
        , (View) bindings[12]
        , (View) bindings[9]
        );
    this.icon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    mCallback1 = new ClickListener(this, 1);
    synchronized(this) {
        // Bit 0x10 marks the first bind and is the bit that attaches the click listener below;
        // onFieldChange sets 0x1, not 0x10.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing inside one lock means a change flagged after this point stays in
        // mDirtyFlags for the next pass instead of being wiped by this one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The mask 0x19 covers bits 0x1, 0x8 and 0x10. On the first pass, 0x10 & 0x19 is 0x10, so all
    // three blocks run. After a LiveData change the flags are 0x1, which passes both 0x19 checks,
    // but 0x1 & 0x10 is 0, so the listener is not set again.
    if ((dirtyFlags & 0x19L) != 0) {
        updateLiveDataRegistration(0, null);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        this.icon.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        ViewUtilsKt.setVisibilityFromCode(this.icon, 0);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local slot 0 with fieldId 0 marks the binding dirty and returns true; every other
    // combination returns false and changes nothing.
    switch (localFieldId) {
        case 0: {
            LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
    }
    return false;
  }

  @Override
  public void onClick(View view, int sourceId) {
    // no callbacks
  }
}
