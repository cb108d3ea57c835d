/*
 * StartApp banner listener for ShareImageActivity that reacts only to a failed ad. Receipt and
 * clicks are ignored.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class ShareImageStartAppBannerListener implements BannerListener {
    final ShareImageActivity activity;
    final LinearLayout layout;

    ShareImageStartAppBannerListener(final ShareImageActivity activity, final LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onReceiveAd(final View banner) {
    }

    @Override
    public final void onFailedToReceiveAd(final View banner) {
        // A failed banner sends the same container back to the activity's loadBanner, which
        // decides what to load next.
        this.activity.loadBanner(this.layout);
    }

    @Override
    public final void onClick(final View banner) {
    }
}
