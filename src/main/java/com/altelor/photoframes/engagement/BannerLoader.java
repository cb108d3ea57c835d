/*
 * Loads at most one banner per call. It gives up early when there are no ad settings or no
 * connection. When the chosen network is disabled, or its unit is missing or blank, nothing is
 * added, but the rotation still moves on. The enabled table is indexed by network number, with
 * slot 0 unused, so the rotation arithmetic can use the numbers 1 to 3 directly.
 */
package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;

import ads.AdConfig;
import ads.AdInitializer;
import ads.AdUnit;

/**
 * Banner loading of the album, share, smiley and download screens: loads one banner of the network
 * in Global.getSettings().bannerNetwork (1 AdMob, 2 Facebook, 3 StartApp) into the container, with
 * the screen's own failure listeners, then moves the rotation on to the next enabled network, as
 * MainActivity.loadBanner does.
 */
class BannerLoader {

    /**
     * The tag names the screen. It is appended to the unit name and is also the StartApp ad tag.
     * The listeners are used only by the Facebook and StartApp branches.
     */
    static void load(Activity activity, LinearLayout layout, String tag, AdListener facebookListener,
                     BannerListener startAppListener) {
        try {
            AdConfig config = Global.adConfig;
            // Returning here skips the rotation as well, so the next call tries the same network
            // again.
            if (config == null || !new AdInitializer(activity).isNetworkAvailable()) return;
            boolean[] enabled = {false, config.isAdmobBannerEnabled() && config.isAdmobEnabled(),
                    config.isFacebookBannerEnabled() && config.isFacebookEnabled(),
                    config.isStartAppBannerEnabled() && config.isStartAppEnabled()};
            int network = Global.getSettings().bannerNetwork;
            if (network == 1 && enabled[1]) {
                // The unit key is a resource prefix plus the screen tag, which gives each screen
                // its own unit.
                AdUnit unit = config.getAdUnit(activity.getResources().getString(R.string.admob_banner) + tag);
                if (unit != null && !unit.getUnitId().trim().equals("")) {
                    // Clearing the container first replaces any banner from an earlier call rather
                    // than stacking another one under it.
                    layout.removeAllViews();
                    com.google.android.gms.ads.AdView banner = new com.google.android.gms.ads.AdView(activity);
                    banner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    banner.setAdUnitId(unit.getUnitId().trim());
                    layout.addView(banner);
                    com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
                    // With consent for non-personalized ads, the npa extras ride along on the
                    // AdMob request.
                    if (Global.nonPersonalizedAds) {
                        builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.createNpaBundle());
                    }
                    banner.loadAd(builder.build());
                }
            } else if (network == 2 && enabled[2]) {
                AdUnit unit = config.getAdUnit(activity.getResources().getString(R.string.fb_banner) + tag);
                if (unit != null && !unit.getUnitId().trim().equals("")) {
                    layout.removeAllViews();
                    AdView banner = new AdView(activity, unit.getUnitId().trim(),
                            Global.isTablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
                    layout.addView(banner);
                    banner.setAdListener(facebookListener);
                    banner.loadAd();
                }
            } else if (network == 3 && enabled[3]) {
                layout.removeAllViews();
                Banner banner = new Banner(activity, startAppListener);
                banner.setAdTag(tag);
                // The banner takes the full width and only the height it needs.
                layout.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            for (int step = 1; step <= 3; step++) {
                // This walks 1→2→3→1 from the current network. For network 3: step 1 gives
                // (3+0)%3+1 = 1, then 2, then 3. For 0: 1, 2, 3. If none is enabled, the value
                // stays unchanged.
                int next = (network + step - 1) % 3 + 1;
                if (enabled[next]) {
                    Global.getSettings().bannerNetwork = next;
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure is only logged; the screen simply keeps whatever its container held.
            e.printStackTrace();
        }
    }
}
