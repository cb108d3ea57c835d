/*
 * Lets the name editor move on once the Facebook interstitial is over. Both dismissal and error
 * call startPendingActivity, so navigation continues whether or not an ad was shown. The other
 * callbacks do nothing.
 */
package com.altelor.photoframes.engagement;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial of the name editor: closing it or an error continues to the pending
 * activity.
 */
class FacebookInterstitialListener implements InterstitialAdListener {
    final NameEditorActivity activity;

    FacebookInterstitialListener(NameEditorActivity nameEditorActivity) {
        activity = nameEditorActivity;
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
        activity.startPendingActivity();
    }

    public void onError(Ad ad, AdError adError) {
        activity.startPendingActivity();
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
