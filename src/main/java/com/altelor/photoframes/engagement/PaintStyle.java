/*
 * Holds static text style shared across the editors; a non-null shader takes precedence over color
 * for new text stickers.
 */
package com.altelor.photoframes.engagement;

import android.graphics.Color;
import android.graphics.Shader;

class PaintStyle {

    public static int color = Color.parseColor("#f37735");
    public static int mode = 1;
    public static Shader shader;
}
