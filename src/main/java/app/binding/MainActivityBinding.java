/*
 * Holds the views of the fragment_main_app layout as public finals set once in the constructor.
 * These are a splash animation, six navigation icons, a fragment container, seven text views and
 * two plain View fields. It also carries a MainAppViewModel and a MenuClickListener in public
 * fields that subclasses fill through the abstract setters. A static inflate method builds the
 * whole tree without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppViewModel;

import app.ui.menu.MenuClickListener;

public abstract class MainActivityBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Requests a rebind; no dirty flags are set here.
     */
    @Override public void invalidateAll() { requestRebind(); }

  public static final int DEFAULT_VALUE;

  public final LottieAnimationView splashAnimation;

  public final ImageFilterView navHome;

  public final ImageFilterView navAlarm;

  public final ImageFilterView navStopwatch;

  public final ImageFilterView navTimer;

  public final ImageFilterView navSettings;

  public final ImageFilterView navSchedule;

  public final FragmentContainerView fragmentContainer;

  public final TextView title;

  public final TextView subtitle;

  public final TextView timeText;

  public final TextView dateText;

  public final TextView statusText;

  public final TextView labelText;

  public final TextView footerText;

  public final View topLine;

  public final View bottomLine;

  /**
   * These fields are public and non-final, and stay null until a setter or other code assigns
   * them.
   */
  public MainAppViewModel mViewModel;

  public MenuClickListener mUiState;

  static {
    DEFAULT_VALUE = 0;
  }

  public MainActivityBinding(Object _bindingComponent, View _root,
      LottieAnimationView splashAnimation, ImageFilterView navHome, ImageFilterView navAlarm,
      ImageFilterView navStopwatch, ImageFilterView navTimer, ImageFilterView navSettings,
      ImageFilterView navSchedule, FragmentContainerView fragmentContainer, TextView title,
      TextView subtitle, TextView timeText, TextView dateText, TextView statusText,
      TextView labelText, TextView footerText, View topLine, View bottomLine) {
    // Passing 3 reserves three observable local field slots for a subclass to register.
    super(_bindingComponent, _root, 3);
    this.splashAnimation = splashAnimation;
    this.navHome = navHome;
    this.navAlarm = navAlarm;
    this.navStopwatch = navStopwatch;
    this.navTimer = navTimer;
    this.navSettings = navSettings;
    this.navSchedule = navSchedule;
    this.fragmentContainer = fragmentContainer;
    this.title = title;
    this.subtitle = subtitle;
    this.timeText = timeText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.labelText = labelText;
    this.footerText = footerText;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
  }

  public abstract void setViewModel(MainAppViewModel viewModel);

  public abstract void setUiState(MenuClickListener uiState);

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    // Passing a null parent with attach false returns an unattached root without parent layout
    // parameters, so the caller must place it. The generic result must be a MainActivityBinding or
    // the cast throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_main_app, null, false);
  }
}
