package com.altelor.photoframes.engagement;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * StartApp interstitial load of the name editor: a failed load continues to the pending activity.
 */
class StartAppInterstitialListener implements AdEventListener {
    final NameEditorActivity activity;

    StartAppInterstitialListener(NameEditorActivity nameEditorActivity) {
        activity = nameEditorActivity;
    }

    /**
     * Without this, the pending activity would never start when no ad arrives.
     */
    public void onFailedToReceiveAd(Ad ad) {
        activity.startPendingActivity();
    }

    /**
     * A successful load starts nothing by itself.
     */
    public void onReceiveAd(Ad ad) {
    }
}
