package com.altelor.photoframes.engagement;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial of the photo editor: once the ad is closed, or fails, navigation continues
 * to the pending intent.
 */
class FacebookAdListener implements InterstitialAdListener {
    /**
     * Dismissal and error both call startPendingIntent, so the user moves on whether or not the ad
     * shows.
     */
    final PhotoEditorActivity activity;

    FacebookAdListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Display, load, click and impression callbacks need no action.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.startPendingIntent();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.startPendingIntent();
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
