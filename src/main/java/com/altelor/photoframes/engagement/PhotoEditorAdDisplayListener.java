package com.altelor.photoframes.engagement;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class PhotoEditorAdDisplayListener implements AdDisplayListener {
    final PhotoEditorActivity activity;

    PhotoEditorAdDisplayListener(PhotoEditorActivity photoEditorActivity) {
        activity = photoEditorActivity;
    }

    /**
     * Navigation continues when the ad is hidden, or when it could not be shown.
     */
    public void adHidden(Ad ad) {
        activity.startPendingIntent();
    }

    public void adClicked(Ad ad) {
    }

    public void adDisplayed(Ad ad) {
    }

    public void adNotDisplayed(Ad ad) {
        activity.startPendingIntent();
    }
}
