/*
 * Binding shared by three layouts, told apart by layoutType and spread over the same generic view
 * fields. Type 0 is a screen with a text field, two images and a list; type 1 is the rate dialog;
 * type 2 is an ad placeholder made of shimmer views. inflate builds type 1 and bind builds type 2.
 * The named getters are meaningful for type 1 only, and only the type 0 constructor sets
 * extraView.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class ShimmerAdBinding implements ViewBinding {
  // Tells which of the merged layouts this binding wraps.
  public final int layoutType;
  public final ConstraintLayout rootLayout;
  public View extraView;
  public final View bodyView;
  public final View buttonView;
  public final View headlineView;
  public final View iconView;
  public final View notificationView;

  public ShimmerAdBinding(ConstraintLayout rootLayout, View extraView, EditText editText, ImageView imageView, ImageView imageView2, RecyclerView recyclerView, View view) {
    this.layoutType = 0;
    this.rootLayout = rootLayout;
    this.extraView = extraView;
    this.bodyView = editText;
    this.buttonView = imageView;
    this.headlineView = imageView2;
    this.iconView = recyclerView;
    this.notificationView = view;
  }

  /**
   * Type 1 leaves extraView null; the close image goes into buttonView, later into
   * notificationView, rate into bodyView, the stars into headlineView and the title into iconView.
   */
  public ShimmerAdBinding(ConstraintLayout rootLayout, ImageView imageView, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ScaleRatingBar ratingBar, TextView textView) {
    this.layoutType = 1;
    this.rootLayout = rootLayout;
    this.buttonView = imageView;
    this.notificationView = appCompatButton;
    this.bodyView = appCompatButton2;
    this.headlineView = ratingBar;
    this.iconView = textView;
  }

  /**
   * Type 1, the rate dialog (rate_us_dialog): close, later, rate, the stars and the title.
   */
  public static ShimmerAdBinding inflate(android.view.LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    View root = inflater.inflate(R.layout.rate_us_dialog, null, false);
    return new ShimmerAdBinding((ConstraintLayout) root, (ImageView) root.findViewById(R.id.closeBtn),
        (AppCompatButton) root.findViewById(R.id.laterBtn), (AppCompatButton) root.findViewById(R.id.rateBtn),
        (ScaleRatingBar) root.findViewById(R.id.ratingBar), (TextView) root.findViewById(R.id.rateTitle));
  }

  // The rate dialog's views (type 1) under the names RateUsDialog reads.
  public final View getCloseBtn() { return buttonView; }
  public final View getLaterBtn() { return notificationView; }
  public final View getRateBtn() { return bodyView; }
  /**
   * Casts headlineView, so calling it on type 0 (an ImageView) or type 2 (a ShimmerFrameLayout)
   * throws ClassCastException.
   */
  public final ScaleRatingBar getRatingBar() { return (ScaleRatingBar) headlineView; }

  /**
   * Type 2 also leaves extraView null; the notification label goes into notificationView and the
   * four shimmer blocks into bodyView, buttonView, headlineView and iconView.
   */
  public ShimmerAdBinding(ConstraintLayout constraintLayout, TextView textView, ShimmerFrameLayout shimmerFrameLayout, ShimmerFrameLayout shimmerFrameLayout2, ShimmerFrameLayout shimmerFrameLayout3, ShimmerFrameLayout shimmerFrameLayout4) {
    this.layoutType = 2;
    this.rootLayout = constraintLayout;
    this.notificationView = textView;
    this.bodyView = shimmerFrameLayout;
    this.buttonView = shimmerFrameLayout2;
    this.headlineView = shimmerFrameLayout3;
    this.iconView = shimmerFrameLayout4;
  }

  // Looks up each required child and reports the first one that is missing.
  public static ShimmerAdBinding bind(View view) {
    // id is updated before each lookup, so when a lookup returns null, control falls out of the
    // nested checks still holding that id. For example, if R.id.body is missing, id is R.id.body
    // and the exception message names it.
    int id = R.id.ad;
    // The ad container is only checked for presence; it is not kept in any field.
    if ((ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ad) != null) {
      id = R.id.ad_notification_view;
      TextView notificationView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ad_notification_view);
      if (notificationView != null) {
        id = R.id.body;
        ShimmerFrameLayout bodyView = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.body);
        if (bodyView != null) {
          id = R.id.btn;
          ShimmerFrameLayout buttonView = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn);
          if (buttonView != null) {
            id = R.id.headline;
            ShimmerFrameLayout headlineView = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.headline);
            if (headlineView != null) {
              id = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.icon;
              ShimmerFrameLayout iconView = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                  com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.icon);
              if (iconView != null) {
                // The root itself must be a ConstraintLayout or this cast throws
                // ClassCastException.
                return new ShimmerAdBinding((ConstraintLayout) view, notificationView, bodyView, buttonView, headlineView, iconView);
              }
            }
          }
        }
      }
    }
    // getResourceName returns the full package:type/entry name and throws
    // Resources.NotFoundException if the id has none.
    String localResourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(localResourceName));
  }

  public final ConstraintLayout getRootLayout() {
    return this.rootLayout;
  }

  @Override // androidx.viewbinding.ViewBinding
  public final View getRoot() {
    // Every layoutType falls through, so the root is rootLayout for all three types.
    switch (this.layoutType) {
    }
    return this.rootLayout;
  }
}
