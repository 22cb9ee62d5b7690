/*
 * Offers eleven fixed colours in a plain list and no wheel, unlike the library, whose preference
 * opens a colour-wheel picker dialog.
 */
package com.flask.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Stand-in for the colour preference of the QuadFlask colorpicker library (not served by the
 * registry). A tap opens a list of colours; the chosen one is stored as an int under the
 * preference's key, where the wallpapers read it with getInt.
 */
public class ColorPickerPreference extends Preference {
    public static final String[] NAMES = {"White", "Black", "Grey", "Red", "Orange", "Yellow", "Green", "Cyan", "Blue", "Purple", "Pink"};
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, 0xFF9C27B0, 0xFFE91E63};

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setItems(NAMES, (dialog, which) -> {
                    if (callChangeListener(COLORS[which])) {
                        persistInt(COLORS[which]);
                        notifyChanged();
                    }
                })
                .show();
    }
}
