/*
 * Completes adding new text to the photo editor once a requested font arrives. It builds a
 * centered text sticker on a transparent background from the activity's text and the new typeface,
 * styles it from PaintStyle, sizes the text and adds it to the sticker view. A failed request
 * shows a long toast with the reason code.
 */
package com.altelor.photoframes.engagement;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.FontsContractCompat;
import android.text.Layout;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

class StickerFontLoadCallback extends FontsContractCompat.FontRequestCallback {
    final PhotoEditorActivity activity;

    StickerFontLoadCallback(PhotoEditorActivity activity) {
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
        activity.textSticker = new TextSticker(activity);
        activity.textSticker.setDrawable(ContextCompat.getDrawable(activity.getApplicationContext(),
                R.drawable.sticker_transparent_background));
        activity.textSticker.setText(activity.text);
        activity.textSticker.setTypeface(activity.typeface);
        activity.textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        // A shader, when set, replaces the color entirely; ColorPickListener clears it so that a
        // picked color applies.
        if (PaintStyle.shader != null) {
            activity.textSticker.setShader(PaintStyle.shader);
        } else {
            activity.textSticker.setTextColor(PaintStyle.color);
        }
        activity.textSticker.resizeText();
        activity.stickerView.addSticker(activity.textSticker);
    }
}
