/*
 * On click, hides the effect gallery and the brightness and saturation bars, then sets a blurred
 * copy of originalBitmap as the background of cameraPreviewFrame. Any exception is printed and not
 * rethrown.
 */
package com.altelor.photoframes.engagement;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class BlurBackgroundListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    BlurBackgroundListener(PhotoEditorActivity photoEditorActivity) {
        activity = photoEditorActivity;
    }

    public void onClick(View v) {
        try {
            activity.effectGallery.setVisibility(View.GONE);
            activity.brightnessBar.setVisibility(View.INVISIBLE);
            activity.saturationBar.setVisibility(View.INVISIBLE);
            // The 0.4f and 7.5f are passed straight to blurBitmap. The source is always
            // originalBitmap, so each click blurs it afresh and never blurs the current background
            // again.
            Bitmap blurredBitmap = PhotoEditorActivity.blurBitmap(activity, activity.originalBitmap, 0.4f, 7.5f);
            BitmapDrawable background = new BitmapDrawable(activity.getResources(), blurredBitmap);
            activity.cameraPreviewFrame.setBackground(background);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
