package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

/**
 * StartApp banner of the erase screen; a failed load asks for a banner again.
 */
class EraseStartAppBannerListener implements BannerListener {
    final EraseActivity activity;
    final LinearLayout layout;

    EraseStartAppBannerListener(EraseActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void onReceiveAd(View banner) {
    }

    public void onFailedToReceiveAd(View banner) {
        // A failure requests again immediately, with no limit. Receiving or clicking a banner
        // needs no action.
        activity.loadAd(layout);
    }

    public void onClick(View banner) {
    }
}
