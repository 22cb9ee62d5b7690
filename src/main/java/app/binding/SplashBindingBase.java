/*
 * Abstract binding holder for a layout with two image views, kept in the order passed; it declares
 * no observable local fields and accepts no binding variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashBindingBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    public static final int LAYOUT_ID;
    public final ImageView imageOne;
    public final ImageView imageTwo;

    static {
        LAYOUT_ID = 0;
    }

    public SplashBindingBase(Object obj, View view, ImageView imageView, ImageView imageView2) {
        // With zero local observable fields declared, nothing here triggers rebinding through
        // observation.
        super(obj, view, 0);
        this.imageOne = imageView;
        this.imageTwo = imageView2;
    }
}
