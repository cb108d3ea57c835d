/*
 * Holds the ad configuration and turns it into one ad network choice for each of two slots, then
 * starts the SDKs of the networks that are enabled. The constructor keeps the context and builds
 * an AdInitializer. applyAdConfig must be called afterwards to choose the slots and start the
 * SDKs.
 */
package com.altelor.photoframes.engagement;

import android.content.Context;

import ads.AdConfig;
import ads.AdInitializer;
import com.facebook.ads.AudienceNetworkAds;

public class AdManager {

    Context appContext;

    public AdConfig adConfig;

    /**
     * Slot codes are 0 for unset, 1 for AdMob, 2 for Facebook and 3 for StartApp. Every write here
     * is guarded by a check for 0, so once a slot is set, later applyAdConfig calls leave it
     * alone.
     */
    int primaryAdType = 0;
    int secondaryAdType = 0;

    AdInitializer adInitializer = null;

    public AdManager(Context ctx) {

        appContext = ctx;

        adInitializer = new AdInitializer(appContext);
    }

    public void applyAdConfig(AdConfig config) {

        adConfig = config;

        // A null config is still stored, but it stops here, so the slots keep their values and no
        // SDK is started.
        if (adConfig == null) { return; }

        // Pick the first enabled network for each slot that is still unset

        if ((primaryAdType == 0) && adConfig.isAdmobPrimary() && adConfig.isAdmobEnabled()) { primaryAdType = 1; }

        // Networks are checked in the order AdMob, Facebook, StartApp. If AdMob and Facebook are
        // both enabled and both marked primary, the primary slot becomes 1.
        if ((secondaryAdType == 0) && adConfig.isAdmobSecondary() && adConfig.isAdmobEnabled()) { secondaryAdType = 1; }

        if ((primaryAdType == 0) && adConfig.isFacebookPrimary() && adConfig.isFacebookEnabled()) { primaryAdType = 2; }

        if ((secondaryAdType == 0) && adConfig.isFacebookSecondary() && adConfig.isFacebookEnabled()) { secondaryAdType = 2; }

        if ((primaryAdType == 0) && adConfig.isStartAppPrimary() && adConfig.isStartAppEnabled()) { primaryAdType = 3; }

        if ((secondaryAdType == 0) && adConfig.isStartAppSecondary() && adConfig.isStartAppEnabled()) { secondaryAdType = 3; }

        // The SDKs are started whenever a network is enabled, whether or not it won a slot.
        if (adConfig.isAdmobEnabled()) {

            initMobileAds();
        }

        if (adConfig.isFacebookEnabled()) {

            AudienceNetworkAds.initialize(appContext);
        }
    }

    private void initMobileAds() {

        com.google.android.gms.ads.MobileAds.initialize(appContext, adConfig.getAdmobAppId());
    }
}
