/*
 * Builds a single-choice list dialog instead of the library's colour wheel. The positive button's
 * allColors array holds only the selected colour, where the library passes all of the picker's
 * colour slots.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerPreference;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

/**
 * Stand-in for the QuadFlask colour picker dialog (not served by the registry). The dialog lists the
 * colours of {@link ColorPickerPreference}; a tap selects one and tells the colour-changed listener,
 * the positive button hands the selected colour (white until one is tapped) to its listener, the
 * negative button to its own. Wheel type and density only shape the real wheel and are ignored.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private OnColorChangedListener changedListener;
    private int selected = ColorPickerPreference.COLORS[0];

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        changedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, selected, new Integer[]{selected}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        builder.setSingleChoiceItems(ColorPickerPreference.NAMES, 0, (dialog, which) -> {
            selected = ColorPickerPreference.COLORS[which];
            if (changedListener != null) changedListener.onColorChanged(selected);
        });
        return builder.create();
    }
}
