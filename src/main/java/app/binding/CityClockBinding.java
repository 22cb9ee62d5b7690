/*
 * Concrete binding for a city clock row. A static table maps four view ids to slots in the array
 * that mapBindings fills, and the constructor hands the container, city name and city time from
 * that array to ClockItemBinding. mDirtyFlags records whether a rebind is pending: the constructor
 * sets it and requests a rebind, executeBindings only clears it, and onFieldChange ignores every
 * change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class CityClockBinding extends ClockItemBinding {
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.container, 1);
    sparseIntArray.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvCityName, 2);
    sparseIntArray.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvCityTime, 3);
    sparseIntArray.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvAmPm, 4);
  }

  public CityClockBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // mapBindings allocates 5 slots, slot 0 for the root and slots 1 to 4 for the ids in
    // sViewsWithIds; for example, tvCityName lands in bindings[2].
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
  }

  private CityClockBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (View) bindings[1], (TextView) bindings[2], (TextClock) bindings[3]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding so that
    // DataBindingUtil.getBinding(view) can find it.
    view.setTag(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.dataBinding, this);
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean hasPendingBindings() {
    synchronized (this) {
      long mDirtyFlags = this.mDirtyFlags;
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
