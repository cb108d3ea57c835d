/*
 * Watches the banner on the image download screen. When no banner is received it calls the
 * activity's loadAds with the same layout; receiving or clicking a banner does nothing.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class ImageDownloadBannerListener implements BannerListener {
    final ImageDownloadActivity activity;
    final LinearLayout layout;

    ImageDownloadBannerListener(ImageDownloadActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onReceiveAd(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        activity.loadAds(layout);
    }

    @Override
    public void onClick(View view) {

    }
}
