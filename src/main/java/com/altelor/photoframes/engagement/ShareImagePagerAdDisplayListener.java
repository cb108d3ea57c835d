package com.altelor.photoframes.engagement;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class ShareImagePagerAdDisplayListener implements AdDisplayListener {
    final ShareImagePagerActivity activity;
    ShareImagePagerAdDisplayListener(ShareImagePagerActivity activity) {
        this.activity=activity;
    }
    @Override
    public void adDisplayed(Ad ad) {

    }
    /**
     * The flow continues after the ad is closed, or when it could not be shown. Display and click
     * events are ignored.
     */
    @Override
    public void adHidden(Ad ad) {
        activity.continueAfterAd();
    }
    @Override
    public void adClicked(Ad ad) {

    }
    @Override
    public void adNotDisplayed(Ad ad) {
        activity.continueAfterAd();
    }
}
