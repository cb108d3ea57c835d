// Stands in for the Android support library's android.support.v8.renderscript.RenderScript: the
// context the app's scripts and allocations are made in; here every script runs in plain Java.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    public static RenderScript create(Context context) {
        return new RenderScript();
    }
}
