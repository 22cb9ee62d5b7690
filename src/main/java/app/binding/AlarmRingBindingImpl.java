/*
 * Builds the alarm ringing screen's binding from an inflated view tree. The public constructor
 * collects views by id into a 17-slot array, and the private one casts chosen slots into the
 * AlarmRingBinding fields, tags the root and schedules a first bind. Its dirty state is a single
 * bit that the constructor sets and executeBindings clears, and no view values are computed here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class AlarmRingBindingImpl extends AlarmRingBinding {

  /**
   * Maps layout view ids to slot numbers in the array returned by mapBindings. The private
   * constructor reads views back by these numbers, so a changed number here must be matched there.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor then narrows it to 0x1 before the first rebind
   * request.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hours, 1);
    sViewsWithIds.put(R.id.materialTextView, 2);
    sViewsWithIds.put(R.id.minutes, 3);
    sViewsWithIds.put(R.id.dayText, 4);
    sViewsWithIds.put(R.id.monthText, 5);
    sViewsWithIds.put(R.id.yearText, 6);
    sViewsWithIds.put(R.id.alarmTitle, 7);
    sViewsWithIds.put(R.id.alarmDescription, 8);
    sViewsWithIds.put(R.id.frame, 9);
    sViewsWithIds.put(R.id.imageView5, 10);
    sViewsWithIds.put(R.id.stopAlarmClick, 11);
    sViewsWithIds.put(R.id.snoozeTextClick, 12);
    sViewsWithIds.put(R.id.snoozeMinus, 13);
    sViewsWithIds.put(R.id.snoozeAdd, 14);
    sViewsWithIds.put(R.id.snoozeTextCard, 15);
    sViewsWithIds.put(R.id.snoozeText, 16);
  }

  public AlarmRingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Uses 17 slots: slot 0 for the root and slots 1 to 16 for the ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private AlarmRingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (MaterialTextView) bindings[8]
        , (MaterialTextView) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (MaterialTextView) bindings[4]
        , (FrameLayout) bindings[9]
        , (TextClock) bindings[1]
        , (TextClock) bindings[3]
        , (MaterialTextView) bindings[5]
        , (ImageView) bindings[14]
        , (ImageView) bindings[13]
        , (MaterialTextView) bindings[16]
        , (MaterialCardView) bindings[15]
        , (MaterialTextView) bindings[12]
        , (MaterialTextView) bindings[11]
        , (MaterialTextView) bindings[6]
        );
    // rootLayout is slot 0, the root view, so this clears the root's plain tag before the next
    // line stores the binding under its own tag key.
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false ;
  }
}
