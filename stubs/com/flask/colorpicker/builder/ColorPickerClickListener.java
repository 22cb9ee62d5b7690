package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Stand-in (QuadFlask colorpicker): the picker dialog's positive button, handed the chosen colour. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
