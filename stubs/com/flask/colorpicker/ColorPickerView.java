/*
 * Keeps only the wheel-type enum; unlike the library's View, this class draws nothing.
 */
package com.flask.colorpicker;

/** Stand-in for the QuadFlask colour wheel (not served): only the wheel types the dialog builder is told. */
public class ColorPickerView {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }
}
