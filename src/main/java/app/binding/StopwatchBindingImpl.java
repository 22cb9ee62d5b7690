/*
 * Binds the stopwatch screen by collecting twelve view slots by id and casting ten of them into
 * the StopwatchBinding fields. It then tags the root with itself and schedules one rebind. Its
 * binding state is one dirty bit, 0x8, which executeBindings clears without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class StopwatchBindingImpl extends StopwatchBinding {

  /**
   * Maps view ids to slot numbers for mapBindings. The private constructor reads slots by these
   * numbers, so both must change together.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ifvBackArrow, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.circularSeek, 3);
    sViewsWithIds.put(R.id.stopwatch_view, 4);
    sViewsWithIds.put(R.id.btn_start, 5);
    sViewsWithIds.put(R.id.btn_play, 6);
    sViewsWithIds.put(R.id.btn_stop, 7);
    sViewsWithIds.put(R.id.btn_lap, 8);
    sViewsWithIds.put(R.id.lapView, 9);
    sViewsWithIds.put(R.id.recyclerView, 10);
    sViewsWithIds.put(R.id.emptyView, 11);
  }

  public StopwatchBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Uses twelve slots: 0 for the root and 1 to 11 from the map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private StopwatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor, not slot order: slot 8 becomes btnLap, slot 6
    // btnPlay, slot 5 btnStart and slot 7 btnStop.
    super(bindingComponent, root
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (ImageView) bindings[3]
        , (TextView) bindings[11]
        , (ImageFilterView) bindings[1]
        , (ConstraintLayout) bindings[9]
        , (RecyclerView) bindings[10]
        , (TextView) bindings[4]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings runs.
        mDirtyFlags = 0x8L;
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
