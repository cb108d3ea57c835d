package com.altelor.photoframes.engagement;

import android.view.View;

import com.turkialkhateeb.materialcolorpicker.ColorListener;
import com.xiaopo.flying.sticker.TextSticker;

/**
 * Applies the picked colour to the selected text sticker and keeps it for later text.
 */
class ColorPickedListener implements ColorListener {
    final NameEditorActivity activity;

    ColorPickedListener(NameEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnColorClick(View v, int color) {
        try {
            // The colour is stored even when no text sticker is selected, so text added later uses
            // it.
            PaintStyle.color = color;
            // Clearing the shader lets the plain colour show, now and for later stickers.
            PaintStyle.shader = null;
            // Image stickers and an empty selection are left untouched.
            if (activity.stickerView.getCurrentSticker() instanceof TextSticker) {
                // The selection becomes the shared text sticker, which FontFamilyCallback also
                // writes.
                NameEditorActivity.sharedTextSticker = (TextSticker) activity.stickerView.getCurrentSticker();
                NameEditorActivity.sharedTextSticker.setTextColor(PaintStyle.color);
                NameEditorActivity.sharedTextSticker.setShader(PaintStyle.shader);
                // Replacing the sticker and invalidating the view make it redraw with the new
                // colour.
                activity.stickerView.replace(NameEditorActivity.sharedTextSticker);
                activity.stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
