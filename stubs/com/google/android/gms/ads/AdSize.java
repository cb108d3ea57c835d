// Stand-in for the AdMob banner size (only SMART_BANNER, the full-width banner, is used).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
