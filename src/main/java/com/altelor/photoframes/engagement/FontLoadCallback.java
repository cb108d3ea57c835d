/*
 * Receives the result of a downloadable font request for the photo editor. On success the typeface
 * is stored on the activity and applied to the selected text sticker; on failure a long toast
 * shows the reason code.
 */
package com.altelor.photoframes.engagement;

import android.graphics.Typeface;
import android.support.v4.provider.FontsContractCompat;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

class FontLoadCallback extends FontsContractCompat.FontRequestCallback {
    final PhotoEditorActivity activity;

    FontLoadCallback(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
        Toast.makeText(activity, activity.getString(R.string.request_failed, reason),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        activity.typeface = typeface;
        // Only a selected text sticker changes; otherwise the typeface is just stored in
        // activity.typeface.
        if (activity.stickerView.getCurrentSticker() instanceof TextSticker) {
            PhotoEditorActivity.lastTextSticker = (TextSticker) activity.stickerView.getCurrentSticker();
            PhotoEditorActivity.lastTextSticker.setTypeface(activity.typeface);
            // Replacing the sticker and invalidating the view makes the new typeface visible.
            activity.stickerView.replace(PhotoEditorActivity.lastTextSticker);
            activity.stickerView.invalidate();
        }
    }

}
