/*
 * Turns seek bar progress into a brightness level for the photo editor's brightness script,
 * reapplies it and redisplays the original bitmap. Changes are ignored until the script exists.
 */
package com.altelor.photoframes.engagement;

import android.widget.SeekBar;

/**
 * Drives the brightness value of the photo editor.
 */
class PhotoEditorBrightnessListener implements SeekBar.OnSeekBarChangeListener {
    final PhotoEditorActivity activity;

    PhotoEditorBrightnessListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.brightnessScript != null) {
            // Progress is divided by 255, so 0 gives 0.0, 128 gives about 0.502 and 255 gives 1.0.
            activity.brightnessScript.setBrightness(progress / 255f);
            activity.applyBrightness();
            BitmapZoomView.setBitmap(activity.originalBitmap);
            // Removing and re-adding the preview view makes the frame lay it out and draw it again
            // with the new static bitmap.
            activity.cameraPreviewFrame.removeView(activity.imagePreviewView);
            activity.cameraPreviewFrame.addView(activity.imagePreviewView);
            activity.brightnessValue = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
