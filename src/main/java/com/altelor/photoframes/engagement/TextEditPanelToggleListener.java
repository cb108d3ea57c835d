/*
 * Toggles the font style bar of NameEditorActivity. A visible bar is always hidden. A hidden bar
 * opens only when the sticker currently selected in stickerView is a TextSticker, which is first
 * stored in the static sharedTextSticker; otherwise a "Select Text" toast appears.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

class TextEditPanelToggleListener implements View.OnClickListener {
    final NameEditorActivity activity;

    TextEditPanelToggleListener(final NameEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (this.activity.fontStyleBar.getVisibility() == View.VISIBLE) {
            this.activity.fontStyleBar.setVisibility(View.GONE);
        } else {
            if (this.activity.stickerView.getCurrentSticker() instanceof TextSticker) {
                // The static field is set before the bar becomes visible, so anything reading
                // sharedTextSticker sees the current selection.
                NameEditorActivity.sharedTextSticker = (TextSticker) this.activity.stickerView.getCurrentSticker();
                this.activity.fontStyleBar.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this.activity, "Select Text", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
