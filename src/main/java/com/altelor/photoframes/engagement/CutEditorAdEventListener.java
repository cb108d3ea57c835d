/*
 * StartApp ad listener for CutEditorActivity. If no ad is received, it calls startPendingIntent so
 * the flow goes on without the ad. A received ad needs no action here.
 */
package com.altelor.photoframes.engagement;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class CutEditorAdEventListener implements AdEventListener {
    final CutEditorActivity activity;

    CutEditorAdEventListener(CutEditorActivity cutEditorActivity) {
        activity = cutEditorActivity;
    }

    public void onFailedToReceiveAd(Ad ad) {
        activity.startPendingIntent();
    }

    public void onReceiveAd(Ad ad) {
    }
}
