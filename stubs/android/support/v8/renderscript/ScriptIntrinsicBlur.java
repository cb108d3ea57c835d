// Stands in for the Android support library's android.support.v8.renderscript.ScriptIntrinsicBlur: a
// gaussian blur of the input Allocation's pixels into the output's, computed in Java (separable
// kernel, sigma 0.4 * radius + 0.6, edges clamped; each ARGB channel blurred alike).
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur extends Script {
    private float radius = 5;
    private Allocation input;

    private ScriptIntrinsicBlur(RenderScript rs) {
        super(rs);
    }

    /**
     * Element is ignored; the real create rejects any but U8 and U8_4.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur(rs);
    }

    /**
     * Takes any radius; the real setRadius throws unless 0 < radius <= 25.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        int w = input.getType().getX(), h = input.getType().getY(), r = (int) Math.ceil(radius);
        double sigma = 0.4 * radius + 0.6;
        float[] k = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            sum += k[i + r] = (float) Math.exp(-i * i / (2 * sigma * sigma));
        }
        int[] src = new int[w * h];
        input.copyTo(src);
        int[] tmp = new int[w * h];
        pass(src, tmp, w, h, 1, w, k, sum);
        pass(tmp, src, h, w, w, 1, k, sum);
        output.copyFrom(src);
    }

    /* Blurs along lines of n pixels stepping by step; lines start lineStep apart. */
    private static void pass(int[] in, int[] out, int n, int lines, int step, int lineStep, float[] k, float sum) {
        int r = k.length / 2;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < n; i++) {
                float a = 0, red = 0, g = 0, b = 0;
                for (int j = -r; j <= r; j++) {
                    int p = in[base + Math.min(n - 1, Math.max(0, i + j)) * step];
                    float f = k[j + r];
                    a += f * (p >>> 24);
                    red += f * (p >> 16 & 255);
                    g += f * (p >> 8 & 255);
                    b += f * (p & 255);
                }
                out[base + i * step] = Math.round(a / sum) << 24 | Math.round(red / sum) << 16
                        | Math.round(g / sum) << 8 | Math.round(b / sum);
            }
        }
    }
}
