/*
 * Binding shared by three layouts. Each layout is built by its own constructor, which records the
 * layout in layoutType and spreads its views over the same generic fields. Type 0 has a
 * LinearLayoutCompat root, type 1 a ConstraintLayout held in group, and type 2 a ConstraintLayout
 * held in frame; getRoot and getLayout pick the right field by type. The view field is left null
 * by the type 1 constructor and by bind for type 2.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import at.grabner.circleprogress.CircleProgressView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class PanelBinding implements ViewBinding {
  // Tells which of the merged layouts this binding wraps.
  public final int layoutType;
  public final ViewGroup group;
  public View view;
  public final View button;
  public final ImageView icon;
  public final View frame;
  public final View progress;
  public final TextView label;

  public PanelBinding(LinearLayoutCompat linearLayoutCompat, View view, MaterialButton materialButton, ImageView imageView, FrameLayout frameLayout, CircleProgressView circleProgressView, TextView textView) {
    this.layoutType = 0;
    this.group = linearLayoutCompat;
    this.view = view;
    this.button = materialButton;
    this.icon = imageView;
    this.frame = frameLayout;
    this.progress = circleProgressView;
    this.label = textView;
  }

  /**
   * Valid only for types 1 and 2: for type 0, frame is a FrameLayout and the cast throws
   * ClassCastException.
   */
  public final ConstraintLayout getLayout() {
    switch (this.layoutType) {
      case 1:
        return (ConstraintLayout) this.group;
      default:
        return (ConstraintLayout) this.frame;
    }
  }

  @Override // androidx.viewbinding.ViewBinding
  public final View getRoot() {
    switch (this.layoutType) {
      case 0:
        return (LinearLayoutCompat) this.group;
      case 1:
        return getLayout();
      default:
        return getLayout();
    }
  }

  /**
   * Type 1 puts the root into group, the two clocks into frame and label, and the pager into
   * progress; view is never assigned and stays null.
   */
  public PanelBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextClock textClock, ViewPager viewPager, TextClock textClock2) {
    this.layoutType = 1;
    this.group = constraintLayout;
    this.icon = imageView;
    this.button = imageView2;
    this.frame = textClock;
    this.progress = viewPager;
    this.label = textClock2;
  }

  /**
   * Type 2, one feature guide entry (intro_guide_recycler_layout); its spare view is not in the
   * layout.
   */
  public static PanelBinding bind(View root) {
    // findViewById returns null for an id the root lacks, so a missing child becomes a null field
    // instead of an error.
    return new PanelBinding((ConstraintLayout) root, root.findViewById(R.id.guideDescription),
        root.findViewById(R.id.guideGroup), root.findViewById(R.id.guideIcon),
        root.findViewById(R.id.guideTitle), root.findViewById(R.id.guideTryBtn), null);
  }

  /**
   * Type 2 puts the root in frame rather than group, so getRoot reaches it through getLayout's
   * default branch.
   */
  public PanelBinding(ConstraintLayout constraintLayout, MaterialTextView materialTextView, LinearLayoutCompat linearLayoutCompat, ImageView imageView, MaterialTextView materialTextView2, MaterialButton materialButton, View view) {
    this.layoutType = 2;
    this.frame = constraintLayout;
    this.progress = materialTextView;
    this.group = linearLayoutCompat;
    this.icon = imageView;
    this.label = materialTextView2;
    this.button = materialButton;
    this.view = view;
  }
}
