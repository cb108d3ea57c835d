/*
 * Opens the color picker only when the sticker selected in stickerView is a TextSticker, storing
 * it in the static sharedTextSticker first; otherwise a "Select Text" toast appears.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

class TextStickerSelectListener implements View.OnClickListener {
    final NameEditorActivity activity;

    TextStickerSelectListener(final NameEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (this.activity.stickerView.getCurrentSticker() instanceof TextSticker) {
            // The sticker is stored before showColorPicker runs, so the picker's code can read the
            // current selection from the static field.
            NameEditorActivity.sharedTextSticker = (TextSticker) this.activity.stickerView.getCurrentSticker();
            this.activity.showColorPicker();
        } else {
            Toast.makeText(this.activity, "Select Text", Toast.LENGTH_SHORT).show();
        }
    }
}
