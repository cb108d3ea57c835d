package com.altelor.photoframes.engagement;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob banner listener on the main screen; a failed load calls loadBanner again.
 */
class MainAdmobListener extends AdListener {
    final MainActivity activity;
    final LinearLayout layout;

    MainAdmobListener(MainActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every failure starts another load with the same layout. No retry count is kept here.
        activity.loadBanner(layout);
    }
}
