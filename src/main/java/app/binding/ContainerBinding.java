/*
 * Wraps a container of one of two layout kinds together with a divider and a label, and getRoot
 * picks the cast by layoutType.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  // Tells which of the merged layouts this binding wraps.
  public final int layoutType;
  public final ViewGroup container;
  public final View divider;
  public final TextView label;

  @Override // androidx.viewbinding.ViewBinding
  public final View getRoot() {
    // layoutType 0 expects a ConstraintLayout and any other value a LinearLayoutCompat; a
    // mismatch, such as type 0 with a LinearLayoutCompat container, throws ClassCastException
    // here.
    switch (this.layoutType) {
      case 0:
        return (ConstraintLayout) this.container;
      default:
        return (LinearLayoutCompat) this.container;
    }
  }

  public ContainerBinding(ViewGroup container, View divider, TextView label, TextView textView, int layoutType) {
    this.layoutType = layoutType;
    this.container = container;
    this.divider = divider;
    this.label = label;
  }
}
