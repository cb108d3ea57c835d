/*
 * Handles banner events on the smiley screen. Only a failed banner triggers the activity's
 * showBannerAds on the stored layout; received banners and clicks do nothing.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class SmileyBannerListener implements BannerListener {
    final SmileyActivity activity;
    final LinearLayout layout;

    SmileyBannerListener(SmileyActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onReceiveAd(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        activity.showBannerAds(layout);
    }

    @Override
    public void onClick(View view) {

    }
}
