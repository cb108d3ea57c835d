/*
 * Applies a downloaded font in the cut editor. On success, the typeface is stored on the activity
 * and, if the selected sticker is a TextSticker, set on that sticker, which is then redrawn. On
 * failure, a toast shows the reason code.
 */
package com.altelor.photoframes.engagement;

import android.graphics.Typeface;
import android.support.v4.provider.FontsContractCompat;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

class CutEditorFontCallback extends FontsContractCompat.FontRequestCallback {
    final CutEditorActivity activity;

    CutEditorFontCallback(CutEditorActivity cutEditorActivity) {
        activity = cutEditorActivity;
    }

    public void onTypefaceRequestFailed(int reason) {
        // The failure reason code is formatted into the request_failed string.
        Toast.makeText(activity, activity.getString(R.string.request_failed, reason), Toast.LENGTH_LONG).show();
    }

    public void onTypefaceRetrieved(Typeface typeface) {
        // The typeface is stored even when no text sticker is selected, so the activity keeps it
        // for later use.
        activity.fontTypeface = typeface;
        if (activity.stickerView.getCurrentSticker() instanceof TextSticker)
        {
            // Applies the font only when the selected sticker is the text sticker type TextSticker.
            CutEditorActivity.lastTextSticker = (TextSticker) activity.stickerView.getCurrentSticker();
            CutEditorActivity.lastTextSticker.setTypeface(activity.fontTypeface );

            // The restyled sticker is put back through replace, and invalidate redraws the view so
            // the new font shows.
            activity.stickerView.replace(CutEditorActivity.lastTextSticker);
            activity.stickerView.invalidate();
        }

    }
}
