/*
 * Concrete binding for the custom alarm list screen. mapBindings fills an array from the four ids
 * in sViewsWithIds, and the constructor passes the empty view, the list and the add-alarm view on
 * to RecyclerListBinding. A nonzero mDirtyFlags marks a pending rebind, which executeBindings
 * clears without setting any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class CustomAlarmListBinding extends RecyclerListBinding {
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.rvCustomAlarm, 1);
    sparseIntArray.put(R.id.emptyView, 2);
    sparseIntArray.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.image, 3);
    sparseIntArray.put(R.id.tvAddNewAlarm, 4);
  }

  public CustomAlarmListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
  }

  private CustomAlarmListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot order is fixed by sViewsWithIds: bindings[2] is emptyView, cast to ConstraintLayout;
    // bindings[1] is the RecyclerView; and bindings[4] is tvAddNewAlarm, cast to ImageView. Each
    // of those views in the layout must have that type.
    super(bindingComponent, view, (ConstraintLayout) bindings[2], (RecyclerView) bindings[1], (ImageView) bindings[4]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Set under the same lock that executeBindings and hasPendingBindings take, so
    // hasPendingBindings reports true until the requested rebind runs.
    synchronized (this) {
      this.mDirtyFlags = 1L;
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
