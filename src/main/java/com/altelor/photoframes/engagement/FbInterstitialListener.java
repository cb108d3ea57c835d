package com.altelor.photoframes.engagement;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial of the cut editor: closing it or an error continues to the pending
 * intent.
 */
class FbInterstitialListener implements InterstitialAdListener {
    /**
     * Dismissal and error both reach startPendingIntent, so navigation goes on whether or not the
     * ad works.
     */
    final CutEditorActivity activity;

    FbInterstitialListener(CutEditorActivity cutEditorActivity) {
        activity = cutEditorActivity;
    }

    /**
     * The remaining callbacks do nothing.
     */
    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
        activity.startPendingIntent();
    }

    public void onError(Ad ad, AdError adError) {
        activity.startPendingIntent();
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
