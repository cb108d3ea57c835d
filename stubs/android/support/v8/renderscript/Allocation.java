// Stands in for the Android support library's android.support.v8.renderscript.Allocation: X by Y
// pixels that scripts read and write, held in Java as ARGB ints (the values Bitmap.getPixels gives).
// createFromBitmap(rs, bitmap) shares the bitmap (scripts read and write its current pixels, as the
// real USAGE_SHARED default does); createFromBitmap(rs, bitmap, mipmaps, usage) copies the pixels
// once; createTyped makes empty pixels of a Type. Scripts (e.g. the app's effects package) use
// copyTo(int[]) / copyFrom(int[]) with getType().getX() * getType().getY() pixels, row by row.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Allocation {
    public static final int USAGE_SCRIPT = 1;

    public enum MipmapControl {
        MIPMAP_NONE
    }

    private final Type type;
    private final int[] pixels;
    private final Bitmap shared;

    private Allocation(Type type, Bitmap shared) {
        this.type = type;
        this.shared = shared;
        pixels = shared == null ? new int[type.getX() * type.getY()] : null;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        return new Allocation(new Type(bitmap.getWidth(), bitmap.getHeight()), bitmap);
    }

    /**
     * Ignores mips and usage and always copies; the real class shares the bitmap when usage
     * includes USAGE_SHARED.
     */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        Allocation a = new Allocation(new Type(bitmap.getWidth(), bitmap.getHeight()), null);
        bitmap.getPixels(a.pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return a;
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type, null);
    }

    public Type getType() {
        return type;
    }

    public void copyTo(Bitmap bitmap) {
        int[] p = new int[type.getX() * type.getY()];
        copyTo(p);
        // Like the native copy this also writes an immutable bitmap (the photo editor's decoded photo),
        // so the pixels go in through a buffer in the bitmap's own pixel format.
        Bitmap staging = Bitmap.createBitmap(type.getX(), type.getY(), bitmap.getConfig());
        staging.setPixels(p, 0, type.getX(), 0, 0, type.getX(), type.getY());
        ByteBuffer bytes = ByteBuffer.allocate(staging.getByteCount());
        staging.copyPixelsToBuffer(bytes);
        bytes.rewind();
        bitmap.copyPixelsFromBuffer(bytes);
    }

    public void copyFrom(int[] argb) {
        if (shared != null) {
            shared.setPixels(argb, 0, type.getX(), 0, 0, type.getX(), type.getY());
        } else {
            System.arraycopy(argb, 0, pixels, 0, pixels.length);
        }
    }

    public void copyTo(int[] argb) {
        if (shared != null) {
            shared.getPixels(argb, 0, type.getX(), 0, 0, type.getX(), type.getY());
        } else {
            System.arraycopy(pixels, 0, argb, 0, pixels.length);
        }
    }
}
