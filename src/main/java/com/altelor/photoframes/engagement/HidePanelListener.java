package com.altelor.photoframes.engagement;

import android.view.View;

/**
 * OK of the saturation bar: hides the bar and keeps the preview as it is.
 */
class HidePanelListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    HidePanelListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the bar's space in the layout. The slider value and the preview are
        // untouched.
        activity.saturationBar.setVisibility(View.INVISIBLE);
    }
}
