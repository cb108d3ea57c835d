/*
 * Opens the color picker for the selected text sticker in the cut editor, or shows a "Select Text"
 * toast when no text sticker is selected.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

class CutEditorTextStickerSelectListener implements View.OnClickListener {
    final CutEditorActivity activity;

    CutEditorTextStickerSelectListener(CutEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.stickerView.getCurrentSticker() instanceof TextSticker) {
            // The sticker is stored in the shared static field before the picker opens.
            CutEditorActivity.lastTextSticker = (TextSticker) activity.stickerView.getCurrentSticker();
            activity.showColorPicker();
        } else Toast.makeText(activity, "Select Text", Toast.LENGTH_SHORT).show();
    }
}
