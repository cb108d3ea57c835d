/*
 * Toggles PhotoEditorActivity's font-style bar. A visible bar is hidden. A hidden bar opens only
 * when the current sticker is a TextSticker, which is first stored in the static lastTextSticker
 * for the style controls to act on. A missing or non-text selection shows a short toast instead.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

class TextOptionsToggleClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;
    TextOptionsToggleClickListener(PhotoEditorActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.fontStyleBar.getVisibility() == LinearLayout.VISIBLE) {
            activity.fontStyleBar.setVisibility(LinearLayout.GONE);
        } else {
            if (!(activity.stickerView.getCurrentSticker() instanceof com.xiaopo.flying.sticker.TextSticker)) {
                Toast.makeText(activity, "Select Text", Toast.LENGTH_SHORT).show();
            } else {
                PhotoEditorActivity.lastTextSticker =(com.xiaopo.flying.sticker.TextSticker) activity.stickerView.getCurrentSticker();
                activity.fontStyleBar.setVisibility(LinearLayout.VISIBLE);
            }
        }
    }
}
