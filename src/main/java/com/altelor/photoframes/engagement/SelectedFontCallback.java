/*
 * Font request callback of the name editor: on success it stores the typeface on the activity and
 * builds a sticker from the activity's textContent and PaintStyle's current shader or colour; on
 * failure it only shows a toast.
 */
package com.altelor.photoframes.engagement;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.FontsContractCompat;
import android.text.Layout;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

/**
 * Adds a new centred text sticker of the entered text once the requested font arrives.
 */
class SelectedFontCallback extends FontsContractCompat.FontRequestCallback {
    final NameEditorActivity activity;

    SelectedFontCallback(NameEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
        // The reason code is passed as the format argument of request_failed.
        Toast.makeText(activity, activity.getString(R.string.request_failed, reason), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        activity.typeface = typeface;
        // The new sticker replaces selectedTextSticker on the activity; earlier stickers are not
        // removed from the sticker view here.
        activity.selectedTextSticker = new TextSticker(activity);
        // The transparent drawable is the sticker's background, so only the text shows.
        activity.selectedTextSticker.setDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.sticker_transparent_background));
        activity.selectedTextSticker.setText(activity.textContent);
        activity.selectedTextSticker.setTypeface(activity.typeface);
        activity.selectedTextSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        // A shader takes priority over the plain colour.
        if (PaintStyle.shader != null) {
            activity.selectedTextSticker.setShader(PaintStyle.shader);
        } else {
            activity.selectedTextSticker.setTextColor(PaintStyle.color);
        }
        // resizeText runs after text, typeface and paint are all set, so the size fits the final
        // text.
        activity.selectedTextSticker.resizeText();
        // The sticker appears only once it is added here; until the font arrives nothing is shown.
        activity.stickerView.addSticker(activity.selectedTextSticker);
    }
}
