/*
 * Shows or hides the photo editor's effect gallery. It always hides the brightness and saturation
 * bars first and sets optionsVisible to true in both cases; exceptions are logged.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class ToggleViewsClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    ToggleViewsClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.brightnessBar.setVisibility(View.GONE);
            activity.saturationBar.setVisibility(View.GONE);
            // A visible gallery is hidden, and any other state, including INVISIBLE, makes it
            // visible.
            if (activity.effectGallery.getVisibility() == View.VISIBLE)
                activity.effectGallery.setVisibility(View.GONE);
            else activity.effectGallery.setVisibility(View.VISIBLE);
            activity.optionsVisible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
