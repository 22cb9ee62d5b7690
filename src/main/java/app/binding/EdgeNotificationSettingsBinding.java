/*
 * Declares the base binding for the edge notification settings layout. It holds fifteen views and
 * two handler fields, and subclasses supply the setters for the handlers. No variable can be set
 * through an id, and invalidateAll only schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification.EdgeNotificationLightViewClass;
import app.listeners.ClockSettings;
import app.di.MultiColorClickListener;

public abstract class EdgeNotificationSettingsBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Sets no dirty bits itself; it only schedules a rebind pass.
     */
    @Override public void invalidateAll() { requestRebind(); }
   public final ImageFilterView previewImage;
   public final EdgeNotificationLightViewClass edgeLightView;
   public final RecyclerView listRecycler;
   public final ImageFilterView leftImage;
   public final ImageFilterView rightImage;
   public final ConstraintLayout container;
   public final MaterialButton actionButton;
   public final SeekBar seekBarOne;
   public final SeekBar seekBarTwo;
   public final SeekBar seekBarThree;
   public final SeekBar seekBarFour;
   public final SeekBar seekBarFive;
   public final SwitchCompat toggleSwitch;
   public final TextView titleText;
   public final TextView summaryText;
   /**
    * Filled by the abstract setters below; this class never reads them.
    */
   public ClockSettings lightListener;
   public MultiColorClickListener viewListener;
   public static final int version;

   static {
      version = 0;
   }

   /**
    * Views are assigned by position. Several parameter names differ from the fields they fill
    * (lightListener fills titleText, for example), so callers must pass views in this order.
    */
   public EdgeNotificationSettingsBinding(Object obj, View view, ImageFilterView sizeChnageIv, EdgeNotificationLightViewClass listRecyclerView, RecyclerView optionRecyclerView, ImageFilterView fontSlideRight, ImageFilterView fontSizeMinus, ConstraintLayout previewNew, MaterialButton fontStyleBtn, SeekBar skewNew, SeekBar scaleNew, SeekBar lsNew, SeekBar rotateNew, SeekBar weightNew, SwitchCompat enableSb, TextView lightListener, TextView presetsTv) {
      // The 1 is the number of observable local fields a subclass can register.
      super(obj, view, 1);
      this.previewImage = sizeChnageIv;
      this.edgeLightView = listRecyclerView;
      this.listRecycler = optionRecyclerView;
      this.leftImage = fontSlideRight;
      this.rightImage = fontSizeMinus;
      this.container = previewNew;
      this.actionButton = fontStyleBtn;
      this.seekBarOne = skewNew;
      this.seekBarTwo = scaleNew;
      this.seekBarThree = lsNew;
      this.seekBarFour = rotateNew;
      this.seekBarFive = weightNew;
      this.toggleSwitch = enableSb;
      this.titleText = lightListener;
      this.summaryText = presetsTv;
   }

   public abstract void setViewListener(MultiColorClickListener var1);

   public abstract void setLightListener(ClockSettings var1);
}
