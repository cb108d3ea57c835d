package effects;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;

/**
 * The saturation filter run in Java: each pixel is moved from its grey value (0.299 R + 0.587 G +
 * 0.114 B) towards or past its colour by the intensity: 0 grey, 1 unchanged, 2 doubly saturated.
 */
public class FilterScript extends Script {
    float intensity = 1f;

    public FilterScript(RenderScript rs) {
        super(rs);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void render(Allocation in, Allocation out) {
        // One int per pixel for the whole allocation, copied out, changed, then copied back in
        // place.
        int[] pixels = new int[in.getType().getX() * in.getType().getY()];
        in.copyTo(pixels);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // The & 0xff after each shift drops the alpha bits, and the sign bits that >> copies
            // down when alpha is 128 or more.
            int r = p >> 16 & 0xff, g = p >> 8 & 0xff, b = p & 0xff;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            // Alpha is kept as it was; only red, green and blue are mixed.
            pixels[i] = (p & 0xff000000) | mix(grey, r) << 16 | mix(grey, g) << 8 | mix(grey, b);
        }
        out.copyFrom(pixels);
    }

    int mix(float grey, int channel) {
        // For example, grey 100, channel 200 and intensity 2 give 300 before clamping.
        return BrightnessScript.clamp(Math.round(grey + (channel - grey) * intensity));
    }
}
