/*
 * Holds the stopwatch screen's views as public finals set once by the constructor. These are lap,
 * play, start and stop buttons as text views, a circular image, an emptyView text, a back arrow, a
 * lap container with its RecyclerView, and the time display. A static inflate method builds the
 * fragment_stop_watch layout, and no variables or observable fields are bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public abstract class StopwatchBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Requests a rebind; no dirty flags are set here.
     */
    @Override public void invalidateAll() { requestRebind(); }

  public static final int DEFAULT_VALUE;

  public final TextView btnLap;

  public final TextView btnPlay;

  public final TextView btnStart;

  public final TextView btnStop;

  public final ImageView circularSeek;

  public final TextView emptyView;

  public final ImageFilterView backArrow;

  public final ConstraintLayout lapView;

  public final RecyclerView lapList;

  public final TextView stopwatchView;

  static {
    DEFAULT_VALUE = 0;
  }

  public static StopwatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the caller adds the view. The result must be a StopwatchBinding or the cast throws
    // ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_stop_watch, root, attachToRoot);
  }

  public StopwatchBinding(Object _bindingComponent, View _root,
      TextView btnLap, TextView btnPlay, TextView btnStart, TextView btnStop,
      ImageView circularSeek, TextView emptyView, ImageFilterView backArrow, ConstraintLayout lapView,
      RecyclerView lapList, TextView stopwatchView) {

    super(_bindingComponent, _root, 0);
    this.btnLap = btnLap;
    this.btnPlay = btnPlay;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.circularSeek = circularSeek;
    this.emptyView = emptyView;
    this.backArrow = backArrow;
    this.lapView = lapView;
    this.lapList = lapList;
    this.stopwatchView = stopwatchView;
  }
}
