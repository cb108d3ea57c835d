package com.altelor.photoframes.engagement;

/**
 * AdMob interstitial of the name editor: closing it or a failed load continues to the pending
 * activity.
 */
class AdMobInterstitialListener extends com.google.android.gms.ads.AdListener {
    /**
     * Both the close and a failed load call startPendingActivity, so a failed ad does not block
     * navigation.
     */
    final NameEditorActivity activity;

    AdMobInterstitialListener(NameEditorActivity nameEditorActivity) {
        activity = nameEditorActivity;
    }

    public void onAdFailedToLoad(int i) {
        activity.startPendingActivity();
    }

    public void onAdClosed() {
        activity.startPendingActivity();
    }
}
