package com.altelor.photoframes.engagement;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob banner of the erase screen; a failed load asks for a banner again.
 */
class EraseAdmobAdListener extends AdListener {
    final EraseActivity activity;
    final LinearLayout layout;

    EraseAdmobAdListener(EraseActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Each failure calls loadAd again at once, with no delay and no count of attempts.
        activity.loadAd(layout);
    }
}
