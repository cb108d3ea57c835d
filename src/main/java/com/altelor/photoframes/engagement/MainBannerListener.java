/*
 * Handles banner events for the main screen. A failed banner load calls the activity's loadBanner
 * with the same layout, while received ads and clicks do nothing.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class MainBannerListener implements BannerListener {
    final MainActivity activity;
    final LinearLayout layout;

    MainBannerListener(MainActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onReceiveAd(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        activity.loadBanner(layout);
    }

    @Override
    public void onClick(View view) {

    }
}
