/*
 * Concrete binding for the rating feedback layout. mapBindings fills a 9-slot array with the root
 * at slot 0 and the eight ids of sViewsWithIds after it, and the constructor picks five of those
 * slots for RatingBaseBinding. A nonzero mDirtyFlags marks a pending rebind, which executeBindings
 * clears without setting any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class RatingFeedbackBindingImpl extends RatingBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.ifvBackArrow, 1);
    sparseIntArray.put(R.id.tvHomeTitle, 2);
    sparseIntArray.put(R.id.topIcon, 3);
    sparseIntArray.put(R.id.playIcon, 4);
    sparseIntArray.put(R.id.mainTitle, 5);
    sparseIntArray.put(R.id.detailText, 6);
    sparseIntArray.put(R.id.ratingBar, 7);
    sparseIntArray.put(R.id.submitBtn, 8);
  }

  public RatingFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
  }

  private RatingFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slots follow sViewsWithIds: bindings[6] is detailText, bindings[1] the back arrow,
    // bindings[5] mainTitle, bindings[7] the rating bar and bindings[8] the submit button, which
    // is cast to TextView.
    super(bindingComponent, view, (TextView) bindings[6], (ImageFilterView) bindings[1], (TextView) bindings[5], (RatingBar) bindings[7], (TextView) bindings[8]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    // The rebind is only requested here, and hasPendingBindings keeps returning true until
    // executeBindings resets the flags to 0.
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
