package com.altelor.photoframes.engagement;

import android.view.View;

/**
 * Brightness button: shows or hides the brightness bar, closing the other panels. The brightness
 * script is built from the photo on first use.
 */
class TogglePanelListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    TogglePanelListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.effectGallery.setVisibility(View.GONE);
            // INVISIBLE keeps the saturation bar's space; the other two collapse.
            activity.saturationBar.setVisibility(View.INVISIBLE);
            activity.overlayBar.setVisibility(View.GONE);
            if (activity.brightnessBar.getVisibility() == View.VISIBLE) {
                activity.brightnessBar.setVisibility(View.INVISIBLE);
            } else {
                // Built once and kept, unlike the saturation scripts, so later changes to the
                // photo do not rebuild it.
                if (activity.brightnessScript == null)
                    activity.initBrightnessScript();
                activity.brightnessBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
