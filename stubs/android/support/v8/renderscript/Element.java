// Stands in for the Android support library's android.support.v8.renderscript.Element: the kind of
// cell an Allocation holds; only U8_4 (one RGBA pixel) is used.
package android.support.v8.renderscript;

public class Element {
    private static final Element U8_4 = new Element();

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}
