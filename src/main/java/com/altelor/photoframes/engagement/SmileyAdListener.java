/*
 * Handles ad events on the smiley screen. When an ad fails with an error, the activity's
 * showBannerAds is called with the same layout, and other events are ignored.
 */
package com.altelor.photoframes.engagement;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class SmileyAdListener implements AdListener {
    final SmileyActivity activity;
    final LinearLayout layout;

    SmileyAdListener(SmileyActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.showBannerAds(layout);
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
