/*
 * Facebook banner listener for ShareImagePagerActivity that reacts only to failure. The loaded,
 * clicked and impression events are ignored.
 */
package com.altelor.photoframes.engagement;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class ShareImagePagerFacebookAdListener implements AdListener {
    final ShareImagePagerActivity activity;
    final LinearLayout layout;

    ShareImagePagerFacebookAdListener(final ShareImagePagerActivity activity, final LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onAdLoaded(final Ad ad) {
    }

    @Override
    public final void onAdClicked(final Ad ad) {
    }

    @Override
    public final void onLoggingImpression(final Ad ad) {
    }

    @Override
    public final void onError(final Ad ad, final AdError adError) {
        // On an error, the same container goes back to the activity's showBannerAds, so the
        // activity decides what to show instead.
        this.activity.showBannerAds(this.layout);
    }
}
