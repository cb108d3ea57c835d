/*
 * StartApp ad listener for PhotoEditorActivity. If no ad is received, it calls startPendingIntent
 * so navigation goes on without the ad. A received ad needs no action.
 */
package com.altelor.photoframes.engagement;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class PhotoEditorAdEventListener implements AdEventListener {
    final PhotoEditorActivity activity;

    PhotoEditorAdEventListener(PhotoEditorActivity photoEditorActivity) {
        activity = photoEditorActivity;
    }

    public void onFailedToReceiveAd(Ad ad) {
        activity.startPendingIntent();
    }

    public void onReceiveAd(Ad ad) {
    }
}
