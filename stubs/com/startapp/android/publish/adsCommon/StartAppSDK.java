// Stand-in for the StartApp SDK entry point: initialising and passing consent do nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void setUserConsent(Context context, String type, long time, boolean consented) {
    }
}
