/*
 * AdMob listener for CutEditorActivity. Both a failed load and a closed ad call
 * startPendingIntent, so the pending navigation runs whether or not the ad shows.
 */
package com.altelor.photoframes.engagement;

class CutEditorAdListener extends com.google.android.gms.ads.AdListener {
    final CutEditorActivity activity;

    CutEditorAdListener(CutEditorActivity cutEditorActivity) {
        activity = cutEditorActivity;
    }

    public void onAdFailedToLoad(int i) {
        activity.startPendingIntent();
    }

    public void c() {
    }

    public void d() {
    }

    public void e(){
    }

    public void onAdClosed() {
        activity.startPendingIntent();

    }
}
