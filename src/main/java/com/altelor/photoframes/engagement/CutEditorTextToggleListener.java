/*
 * Toggles the cut editor's font style bar. A visible bar is hidden at once, while showing it needs
 * a selected text sticker, which is first recorded as the last text sticker.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

class CutEditorTextToggleListener implements View.OnClickListener {
    final CutEditorActivity activity;

    CutEditorTextToggleListener(CutEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.fontStyleBar.getVisibility() == View.VISIBLE)
            activity.fontStyleBar.setVisibility(View.GONE);
        else {
            if (activity.stickerView.getCurrentSticker() instanceof TextSticker) {
                CutEditorActivity.lastTextSticker = (TextSticker) activity.stickerView.getCurrentSticker();
                activity.fontStyleBar.setVisibility(View.VISIBLE);
            } else Toast.makeText(activity, "Select Text", Toast.LENGTH_SHORT).show();
        }
    }
}
