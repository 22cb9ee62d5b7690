/*
 * Holds a settings row's icon and four line views as public finals, set once by the constructor,
 * with no bound variables.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsRowBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }

  public final ImageFilterView icon;

  public final View lineFour;

  public final View lineOne;

  public final View lineThree;

  public final View lineTwo;

  public SettingsRowBinding(Object _bindingComponent, View _root,
      ImageFilterView icon, View lineFour, View lineOne, View lineThree, View lineTwo) {

    // Passing 1 reserves one observable local field slot; SettingsRowBindingImpl uses slot 0 for a
    // LiveData registration.
    super(_bindingComponent, _root, 1);
    this.icon = icon;
    this.lineFour = lineFour;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
  }
}
