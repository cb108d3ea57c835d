/*
 * Watches a StartApp banner for ShareImagePagerActivity. Only a failed load acts: it calls
 * showBannerAds with the same LinearLayout so the activity can fill that slot again. Received and
 * clicked events are ignored.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class ShareImagePagerBannerListener implements BannerListener {
    final LinearLayout bannerLayout;
    final ShareImagePagerActivity pagerActivity;
    ShareImagePagerBannerListener(ShareImagePagerActivity pagerActivity, LinearLayout bannerLayout) {
        this.pagerActivity=pagerActivity;
        this.bannerLayout=bannerLayout;
    }

    @Override
    public void onReceiveAd(View view) {

    }
    @Override
    public void onFailedToReceiveAd(View view) {

        pagerActivity.showBannerAds(bannerLayout);

    }
    @Override
    public void onClick(View view) {

    }
}
