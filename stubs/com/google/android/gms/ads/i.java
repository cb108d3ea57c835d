// Stand-in for the AdMob SDK entry point (short name i): initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class i {
    public static void a(Context context, String appId) {
    }
}
