package com.altelor.photoframes.engagement;

import android.view.View;

/**
 * Flip: mirrors the photo as shown, and the original the other tools start from, so later
 * filters and sliders keep the flip.
 */
class PhotoEditorFlipClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    PhotoEditorFlipClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.originalBitmap = activity.adSettings.flip(activity.originalBitmap);
            // The shown bitmap may carry a filter, so it is mirrored on its own rather than
            // rebuilt from the original.
            activity.workingBitmap = activity.adSettings.flip(BitmapZoomView.bitmap);
            // The brightness script and the filter scripts read the unflipped original: the slider
            // goes back to 0 and both bars close, so the next opening builds them again.
            activity.brightnessScript = null;
            // The script is nulled first, so the listener that setProgress triggers does nothing.
            activity.brightnessSeekBar.setProgress(0);
            activity.brightnessBar.setVisibility(View.INVISIBLE);
            activity.saturationBar.setVisibility(View.INVISIBLE);
            // The preview view is removed and added back so it picks up the new static bitmap.
            BitmapZoomView.setBitmap(activity.workingBitmap);
            activity.cameraPreviewFrame.removeView(activity.imagePreviewView);
            activity.cameraPreviewFrame.addView(activity.imagePreviewView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
