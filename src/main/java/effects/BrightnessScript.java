package effects;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;

/**
 * The brightness kernel (res/raw/brightness) run in Java: each colour channel of the input gets the
 * brightness value added (as a fraction of 255) and is clamped; alpha is kept. 0 leaves the image
 * unchanged.
 */
public class BrightnessScript extends Script {
    Allocation input, output;
    float brightness;

    public BrightnessScript(RenderScript rs, Resources resources, int resourceId) {
        super(rs);
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void setOutput(Allocation output) {
        this.output = output;
    }

    public void setScript(Script script) {
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void run() {
        // Expects a 2D allocation with one 32-bit int per pixel.
        int[] pixels = new int[input.getType().getX() * input.getType().getY()];
        input.copyTo(pixels);
        // For example, 0.2 adds 51 to each channel: 200 becomes 251, and 220 clamps to 255.
        int add = Math.round(brightness * 255);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // The shift on a negative pixel sign-extends, but the 0xff masks drop those bits.
            // Alpha is kept in place, unshifted.
            pixels[i] = (p & 0xff000000) | clamp((p >> 16 & 0xff) + add) << 16 | clamp((p >> 8 & 0xff) + add) << 8
                    | clamp((p & 0xff) + add);
        }
        output.copyFrom(pixels);
    }

    static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
