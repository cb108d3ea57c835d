// Stand-in for the AdMob ad listener; the short-named callbacks c(), d(), e() are kept.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
