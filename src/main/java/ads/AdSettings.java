package ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

/**
 * Bitmap helpers of the editors: a snapshot of a laid-out view and a horizontal mirror.
 */
public class AdSettings {

    /**
     * Draws the view (and its children) into a bitmap of the view's size.
     */
    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out. A zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns a new bitmap mirrored left to right.
     */
    public Bitmap flip(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // A scale of -1 on x mirrors the image. createBitmap shifts the result back into bounds
        // and filters it, and the input bitmap is left unchanged.
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
