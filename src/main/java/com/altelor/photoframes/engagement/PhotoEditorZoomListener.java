package com.altelor.photoframes.engagement;

import android.widget.SeekBar;

/**
 * Despite its name, this drives saturation, not zoom.
 */
class PhotoEditorZoomListener implements SeekBar.OnSeekBarChangeListener {
    final PhotoEditorActivity activity;

    PhotoEditorZoomListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress to a saturation factor of 0 to 2, e.g. progress 50 gives 1.0 and 100 gives
        // 2.0.
        activity.startBlurTask((float) ((double) progress / 100 * 2 + 0.0f));
        activity.saturationValue = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
