package com.altelor.photoframes.engagement;

import android.view.View;

/**
 * Saturation button: shows or hides the saturation bar, closing the other panels. Each opening
 * builds the filter scripts from the photo as it is then.
 */
class ToggleFilterListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    ToggleFilterListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The other panels close first, so at most one is open.
            activity.effectGallery.setVisibility(View.GONE);
            activity.brightnessBar.setVisibility(View.INVISIBLE);
            activity.overlayBar.setVisibility(View.GONE);
            if (activity.saturationBar.getVisibility() == View.VISIBLE) {
                // INVISIBLE keeps the bar's space, while the gallery and overlay bar collapse with
                // GONE.
                activity.saturationBar.setVisibility(View.INVISIBLE);
            } else {
                activity.initFilterScripts();
                activity.saturationBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
