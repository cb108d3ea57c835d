/*
 * Holds a uniform zoom and a translation and turns two-finger gestures into changes of both. Each
 * two-finger move updates them, and applyMatrix then writes scale followed by translate into the
 * image matrix. One-finger touches are consumed but change nothing. getCurrentZoom and
 * getTransForm expose the live state; getTransForm returns the very PointF that later gestures
 * change.
 */
package com.altelor.photoframes.engagement.eraser;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView showing its bitmap at a zoom and a translation: a screen point (x, y) shows the
 * bitmap point ((x - tx) / zoom, (y - ty) / zoom). Two fingers pan and pinch-zoom it.
 */
public class TouchImageView extends ImageView {
    float zoom = 1f;
    PointF translation = new PointF();
    PointF last;
    float lastDistance;
    boolean twoFingers;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix only takes effect with the MATRIX scale type; any other type lets the
        // view size the bitmap itself.
        setScaleType(ScaleType.MATRIX);
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public PointF getTransForm() {
        return translation;
    }

    public void setPan(boolean pan) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                twoFingers = false;
                break;
            // A second finger sets the baseline middle and spread that the next move compares
            // against.
            case MotionEvent.ACTION_POINTER_DOWN:
                last = middle(event);
                lastDistance = distance(event);
                twoFingers = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (twoFingers && event.getPointerCount() > 1) {
                    PointF mid = middle(event);
                    float distance = distance(event);
                    // Fingers under 10 pixels apart would give a wild or infinite ratio, so such a
                    // move only pans; spreading from 100 to 150 pixels gives scale 1.5.
                    float scale = lastDistance > 10f ? distance / lastDistance : 1f;
                    // The bitmap point under the old middle ends up under the new middle.
                    translation.set(mid.x - (last.x - translation.x) * scale, mid.y - (last.y - translation.y) * scale);
                    // Example: translation (0, 0), middle staying at (100, 100) and scale 2 give
                    // translation (-100, -100), and (100 - (-100)) / 2 = 100 keeps that bitmap
                    // point under the fingers.
                    zoom *= scale;
                    last = mid;
                    lastDistance = distance;
                    applyMatrix();
                }
                break;
            // Lifting any finger ends the gesture; panning resumes only after another second
            // finger resets the baseline.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                twoFingers = false;
                break;
        }
        return true;
    }

    void applyMatrix() {
        Matrix matrix = new Matrix();
        matrix.setScale(zoom, zoom);
        matrix.postTranslate(translation.x, translation.y);
        setImageMatrix(matrix);
        invalidate();
    }

    static PointF middle(MotionEvent event) {
        return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
