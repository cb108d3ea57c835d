/*
 * Stand-in for the colour picker library's com.turkialkhateeb.materialcolorpicker.ColorListener
 * (not served): told which colour swatch was tapped.
 */
package com.turkialkhateeb.materialcolorpicker;

import android.view.View;

public interface ColorListener {
    void OnColorClick(View v, int color);
}
