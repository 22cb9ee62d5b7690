/*
 * Binds one menu item row. It collects the root, a menu item container, an icon and a title into a
 * four-slot array and passes them in a fixed order to MainItemBindingBase. It then tags the root
 * with itself and schedules one rebind. Its whole binding state is a single dirty bit, set in the
 * constructor and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class MainItemBinding extends MainItemBindingBase {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.menuItem, 1);
    sViewsWithIds.put(R.id.ivMainItemIcon, 2);
    sViewsWithIds.put(R.id.tvMainItemTitle, 3);
  }

  public MainItemBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the root, and slots 1 to 3 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private MainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base receives slots in the order 0, 2, 1, 3, so the argument position, not the slot
    // number, decides which base field gets which view.
    super(bindingComponent, root
        , (ConstraintLayout) bindings[0]
        , (ImageFilterView) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[3]
        );
    // this.root is a field, not the constructor parameter root used on the next line.
    this.root.setTag(null);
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
