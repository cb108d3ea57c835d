package com.altelor.photoframes.engagement;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Starts the pending activity once the ad is hidden, or when it could not be shown. The other ad
 * events are ignored.
 */
class NameEditorAdListener implements AdDisplayListener {
    final NameEditorActivity activity;

    NameEditorAdListener(NameEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adHidden(Ad ad) {
        activity.startPendingActivity();
    }

    @Override
    public void adDisplayed(Ad ad) {

    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {
        activity.startPendingActivity();
    }
}
