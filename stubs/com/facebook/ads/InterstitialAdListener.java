// Stand-in for the Facebook Audience Network interstitial listener (never called by the stand-ins).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
