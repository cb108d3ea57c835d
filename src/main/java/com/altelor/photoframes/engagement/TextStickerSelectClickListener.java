/*
 * Opens the color chooser for the selected text sticker. A missing or non-text selection only
 * shows a toast. Otherwise the sticker is stored in PhotoEditorActivity.lastTextSticker before
 * showColorChooser, so the chosen color has a target.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.Toast;

class TextStickerSelectClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;
    TextStickerSelectClickListener(PhotoEditorActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        if (!(activity.stickerView.getCurrentSticker() instanceof com.xiaopo.flying.sticker.TextSticker)) {
            Toast.makeText(activity, "Select Text", Toast.LENGTH_SHORT).show();
        } else {
            PhotoEditorActivity.lastTextSticker =(com.xiaopo.flying.sticker.TextSticker) activity.stickerView.getCurrentSticker();
            activity.showColorChooser();
        }
    }
}
