package com.altelor.photoframes.engagement;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * StartApp interstitial shown by the cut editor: the pending intent starts once the ad is
 * closed, or when it could not be shown.
 */
class StartAppShowListener implements AdDisplayListener {
    final CutEditorActivity activity;

    StartAppShowListener(CutEditorActivity cutEditorActivity) {
        activity = cutEditorActivity;
    }

    /**
     * Closing the ad and failing to show it both continue, so the user is never left waiting.
     */
    public void adHidden(Ad ad) {
        activity.startPendingIntent();
    }

    /**
     * Display and clicks change nothing; only the two calls above move on.
     */
    public void adDisplayed(Ad ad) {
    }

    public void adClicked(Ad ad) {
    }

    public void adNotDisplayed(Ad ad) {
        activity.startPendingIntent();
    }
}
