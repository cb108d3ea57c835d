// Stand-in for the AdMob banner size (only the short-named constant g is used).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize();
}
