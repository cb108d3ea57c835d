/*
 * Applies a picked colour to text stickers in the cut editor. It stores the colour in the static
 * PaintStyle and, if the selected sticker is a TextSticker, recolours it and redraws the view.
 * Exceptions are printed and not rethrown.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

import com.turkialkhateeb.materialcolorpicker.ColorListener;
import com.xiaopo.flying.sticker.TextSticker;

class StickerColorListener implements ColorListener {
    final CutEditorActivity activity;

    StickerColorListener(CutEditorActivity cutEditorActivity) {
        activity = cutEditorActivity;
    }

    public void OnColorClick(View v, int color) {
        try {
            // PaintStyle holds static state shared with StickerFontCallback, which reads color and
            // shader when it builds a new text sticker, so this choice also applies to stickers
            // made later.
            PaintStyle.color = color;
            // Clears the shader so the solid colour takes effect instead of a gradient or
            // pattern, now and for later stickers.
            PaintStyle.shader = null;

            // Only a selected TextSticker is recoloured now. Otherwise the colour waits in
            // PaintStyle for the next sticker.
            if( activity.stickerView.getCurrentSticker() instanceof TextSticker)
            {
                CutEditorActivity.lastTextSticker = (TextSticker) activity.stickerView.getCurrentSticker();
                CutEditorActivity.lastTextSticker.setTextColor(PaintStyle.color);
                CutEditorActivity.lastTextSticker.setShader(PaintStyle.shader);
                activity.stickerView.replace(CutEditorActivity.lastTextSticker);
                activity.stickerView.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
