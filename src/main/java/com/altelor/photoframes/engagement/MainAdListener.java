/*
 * Handles ad events for the main screen. On an ad error it calls the activity's loadBanner with
 * the layout given at construction, and every other event is ignored.
 */
package com.altelor.photoframes.engagement;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class MainAdListener implements AdListener {
    final MainActivity activity;
    final LinearLayout layout;

    MainAdListener(MainActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.loadBanner(layout);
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
