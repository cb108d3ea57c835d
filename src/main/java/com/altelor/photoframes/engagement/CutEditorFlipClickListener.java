package com.altelor.photoframes.engagement;

import android.view.View;

/**
 * Mirrors the cut photo and pushes the new bitmap to each place that shows it.
 */
class CutEditorFlipClickListener implements View.OnClickListener {
    final CutEditorActivity activity;

    CutEditorFlipClickListener(CutEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Replaces photoBitmap with the result, so repeated taps compound.
            activity.photoBitmap = activity.adSettings.flip(activity.photoBitmap);
            // The erase screen starts from the frame bitmap, so it must get the flipped photo too.
            activity.app.setFrameBitmap(activity.photoBitmap);
            // The zoom view is switched to the mirrored bitmap as well.
            BitmapZoomView.setBitmap(activity.photoBitmap);
            // Removing and re-adding photoView makes it redraw, and it ends up as the last child,
            // drawn on top.
            activity.cameraPreviewLayout.removeView(activity.photoView);
            activity.cameraPreviewLayout.addView(activity.photoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
