package com.altelor.photoframes.engagement.eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws the eraser's brush marker: a ring of brushRadius where the brush erases, brushOffset
 * above the finger at (brushX, brushY), and a dot at the finger.
 */
public class EraseImageView extends ImageView {
    public float brushX, brushY, brushOffset, brushRadius;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One Paint serves both circles, so colour and style are set before each draw.
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        // The ring sits brushOffset above the finger, so the area being erased is not hidden under
        // the fingertip.
        canvas.drawCircle(brushX, brushY - brushOffset, brushRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        // A fixed 8 px dot marks the actual touch point.
        canvas.drawCircle(brushX, brushY, 8f, paint);
    }
}
