/*
 * Abstract data binding for the rating screen, keeping final references to its title, detail text,
 * back arrow, rating bar and submit view.
 */
package app.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class RatingBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Only schedules a rebind; no dirty state is reset here.
     */
    @Override public void invalidateAll() { requestRebind(); }
  public static final int DEFAULT_ID;
  public final TextView detailText;
  public final ImageFilterView reviewBackArrow;
  public final TextView mainTitle;
  public final RatingBar ratingBar;
  public final TextView btnSubmit;

  static {
    DEFAULT_ID = 0;
  }

  public RatingBaseBinding(Object bindingComponent, View view, TextView detailText, ImageFilterView reviewBackArrow, TextView mainTitle, RatingBar ratingBar, TextView btnSubmit) {
    // Passes 0 as the count of observable fields, so the base class tracks none.
    super(bindingComponent, view, 0);
    this.detailText = detailText;
    this.reviewBackArrow = reviewBackArrow;
    this.mainTitle = mainTitle;
    this.ratingBar = ratingBar;
    this.btnSubmit = btnSubmit;
  }
}
