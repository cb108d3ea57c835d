package com.altelor.photoframes.engagement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * This View implements touch-zoom, touch-rotating, and touch-moving for a
 * bitmap.
 */
public class BitmapZoomView extends View implements View.OnTouchListener {

    // the bitmap being manipulated
    public static Bitmap bitmap;

    /**
     * Rebuilt every draw from translation, scale and rotation.
     */
    private Matrix matrix = new Matrix();
    // center point of the view port
    private Vector2 translation = new Vector2();
    // scale factor of the bitmap
    private float scale = 1.0f;
    // rotation of the bitmap
    private float rotation = 0.0f;
    // multi-touch event tracker
    private MultiTouchTracker gestureHelper = new MultiTouchTracker(2);
    /**
     * The centre can only be set once the view has been measured, so it waits for the first draw.
     */
    private boolean initialized = false;

    // width of the bitmap
    private final int width;
    // height of the bitmap
    private final int height;

    /**
     * Width and height come from the initial bitmap; a later setBitmap keeps these, so a
     * differently sized image pivots off-centre.
     */
    public BitmapZoomView(Context context, Bitmap _bitmap) {
        super(context);
        bitmap = _bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        setOnTouchListener(this);
    }

    /**
     * Matrix.postRotate takes degrees, while rotation is kept in radians.
     */
    private static float toDegrees(float radians) {
        return (float) ((double) radians * 180 / Math.PI);
    }


    /**
     * Static: swaps the image for every BitmapZoomView without invalidating any of them.
     */
    public static void setBitmap(Bitmap _bitmap){
        bitmap = _bitmap;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!initialized) {
            int width = this.getWidth();
            int height = this.getHeight();
            // initialize the translation vector to the middle of the view.
            translation.set(width / 2, height / 2);
            initialized = true;
        }
        // no anti aliasing
        Paint paint = new Paint();
        // configure the matrix based on the current zoom, rotation level, and
        // translation position.
        matrix.reset();
        // Order matters: centre the bitmap on the origin, rotate and scale around that centre,
        // then move to the touch position.
        matrix.postTranslate(-width / 2f, -height / 2f);
        matrix.postRotate(toDegrees(rotation));
        matrix.postScale(scale, scale);
        matrix.postTranslate(translation.getX(), translation.getY());
        // draw the bitmap with the transformation matrix
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnTouchListener#onTouch(android.view.View,
     * android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            gestureHelper.update(event);
            // One finger drags; two fingers pinch to scale and twist to rotate.
            if (gestureHelper.countActivePointers() == 1) {
                translation.add(gestureHelper.getMovement(0));
            } else if (gestureHelper.countActivePointers() == 2) {
                Vector2 current = gestureHelper.getCurrentDelta(0, 1);
                Vector2 previous = gestureHelper.getDelta(0, 1);

                float currentLength = current.length();
                float previousLength = previous.length();

                // Guards the division when both pointers had coincided.
                if (previousLength != 0) {
                    scale = scale * (currentLength / previousLength);
                }
                // update the rotation angle
                rotation -= Vector2.angleBetween(current, previous);
            }
            // Any exception from the tracker is swallowed and the event still counts as handled.
            invalidate();
        } catch (Throwable t) {

        }
        // indicate event was handled
        return true;
    }

}
