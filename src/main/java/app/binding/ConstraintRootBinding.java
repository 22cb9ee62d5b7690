/*
 * Wraps a ConstraintLayout root and two of its child views, tagging the instance with a layoutType
 * number.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
  // Tells which of the merged layouts this binding wraps.
  public final int layoutType;
  public final ConstraintLayout layout;
  public final View firstView;
  public final View secondView;

  public ConstraintRootBinding(ConstraintLayout layout, View firstView, View secondView, TextView textView, int layoutType) {
    this.layoutType = layoutType;
    this.layout = layout;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override // androidx.viewbinding.ViewBinding
  public final View getRoot() {
    // Every layoutType falls through to the same result, so the root is always the layout passed
    // in.
    switch (this.layoutType) {
    }
    return this.layout;
  }
}
