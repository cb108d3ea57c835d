// Stand-in for the StartApp interstitial: loads no ad, is never ready, calls no listener.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd {
    public enum AdMode { AUTOMATIC }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd(AdDisplayListener listener) {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public static void disableSplash() {
    }

    /**
     * Turning automatic interstitials on or off does nothing here, whereas StartApp would show ads
     * between activities.
     */
    public static void enableAutoInterstitial() {
    }

    public static void disableAutoInterstitial() {
    }
}
