package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.view.View;

/**
 * OK of the overlay opacity bar (photo and cut editors): hides the bar, keeping the chosen opacity.
 */
class OkOverlayClickListener implements View.OnClickListener {
    final Activity activity;

    OkOverlayClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // GONE frees the bar's space. If the layout lacks topBar_Overlay, findViewById returns
            // null and the exception is caught.
            activity.findViewById(R.id.topBar_Overlay).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
