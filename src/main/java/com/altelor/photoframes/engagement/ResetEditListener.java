package com.altelor.photoframes.engagement;

import android.view.View;

/**
 * Flip: mirrors the photo as shown, and the original the other tools start from, so later
 * filters and sliders keep the flip.
 */
class ResetEditListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    ResetEditListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.originalBitmap = activity.adSettings.a(activity.originalBitmap);
            activity.workingBitmap = activity.adSettings.a(BitmapZoomView.bitmap);
            // The brightness script read the unflipped original; it is built again on next use.
            activity.brightnessScript = null;
            BitmapZoomView.setBitmap(activity.workingBitmap);
            activity.cameraPreviewFrame.removeView(activity.imagePreviewView);
            activity.cameraPreviewFrame.addView(activity.imagePreviewView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
