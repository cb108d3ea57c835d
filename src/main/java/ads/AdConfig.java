/*
 * Wraps a Properties table so callers ask typed questions instead of reading keys. load parses a
 * stream once. Each boolean getter goes through flag, the two id getters return the raw string
 * with an empty default, and getAdUnit builds a new AdUnit on each call. Nothing is cached, so
 * every call reads the table again.
 */
package ads;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The ad settings shipped with the app (assets/ad_settings.properties): which networks and ad kinds
 * are on, which network fills the primary and secondary slot, the SDK ids and the named ad units
 * (keys "unit.<name>"). A missing flag reads as false, a missing unit as null.
 */
public class AdConfig {
    /**
     * Every getter reads this table; the constructor keeps the reference it is given, so later
     * changes to that table show through.
     */
    Properties values;

    public AdConfig(Properties values) {
        this.values = values;
    }

    /**
     * The stream is closed in finally, so it is released even when parsing throws; the IOException
     * still reaches the caller.
     */
    public static AdConfig load(InputStream in) throws IOException {
        Properties values = new Properties();
        try {
            values.load(in);
        } finally {
            in.close();
        }
        return new AdConfig(values);
    }

    /**
     * Only the text "true", in any letter case and after trimming, gives TRUE. For example " True
     * " reads as true, while "yes" or "1" read as false.
     */
    Boolean flag(String key) {
        return Boolean.valueOf(values.getProperty(key, "false").trim());
    }

    public Boolean isAdmobEnabled() { return flag("admob.enabled"); }

    public Boolean isFacebookEnabled() { return flag("facebook.enabled"); }

    public Boolean isStartAppEnabled() { return flag("startapp.enabled"); }

    public Boolean isAdmobBannerEnabled() { return flag("admob.banner"); }

    public Boolean isFacebookBannerEnabled() { return flag("facebook.banner"); }

    public Boolean isStartAppBannerEnabled() { return flag("startapp.banner"); }

    public Boolean isAdMobInterstitialEnabled() { return flag("admob.interstitial"); }

    public Boolean isFacebookInterstitialEnabled() { return flag("facebook.interstitial"); }

    public Boolean isStartAppInterstitialEnabled() { return flag("startapp.interstitial"); }

    public Boolean isStartAppAutoInterstitialEnabled() { return flag("startapp.autoInterstitial"); }

    public Boolean isStartAppReturnAdsEnabled() { return flag("startapp.returnAds"); }

    public Boolean isStartAppSplashEnabled() { return flag("startapp.splash"); }

    public Boolean isAdmobPrimary() { return flag("admob.primary"); }

    public Boolean isAdmobSecondary() { return flag("admob.secondary"); }

    public Boolean isFacebookPrimary() { return flag("facebook.primary"); }

    public Boolean isFacebookSecondary() { return flag("facebook.secondary"); }

    public Boolean isStartAppPrimary() { return flag("startapp.primary"); }

    public Boolean isStartAppSecondary() { return flag("startapp.secondary"); }

    public String getStartAppId() { return values.getProperty("startapp.appId", ""); }

    public String getAdmobAppId() { return values.getProperty("admob.appId", ""); }

    /**
     * A key that is present with a blank value still yields an AdUnit with an empty id, so callers
     * must check the id as well. The id is trimmed here, so "abc " becomes "abc".
     */
    public AdUnit getAdUnit(String name) {
        String unitId = values.getProperty("unit." + name);
        return unitId == null ? null : new AdUnit(unitId.trim());
    }
}
