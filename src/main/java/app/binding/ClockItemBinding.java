package app.binding;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding a frame, a title and a clock view, with zero observers.
 */
public abstract class ClockItemBinding extends ViewDataBinding {

    public final View firstView;
    public final TextView titleView;
    public final TextClock clockView;

    public ClockItemBinding(Object bindingComponent, View root, View mainFrameArg, TextView tvTitleArg, TextClock textClockArg) {

        super(0, root, bindingComponent);
        this.firstView = mainFrameArg;
        this.titleView = tvTitleArg;
        this.clockView = textClockArg;

    }
}
