package com.altelor.photoframes.engagement;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial listener: the pager continues both when the ad fails to load and when it is
 * closed.
 */
class ShareImagePagerAdListener extends AdListener {
    final ShareImagePagerActivity activity;

    ShareImagePagerAdListener(final ShareImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(final int n) {
        // Continuing on failure keeps the user from being stuck behind an ad that never shows.
        activity.continueAfterAd();
    }

    @Override
    public final void c() {
    }

    @Override
    public final void onAdClosed() {
        activity.continueAfterAd();
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }
}
