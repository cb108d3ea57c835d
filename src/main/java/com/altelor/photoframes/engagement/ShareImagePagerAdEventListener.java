/*
 * Handles StartApp load results for ShareImagePagerActivity: a received ad needs no action, and a
 * failed load calls continueAfterAd so the flow goes on without it.
 */
package com.altelor.photoframes.engagement;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class ShareImagePagerAdEventListener implements AdEventListener {
    final ShareImagePagerActivity activity;
    ShareImagePagerAdEventListener(ShareImagePagerActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onReceiveAd(Ad ad) {
    }
    @Override
    public void onFailedToReceiveAd(Ad ad) {
        activity.continueAfterAd();
    }
}
