/*
 * Reacts to ad events on the image download screen. Only an ad error does anything: it asks the
 * activity to load ads into the same layout again.
 */
package com.altelor.photoframes.engagement;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class ImageDownloadAdListener implements AdListener {
    final ImageDownloadActivity activity;
    final LinearLayout layout;

    ImageDownloadAdListener(ImageDownloadActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The layout given at construction is handed back, so the next load targets the same
        // container.
        activity.loadAds(layout);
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
