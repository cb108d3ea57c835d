/*
 * Receives the outcome of a downloadable-font request. On failure it shows a long toast with the
 * reason code. On success it stores the typeface on the editor and applies it to the sticker
 * selected at that moment. The typeface is stored even when no text sticker is selected.
 */
package com.altelor.photoframes.engagement;

import android.graphics.Typeface;
import android.support.v4.provider.FontsContractCompat;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

/**
 * Applies the font picked in the gallery to the selected text sticker.
 */
class FontFamilyCallback extends FontsContractCompat.FontRequestCallback {
    final NameEditorActivity activity;

    FontFamilyCallback(NameEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
        // The reason code fills the format argument of the request_failed string.
        Toast.makeText(activity, activity.getString(R.string.request_failed, reason), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        activity.typeface = typeface;
        if (activity.stickerView.getCurrentSticker() instanceof TextSticker) {
            NameEditorActivity.sharedTextSticker = (TextSticker) activity.stickerView.getCurrentSticker();
            NameEditorActivity.sharedTextSticker.setTypeface(activity.typeface);
            // Replacing and invalidating redraws the sticker with the new face. The shared static
            // reference is updated in the same way as in ColorPickedListener.
            activity.stickerView.replace(NameEditorActivity.sharedTextSticker);
            activity.stickerView.invalidate();
        }
    }
}
