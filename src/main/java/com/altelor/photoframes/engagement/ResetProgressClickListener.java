package com.altelor.photoframes.engagement;

import android.view.View;

/**
 * Cancel of the brightness bar: the slider goes back to 0, which redraws the photo at its own
 * brightness, and the bar is hidden.
 */
class ResetProgressClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    ResetProgressClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // This calls the brightness listener, which redraws only if its script exists. A
            // slider already at 0 fires no change.
            activity.brightnessSeekBar.setProgress(0);
            activity.brightnessBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
