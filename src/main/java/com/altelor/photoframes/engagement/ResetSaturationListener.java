package com.altelor.photoframes.engagement;

import android.view.View;

/**
 * Cancel of the saturation bar: the slider goes back to its midpoint 50 (factor 1, colours
 * unchanged), which renders the preview again, and the bar is hidden.
 */
class ResetSaturationListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    ResetSaturationListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Resetting before hiding lets the listener start its filter task. If the slider
            // already sits at 50, no task starts.
            activity.saturationSeekBar.setProgress(50);
            activity.saturationBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
