/*
 * Abstract data-binding base that holds three views of a clock item (a container view, a title
 * text and a TextClock), which a concrete subclass supplies from its mapped views.
 */
package app.binding;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ClockItemBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }

    public final View firstView;
    public final TextView titleView;
    public final TextClock clockView;

    /**
     * mainFrameArg is stored as firstView, tvTitleArg as titleView and textClockArg as clockView;
     * the 0 passed up means no observables are registered.
     */
    public ClockItemBinding(Object bindingComponent, View root, View mainFrameArg, TextView tvTitleArg, TextClock textClockArg) {

        super(bindingComponent, root, 0);
        this.firstView = mainFrameArg;
        this.titleView = tvTitleArg;
        this.clockView = textClockArg;

    }
}
