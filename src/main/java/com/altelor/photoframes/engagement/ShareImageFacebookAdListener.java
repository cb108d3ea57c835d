/*
 * Facebook banner listener for ShareImageActivity that reacts only to failure. The loaded, clicked
 * and impression events are ignored.
 */
package com.altelor.photoframes.engagement;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class ShareImageFacebookAdListener implements AdListener {
    final ShareImageActivity activity;
    final LinearLayout layout;

    ShareImageFacebookAdListener(final ShareImageActivity activity, final LinearLayout layout) {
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
        // On an error, the same container is handed back to the activity's loadBanner, so the
        // activity's own banner logic decides what to load next.
        this.activity.loadBanner(this.layout);
    }
}
