/*
 * Maps seek bar progress to a saturation value and starts a filter task on every change, whether
 * it comes from the user or from code.
 */
package com.altelor.photoframes.engagement;

import android.widget.SeekBar;

/**
 * Drives the saturation of the photo editor.
 */
class PhotoEditorSaturationListener implements SeekBar.OnSeekBarChangeListener {
    final PhotoEditorActivity activity;

    PhotoEditorSaturationListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 100 and doubled: 0 gives 0, 50 gives 1.0 and 100 gives 2.0.
        activity.startFilterTask(progress / 100f * 2);
        activity.saturationValue = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
