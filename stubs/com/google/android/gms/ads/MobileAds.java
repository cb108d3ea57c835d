// Stand-in for the AdMob SDK entry point MobileAds: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
