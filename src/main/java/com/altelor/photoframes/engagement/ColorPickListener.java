/*
 * Applies a color chosen in the color picker to the shared text style and, when a text sticker is
 * selected, to that sticker too, then redraws the sticker view; exceptions are only logged.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

import com.turkialkhateeb.materialcolorpicker.ColorListener;
import com.xiaopo.flying.sticker.TextSticker;

class ColorPickListener implements ColorListener {
    final PhotoEditorActivity activity;

    ColorPickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnColorClick(View v, int color) {
        try {
            // Clearing the shader lets the plain color take effect, because new text stickers use
            // the color only when no shader is set.
            PaintStyle.color = color;
            PaintStyle.shader = null;
            if (activity.stickerView.getCurrentSticker() instanceof TextSticker) {
                PhotoEditorActivity.lastTextSticker = (TextSticker) activity.stickerView.getCurrentSticker();
                PhotoEditorActivity.lastTextSticker.setTextColor(PaintStyle.color);
                PhotoEditorActivity.lastTextSticker.setShader(PaintStyle.shader);
                // The sticker is replaced in the view after its color and shader change, and the
                // view is invalidated so the new look is drawn.
                activity.stickerView.replace(PhotoEditorActivity.lastTextSticker);
                activity.stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
