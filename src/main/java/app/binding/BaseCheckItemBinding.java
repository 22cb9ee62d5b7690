/*
 * Holds the view references and three variables of a check-item row binding: a check box, two
 * image views, two buttons and two text views. A subclass supplies the views from its layout and
 * implements the three setters.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.listeners.ClockSettings;
import app.ui.menu.AodSettingsModel;
import app.ui.menu.MenuClickListener;

public abstract class BaseCheckItemBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    public static final int DEFAULT_VALUE;
    /**
     * These variables start null until a subclass setter assigns them.
     */
    public ClockSettings mDataModel;
    public AodSettingsModel mClickHandler;
    public MenuClickListener mListener;
    public final CheckBox checkBox;
    public final ImageFilterView imageFilterFirst;
    public final ImageFilterView imageFilterSecond;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseCheckItemBinding(Object _bindingComponent, View _root
        , CheckBox checkBox
        , ImageFilterView imageFilterFirst
        , ImageFilterView imageFilterSecond
        , MaterialButton primaryButton
        , MaterialButton secondaryButton
        , TextView titleText
        , TextView subtitleText
    ) {
        // Reserves two observable slots, indices 0 and 1; every updateLiveDataRegistration call
        // made by a subclass must use one of them.
        super(_bindingComponent, _root, 2);
        this.checkBox = checkBox;
        this.imageFilterFirst = imageFilterFirst;
        this.imageFilterSecond = imageFilterSecond;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each setter receives its variable; when and how it reaches the views is left to the
     * subclass.
     */
    public abstract void setDataModel(ClockSettings dataModel);

    public abstract void setListener(MenuClickListener listener);

    public abstract void setClickHandler(AodSettingsModel clickHandler);
}
