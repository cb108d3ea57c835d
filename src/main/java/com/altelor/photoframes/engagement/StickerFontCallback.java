/*
 * When a requested font arrives, builds a new centred TextSticker from the activity's textContent
 * with that font and adds it to stickerView. A failed request shows a toast with its reason code
 * instead.
 */
package com.altelor.photoframes.engagement;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.FontsContractCompat;
import android.text.Layout;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

class StickerFontCallback extends FontsContractCompat.FontRequestCallback {
    final CutEditorActivity activity;

    StickerFontCallback(CutEditorActivity cutEditorActivity) {
        activity = cutEditorActivity;
    }

    public void onTypefaceRequestFailed(int reason) {
        Toast.makeText(activity, activity.getString(R.string.request_failed, reason), Toast.LENGTH_LONG).show();
    }

    public void onTypefaceRetrieved(Typeface typeface) {
        activity.fontTypeface = typeface;
        // A new sticker is created on each successful retrieval, unlike CutEditorFontCallback,
        // which restyles the selected sticker.
        activity.textSticker = new TextSticker(activity);
        activity.textSticker.setDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.sticker_transparent_background));
        activity.textSticker.setText(activity.textContent);
        activity.textSticker.setTypeface(activity.fontTypeface);
        activity.textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        // A non-null shared shader wins over the plain colour. StickerColorListener clears the
        // shader when a colour is picked, so after that the colour is used.
        if(PaintStyle.shader != null)
        {
            activity.textSticker.setShader(PaintStyle.shader);
        }
        else {
            activity.textSticker.setTextColor(PaintStyle.color);
        }
        // resizeText is called after the text, typeface and colour are all set.
        activity.textSticker.resizeText();

        activity.stickerView.addSticker(activity.textSticker);
    }
}
