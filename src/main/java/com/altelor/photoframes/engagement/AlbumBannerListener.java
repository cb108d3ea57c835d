/*
 * StartApp banner listener for ViewAlbumActivity. When no ad is received, it asks the activity to
 * load a banner into the container it was built with. Receive and click events are ignored.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class AlbumBannerListener implements BannerListener {
    final ViewAlbumActivity activity;
    final LinearLayout container;

    AlbumBannerListener(ViewAlbumActivity viewAlbumActivity, LinearLayout linearLayout) {
        activity = viewAlbumActivity;
        container = linearLayout;
    }

    public void onReceiveAd(View hosting) {
    }

    public void onFailedToReceiveAd(View hosting) {
        activity.loadBanner(container);
    }

    public void onClick(View hosting) {
    }
}
