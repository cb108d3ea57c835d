// Stands in for the Android support library's android.support.v8.renderscript.Script: the base of
// scripts made in a RenderScript context (the blur intrinsic; the app's own effects scripts may extend it).
package android.support.v8.renderscript;

public class Script {
    protected Script(RenderScript rs) {
    }
}
