/*
 * Keeps the erase screen and the banner's container together, so an error reloads into the same
 * place. Load, click and impression events are ignored.
 */
package com.altelor.photoframes.engagement;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Facebook banner of the erase screen; an error asks for a banner again.
 */
class EraseFacebookAdListener implements AdListener {
    final EraseActivity activity;
    final LinearLayout layout;

    EraseFacebookAdListener(EraseActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void onError(Ad ad, AdError adError) {
        // The retry goes through the screen's own loadAd with the same container.
        activity.loadAd(layout);
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
