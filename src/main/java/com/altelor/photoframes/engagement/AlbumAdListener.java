/*
 * Facebook banner listener for ViewAlbumActivity. When the banner fails to load, it asks the
 * activity to load a banner into the same container again. Load, click and impression events are
 * ignored.
 */
package com.altelor.photoframes.engagement;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class AlbumAdListener implements AdListener {

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    final ViewAlbumActivity activity;
    final LinearLayout container;

    AlbumAdListener(ViewAlbumActivity viewAlbumActivity, LinearLayout linearLayout) {
        activity = viewAlbumActivity;
        container = linearLayout;
    }

    public void onError(Ad ad, AdError adError) {
        // The container saved by the constructor is passed back, so the retry fills the same
        // layout.
        activity.loadBanner(container);
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }
}
