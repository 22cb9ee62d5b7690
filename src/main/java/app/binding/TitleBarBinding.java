/*
 * Abstract data-binding base holding a title text, an icon and three further views, each filled by
 * position from a subclass; PurchaseBinding passes its buy button as the title and its three
 * separator lines as the other views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }

    public static final int DEFAULT_ID;

    public final TextView titleView;
    public final ImageFilterView iconView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Arguments map in order to titleView, iconView, firstView, secondView and thirdView; the
     * parameter names only mark position, not what a subclass passes.
     */
    public TitleBarBinding(Object bindingComponent, View root, TextView tvTitleArg, ImageFilterView iconArg, View mainFrameArg, View lineOneArg, View lineTwoArg) {
        super(bindingComponent, root, 0);
        this.titleView = tvTitleArg;
        this.iconView = iconArg;
        this.firstView = mainFrameArg;
        this.secondView = lineOneArg;
        this.thirdView = lineTwoArg;
    }
}
