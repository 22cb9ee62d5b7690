/*
 * Binds the splash screen by collecting five view slots by id and passing two images to
 * SplashBindingBase. It then clears the root's tag, tags the root with itself and schedules one
 * rebind. Its binding state is one dirty bit, set here and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class SplashActivityBinding extends SplashBindingBase {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.splashBg, 1);
    sViewsWithIds.put(R.id.lavSplash, 2);
    sViewsWithIds.put(R.id.textView, 3);
    sViewsWithIds.put(R.id.bottomProgressText, 4);
  }

  public SplashActivityBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the root and slots 1 to 4 come from sViewsWithIds; only slots 0, 1 and 2 are read
    // below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SplashActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base receives slot 2 before slot 1, so the argument order, not the slot order, decides
    // which base field holds which image.
    super(bindingComponent, root
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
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
