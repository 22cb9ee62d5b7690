package com.flask.colorpicker;

/** Stand-in (QuadFlask colorpicker): told each colour the user moves to in the picker dialog. */
public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
