/*
 * Inflates the snooze dialog and finds its radio group and cancel button once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

/** View binding of the snooze length dialog (snooze_dialog): its radio group and cancel button. */
public final class SnoozeDialogBinding implements ViewBinding {
  private final View root;
  public final RadioGroup radioGroup;
  public final View cancelBtn;

  /**
   * A missing id leaves its field null. A radioGroup id on a view that is not a RadioGroup throws
   * ClassCastException.
   */
  private SnoozeDialogBinding(View root) {
    this.root = root;
    this.radioGroup = root.findViewById(R.id.radioGroup);
    this.cancelBtn = root.findViewById(R.id.cancelBtn);
  }

  public static SnoozeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params and must be non-null when attachToParent is true. The
    // binding always keeps the dialog's own root.
    View root = inflater.inflate(R.layout.snooze_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SnoozeDialogBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
