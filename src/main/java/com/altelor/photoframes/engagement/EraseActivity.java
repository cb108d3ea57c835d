package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import ads.AdInitializer;
import ads.AdUnit;
import com.altelor.photoframes.engagement.eraser.EraseImageView;
import com.altelor.photoframes.engagement.eraser.TouchImageView;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Screen for erasing parts of the frame bitmap held by Global; erased strokes become transparent
 * pixels and the result is written back to Global on save.
 */
public class EraseActivity extends Activity {

    private Path currentPath;                   // path of the stroke in progress
    private EraseImageView brushView;          // the brush view
    private TouchImageView drawingView;         // an image view which handles user touches and alter bitmap

    private Canvas canvas;                      // Canvas to draw over the displayed bitmap

    private LinearLayout topBar;

    // system UI elements

    private RelativeLayout imageContainer;
    private ImageView undoButton, redoButton;
    private ImageView doneButton;
    private SeekBar widthSeekBar, offsetSeekBar;

    /**
     * Distance in pixels the erase point sits above the finger, so the brush marker is not hidden
     * under the touch; the offset seek bar ranges from 0 to 350.
     */
    private int offset = 250;        // brush offset value
    /**
     * Brush diameter in screen pixels; the width seek bar maps progress 0 to 150 onto 20 to 170,
     * so the default 70 shows as progress 50.
     */
    private float brushSize = 70f;    // brush size

    // buffers for undo/redo operations
    private ArrayList<Path> strokeHistory = new ArrayList<>();              //list of paths for undo history
    private ArrayList<Path> redoStack = new ArrayList<>();                  //list of paths for redo history
    /**
     * Kept index for index with strokeHistory; every add or remove on one list must be matched on
     * the other.
     */
    private Vector<Integer> widthHistory = new Vector<>();                  //width of each stoke path
    /**
     * Kept index for index with redoStack, so redo moves a path and its width together.
     */
    private Vector<Integer> redoWidths = new Vector<>();                    //widths of redo stroke

    private Bitmap resultBitmap;

    /**
     * Once this many strokes are kept, the oldest one is burned into baseBitmap and can no longer
     * be undone.
     */
    private int maxHistory = 10;            // max undo operations allowed

    private float touchX, touchY;
    /**
     * 0 is idle, 1 is drawing a stroke, 2 is a multi-touch gesture handed to the image view.
     */
    private int touchMode = 0;
    /**
     * Set only when a stroke point lands inside the bitmap, so strokes drawn wholly off the image
     * are not committed.
     */
    private boolean hasDrawn;

    private int pointCount;                     // number of touch points in the current stroke
    private int minStrokePoints = 20;            // number of touch points after which multi-touch no longer interrupts the stroke
    private boolean strokeLimitReached;         // true when the minStrokePoints is reached
    private int strokeWidth;                    // path stroke width buffer

    private int viewWidth, viewHeight;
    private Point screenSize;
    AdInitializer adHelper = null;
    String admobAdUnitId, facebookBannerId,adTag = "EraseActivity";
    Global app;
    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;
    private AdView facebookAdView = null;
    private com.google.android.gms.ads.AdView admobAdView = null;

    // onCreate
    // ------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        try {
            setContentView(R.layout.activity_erase);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.llAds);



            adHelper = new AdInitializer(this);
            if (adHelper.isNetworkAvailable()) {
                if (Global.adConfig != null)
                    loadAd(adContainer);
            }


            app = (Global) this.getApplicationContext();
            currentPath = new Path();

            Display display = getWindowManager().getDefaultDisplay();
            screenSize = new Point();
            display.getSize(screenSize);
            bindViews();

            DisplayMetrics metrics = new DisplayMetrics();


            try {
                getWindowManager()
                        .getDefaultDisplay()
                        .getMetrics(metrics);
            } catch (Exception e) {

            }

            int width = this.app.getFrameWidth();
            int height = this.app.getFrameHeight();
            Bitmap bmp = this.app.getFrameBitmap();

            // The frame bitmap is drawn at the top left of a new bitmap of the stored width and
            // height.
            Bitmap finalBitmapnew = Bitmap.createBitmap(width, height, bmp.getConfig());
            Canvas canvas = new Canvas(finalBitmapnew);
            canvas.drawBitmap(bmp, 0, 0, null);
            Matrix matrixNew = new Matrix();
            // An identity matrix with the full bounds gives a same-size bitmap.
            Bitmap finalBitmap = Bitmap.createBitmap(finalBitmapnew, 0, 0, finalBitmapnew.getWidth(), finalBitmapnew.getHeight(), matrixNew, true);

            // sourceBitmap must be set before resetCanvas, because scaling and the erase mask are
            // built from it.
            sourceBitmap = finalBitmap;
            resetCanvas();

            // place the brush marker at the centre of the screen
            setBrushPosition(screenSize.x / 2, screenSize.y / 2);

        } catch (Exception e) {
            e.printStackTrace();
            // Without its bitmaps and canvas the screen cannot erase: it closes instead.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (admobAdView != null) {
            admobAdView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
            facebookAdView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (admobAdView != null) {
            admobAdView.pause();
        }
        if (startAppAd != null) {
            startAppAd.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (admobAdView != null) {
            admobAdView.resume();
        }
        if (startAppAd != null) {
            startAppAd.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // getZoom / getTranslation
    // ------------------------------------------------------------------------------------

    public float getZoom() {
        return this.drawingView.getCurrentZoom();
    }

    private Bitmap baseBitmap;
    private Bitmap scaledBitmap;
    private Bitmap eraseMask;

    // bindViews
    // ------------------------------------------------------------------------------------

    /**
     * initiate the system UI and assign listeners
     */
    public void bindViews() {

        // load user interface elements
        this.drawingView = (TouchImageView) findViewById(R.id.drawingImageView);
        this.brushView = ((EraseImageView) findViewById(R.id.brushContainingView));
        this.topBar = ((LinearLayout) findViewById(R.id.ll_top_bar));
        this.imageContainer = ((RelativeLayout) findViewById(R.id.rl_image_view_container));
        this.undoButton = ((ImageView) findViewById(R.id.iv_undo));
        this.redoButton = ((ImageView) findViewById(R.id.iv_redo));
        this.doneButton = ((ImageView) findViewById(R.id.iv_done));
        this.offsetSeekBar = ((SeekBar) findViewById(R.id.sb_offset));
        this.widthSeekBar = ((SeekBar) findViewById(R.id.sb_width));

        // make sure the container is in the correct dimensions
        imageContainer.getLayoutParams().height = screenSize.y - topBar.getLayoutParams().height;


        this.viewWidth = screenSize.x;
        this.viewHeight = imageContainer.getLayoutParams().height;

        // assign listeners
        this.undoButton.setOnClickListener(new UndoClickListener(this));
        this.redoButton.setOnClickListener(new RedoClickListener(this));
        this.doneButton.setOnClickListener(new SaveButtonListener(this));

        this.drawingView.setOnTouchListener(new DrawTouchListener());
        widthSeekBar.setMax(150);
        // Progress is the brush size minus the 20 pixel minimum the width listener adds back.
        widthSeekBar.setProgress((int) (brushSize - 20));
        widthSeekBar.setOnSeekBarChangeListener(new WidthSeekListener());
        offsetSeekBar.setMax(350);
        this.offsetSeekBar.setProgress(offset);
        this.offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener());
    }

    // redo
    // ------------------------------------------------------------------------------------

    public void redo() {
        int redoStackSize = redoStack.size();

        if (redoStackSize != 0) {
            // update redo state
            if (redoStackSize == 1) redoButton.setEnabled(false);
            // Paths and widths come off the same index so the two redo lists stay paired.
            strokeHistory.add(redoStack.remove(redoStackSize - 1));
            widthHistory.add(redoWidths.remove(redoStackSize - 1));

            // update undo state
            if (!undoButton.isEnabled()) {
                undoButton.setEnabled(true);
            }

            redrawAll();
        }
    }

    // clearHistory / clearRedoStack
    // ------------------------------------------------------------------------------------

    public void clearHistory() {
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        strokeHistory.clear();
        widthHistory.clear();
        redoStack.clear();
        redoWidths.clear();
    }

    public void clearRedoStack() {
        redoButton.setEnabled(false);
        redoStack.clear();
        redoWidths.clear();
    }

    private Bitmap sourceBitmap;          // loaded source bitmap instance
    private boolean isScaled;               // indication of the source bitmap was scaled to match the screen

    // scaleSourceBitmap
    // ------------------------------------------------------------------------------------

    /**
     * match the source bitmap to the view dimensions
     * when the source bitmap is larger than the view, a scaled down copy is drawn on a new bitmap
     *
     * @return a bitmap in correct size
     */
    public Bitmap scaleSourceBitmap() {

        // get source bitmap dimensions
        float w = sourceBitmap.getWidth();
        float h = sourceBitmap.getHeight();

        // define the destination bitmap dimension
        float newW;
        float newH;
        if (w / h > (float) viewWidth / viewHeight) {
            newH = viewWidth * h / w;
            newW = viewWidth;
        } else {
            newH = viewHeight;
            newW = viewHeight * w / h;
        }

        // if the source bitmap is already smaller than the screen, return it as is
        if (newW > w || newH > h)
            return sourceBitmap;

        // create the destination bitmap
        Bitmap scaled = Bitmap.createBitmap((int) newW, (int) newH, Bitmap.Config.ARGB_8888);

        // create a canvas to draw on the destination bitmap
        Canvas canvas = new Canvas(scaled);

        // get the scale factor
        float scaleRatio = newW / w;

        // define a matrix that describe the scaling properties
        Matrix transform = new Matrix();
        // The vertical shift is always zero, because newH equals h times the ratio in the
        // width-fitted case, and it is very nearly zero in the other case.
        transform.postTranslate(0, (newH - (h * scaleRatio)) / 2);
        transform.preScale(scaleRatio, scaleRatio);

        // define a paint instance for drawing on the bitmap and enable filtering to scale smoothly
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(sourceBitmap, transform, paint);

        // set scaled state
        isScaled = true;

        return scaled;
    }

    // resetCanvas
    // ------------------------------------------------------------------------------------

    /**
     * prepare the canvas and prepare the scaled bitmap to be displayed
     */
    public void resetCanvas() {

        isScaled = false;

        // isScaled is cleared first, because scaleSourceBitmap sets it only when it actually
        // scales.
        canvas = null;

        scaledBitmap = scaleSourceBitmap();
        // baseBitmap holds the committed state that redrawAll repaints from; eraseMask is the
        // bitmap on screen that strokes erase.
        baseBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
        eraseMask = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        canvas = new Canvas(eraseMask);

        // draw the  bitmap on the canvas
        canvas.drawBitmap(baseBitmap, 0, 0, null);

        // serve the drawing that will appear on the screen
        this.drawingView.setImageBitmap(eraseMask);

        // clear history state
        clearHistory();

        // make sure the pan mode is disabled
        this.drawingView.setPan(false);

        // reset the brush size marker
        this.brushView.invalidate();
    }

    // undo
    // ------------------------------------------------------------------------------------

    public void undo() {

        int strokeHistorySize = strokeHistory.size();
        if (strokeHistorySize != 0) {
            // update the undo state
            if (strokeHistorySize == 1) {
                     undoButton.setEnabled(false);
            }
            redoStack.add(strokeHistory.remove(strokeHistorySize - 1));
            redoWidths.add(widthHistory.remove(strokeHistorySize - 1));

            // update the redo state
            if (!redoButton.isEnabled()) {
                redoButton.setEnabled(true);
            }
            redrawAll();
        }
    }

    // updateBrushOffset / updateBrushSize
    // ------------------------------------------------------------------------------------

    public void updateBrushOffset() {

        float y = offset;
        // Only the change in offset moves the marker, so its finger position is kept while the gap
        // changes.
        float yDiff = y - brushView.brushOffset;

        brushView.brushY += yDiff;
        brushView.brushOffset = y;

        //render the brush marker again
        brushView.invalidate();
    }

    // updateBrushSize
    // ------------------------------------------------------------------------------------

    /**
     * update the size of the brush size marker and render it again
     */
    public void updateBrushSize() {

        this.brushView.brushRadius = this.brushSize / 2;

        // render the brush marker again
        this.brushView.invalidate();
    }

    private class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            offset = progress;
            updateBrushOffset();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    private class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            brushSize = progress + 20.0f;
            updateBrushSize();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    // curve
    // ------------------------------------------------------------------------------------

    private void startStroke(float x, float y) {
        float zoom = getZoom();
        float mY = y - offset;

        if (redoStack.size() > 0) {
            clearRedoStack();
        }

        PointF tr = getTranslation();
        // Screen coordinates are mapped to bitmap coordinates by taking off the view translation
        // and dividing by the zoom, after lifting y by the brush offset.
        currentPath.moveTo((int) ((x - tr.x) / zoom), (int) ((mY - tr.y) / zoom));
        // Dividing by the zoom keeps the erased width equal to the on-screen brush size; for
        // example 70 at zoom 2 erases 35 bitmap pixels.
        strokeWidth = (int) (brushSize / zoom);
    }

    /**
     * counts the touch points of the current stroke and adds the touch position,
     * mapped to bitmap coordinates, to the current path
     */
    private void addPoint(Bitmap input, float x, float y) {
        // Counting stops at minStrokePoints; after that a second finger no longer cancels the
        // stroke.
        if (pointCount < minStrokePoints) {
            pointCount++;
            if (pointCount == minStrokePoints) {
                strokeLimitReached = true;
            }
        }

        float zoom = getZoom();
        float mY = y - offset;

        // calculate the point position on the canvas
        PointF tr = getTranslation();
        int cX = (int) ((x - tr.x) / zoom);
        int cY = (int) ((mY - tr.y) / zoom);

        // Points exactly on the left or top edge (0) do not count as inside.
        if (!hasDrawn && cX > 0 && cX < input.getWidth() && cY > 0 && cY < input.getHeight()) {
            hasDrawn = true;
        }

        // add a leading edge to the path
        currentPath.lineTo(cX, cY);
    }

    // drawStrokePoint
    // ------------------------------------------------------------------------------------

    private void drawStrokePoint() {

        // erase along the current path on the displayed bitmap
        Paint pathPaint = new Paint();
        pathPaint.setStrokeWidth(strokeWidth);
        // A transparent color with SRC mode writes clear pixels, so the stroke erases instead of
        // painting.
        pathPaint.setColor(Color.TRANSPARENT);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // The whole path so far is drawn again on each move; drawing the same region twice leaves
        // it transparent, so it is not erased twice over.
        canvas.drawPath(currentPath, pathPaint);

        // render the drawing view
        this.drawingView.invalidate();
    }

    // commitStroke
    // ------------------------------------------------------------------------------------

    /**
     * adds the current stroke path to the path history and create a new blank instance to hold the latest operation
     */
    private void commitStroke() {

        // The oldest stroke is burned into baseBitmap before it is removed, so dropping it from
        // history keeps its erase.
        if (strokeHistory.size() >= maxHistory) {
            reduceBitmapHistory();
            strokeHistory.remove(0);
            widthHistory.remove(0);
        }

        if (strokeHistory.size() == 0) {
            // The first stroke in the history enables undo; redo was already cleared when the
            // stroke started.
            undoButton.setEnabled(true);
            redoButton.setEnabled(false);
        }

        widthHistory.add(strokeWidth);
        strokeHistory.add(currentPath);

        // clear the path
        currentPath = new Path();
    }

    // reduceBitmapHistory
    // ------------------------------------------------------------------------------------

    /**
     * reduce the history
     * draw the first (oldest) operation on the base image given
     */
    public void reduceBitmapHistory() {
        // Only the single oldest entry is burned in, which matches the one entry commitStroke then
        // removes.
        int size = 1;
        Canvas localCanvas = new Canvas(this.baseBitmap);

        int width;
        for (int index = 0; index < size; ++index) {
            // draw the oldest entry of the undo history
            width = this.widthHistory.get(index);

            //define the eraser paint
            Paint pathPaint = new Paint();
            pathPaint.setColor(Color.TRANSPARENT);
            pathPaint.setStyle(Paint.Style.STROKE);
            pathPaint.setAntiAlias(true);
            pathPaint.setStrokeJoin(Paint.Join.ROUND);
            pathPaint.setStrokeCap(Paint.Cap.ROUND);
            pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

            //get the stroke path
            Path currentPath = this.strokeHistory.get(index);

            //set the path width
            pathPaint.setStrokeWidth(width);

            //draw the path
            localCanvas.drawPath(currentPath, pathPaint);
        }
    }

    // redrawAll
    // ------------------------------------------------------------------------------------

    /**
     * this method is used to redraw the whole history of the bitmap on the UI view
     */
    public void redrawAll() {
        // The screen bitmap is rebuilt from baseBitmap plus every kept stroke, so undone strokes
        // reappear and a stroke in progress is dropped.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(baseBitmap, 0, 0, null);

        int width;
        for (int index = 0; index < strokeHistory.size(); ++index) {
            // draw the entry of the undo history
            width = widthHistory.get(index);

            //define the eraser paint
            Paint pathPaint = new Paint();
            pathPaint.setColor(Color.TRANSPARENT);
            pathPaint.setStyle(Paint.Style.STROKE);
            pathPaint.setAntiAlias(true);
            pathPaint.setStrokeJoin(Paint.Join.ROUND);
            pathPaint.setStrokeCap(Paint.Cap.ROUND);
            pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

            //get the stroke path
            Path currentPath = strokeHistory.get(index);

            //set the path width
            pathPaint.setStrokeWidth(width);

            //draw the path
            canvas.drawPath(currentPath, pathPaint);
        }

        // render the drawing view
        this.drawingView.invalidate();
    }

    // touch listener
    // ------------------------------------------------------------------------------------

    private class DrawTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            int action = event.getAction();
            // Once a stroke reaches minStrokePoints it keeps going even if a second finger comes
            // down.
            if (event.getPointerCount() == 1 || strokeLimitReached) {                                               // this is a single touch event or a touch limit reached
                if (action == MotionEvent.ACTION_DOWN) {
                    /*
                     * starts a touch stroke capture
					 * 1. reset the stroke touch counter
					 * 2. forward the touch event to the drawing view to handle any navigation operation
					 * 3. reset the touch stroke state
					 * 4. call on startStroke to save the first point of the stroke
					 * 5. update the view of the brush widget
					 */
                    hasDrawn = false;
                    // The down event is also passed to the image view so that a pan or zoom
                    // started later has its starting point.
                    drawingView.onTouchEvent(event);
                    touchMode = 1;
                    pointCount = 0;
                    strokeLimitReached = false;
                    startStroke(event.getX(), event.getY());
                    setBrushPosition(event.getX(), event.getY());
                } else if (action == MotionEvent.ACTION_MOVE) {
                    /*
                     * Handle touch movements while drawing:
					 * move the brush marker, extend the path and draw it
					 */
                    if (touchMode == 1) {// if drawing mode is enabled
                        touchX = event.getX();
                        touchY = event.getY();
                        setBrushPosition(touchX, touchY);
                        addPoint(eraseMask, touchX, touchY);
                        drawStrokePoint();
                    }
                } else if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_POINTER_UP)) {
                    /*
                     * this handles a stroke done.
                     * 1. commit the stroke to the history if it touched the bitmap
                     * 2. reset the stroke limit flag and the point counter
                     * 3. reset the touch mode
                     */
                    if ((touchMode == 1) && hasDrawn) {
                        commitStroke();
                    }

                    strokeLimitReached = false;
                    pointCount = 0;
                    touchMode = 0;
                }
            } else {
                // if this is not a single touch event, discard any stroke in progress
                if (pointCount > 0) {
                    // clear data points collection
                    redrawAll();
                    currentPath.reset();
                    pointCount = 0;
                }

                //forward the event to the image view incase a pan operation is about to start
                drawingView.onTouchEvent(event);
                touchMode = 2;
            }

            if ((action == MotionEvent.ACTION_UP)|| (action == MotionEvent.ACTION_POINTER_UP)) {
                // reset the touch mode
                touchMode = 0;
            }
            // return true to feed more touch events
            return true;
        }
    }

    // setBrushPosition
    // ------------------------------------------------------------------------------------

    /**
     * position the brush marker on a specific location
     *
     * @param x horizontal axis coordinates
     * @param y vertical axis coordinates
     */
    public void setBrushPosition(float x, float y) {
        brushView.brushOffset = offset;
        brushView.brushX = x;
        brushView.brushY = y;

        brushView.brushRadius = brushSize / 2;
        brushView.invalidate();
    }

    // getTranslation
    // ------------------------------------------------------------------------------------

    /**
     * get the user translation of the bitmap displayed on the image view
     *
     * @return metrics offset values
     */
    public PointF getTranslation() {
        return this.drawingView.getTransForm();
    }

    // prepareResult
    // ------------------------------------------------------------------------------------

    /**
     * builds the result bitmap from the source bitmap and the areas erased on the displayed bitmap
     */
    private void prepareResult() {
        if (isScaled) {                           //  if the scaled image was a scaled bitmap --------------------------------------------------


            // In the scaled case a white mask in source size is made, and the transparent areas of
            // eraseMask are punched out of it while stretching it back to the source size.
            Bitmap bmCopy =Bitmap.createBitmap(sourceBitmap.getWidth(),sourceBitmap.getHeight(),sourceBitmap.getConfig());

            Canvas canvas = new Canvas(bmCopy);


            //define a white paint instance
            Paint pathPaint = new Paint();
            pathPaint.setColor(Color.WHITE);

            Rect source = new Rect(0, 0, eraseMask.getWidth(), eraseMask.getHeight());
            Rect dest = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            canvas.drawRect(dest, pathPaint);
            pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(this.eraseMask, source, dest, pathPaint);

            // create a bitmap in the source size for the result
            resultBitmap =Bitmap.createBitmap(sourceBitmap.getWidth(),sourceBitmap.getHeight(), sourceBitmap.getConfig());

            // create a canvas object
            Canvas finalImageCanvas = new Canvas(resultBitmap);

            // draw the source image on the canvas

            finalImageCanvas.drawBitmap(sourceBitmap, 0, 0, null);

            // alter what is already in the canvas with nulled color pixels from the mask

            pathPaint = new Paint();
            // Drawing the punched mask with DST_OUT clears the source wherever the mask is still
            // white.
            pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            finalImageCanvas.drawBitmap(bmCopy, 0, 0, pathPaint);
            if (bmCopy != null && !bmCopy.isRecycled()) {
                bmCopy.recycle();
            }

        } else {     //  if the scaled image was as the source -------------------------------------------------------------------------
            // An unscaled eraseMask already matches the source size, so a copy is the result.
            resultBitmap = eraseMask.copy(eraseMask.getConfig(), true);


        }


    }

    // saveResult
    // ------------------------------------------------------------------------------------

    /**
     * builds the result bitmap and stores it in the background
     */
    final void saveResult() {

        // Extract the nulled color pixels to alpha
        prepareResult();
        // The result must be built first, because the task only hands resultBitmap to Global.
        new SaveImageTask().execute();
    }

    // ----------------------------------------------------------------------
    // SaveImageTask ASYNC CLASS
    // ----------------------------------------------------------------------

    private class SaveImageTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                app.setFrameBitmap(resultBitmap);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPreExecute() {
            // Block touch input while saving
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void loadStartAppBanner(LinearLayout adCont) {
        try {
            if (adHelper.isNetworkAvailable()) {
                adCont.removeAllViews(); /// remove if already an ad loaded
                startAppBanner = new Banner(this, new EraseStartAppBannerListener(this, adCont));
                startAppBanner.setAdTag(adTag);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                adCont.addView(startAppBanner, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadAd(LinearLayout adCont) {
        int adType;
        try {
            if (!adHelper.isNetworkAvailable())
                return;
            adType = Global.getSettings().bannerNetwork;
            AdUnit adUnit;
            if (adType == 1 && Global.adConfig.isAdmobEnabled() && Global.adConfig.isAdmobBannerEnabled()) {
                adUnit = Global.adConfig.getAdUnit(getResources().getString(R.string.admob_banner) + adTag);
                if (adUnit != null && !adUnit.getUnitId().equalsIgnoreCase("")) {
                    admobAdUnitId = adUnit.getUnitId();
                    admobAdUnitId = admobAdUnitId.trim();
                    loadAdmobBanner(adCont);
                }
                // After a banner is requested, the next ready network is chosen for the next
                // screen: Facebook first, then StartApp, if nothing changed.
                Global.getSettings().bannerNetwork = (Global.getSettings().bannerNetwork != 1) ?
                        Global.getSettings().bannerNetwork
                        : (Global.adConfig.isFacebookEnabled() && Global.adConfig.isFacebookBannerEnabled()) ? 2 : Global.getSettings().bannerNetwork;

                Global.getSettings().bannerNetwork = (Global.getSettings().bannerNetwork != 1) ?
                        Global.getSettings().bannerNetwork : (Global.adConfig.isStartAppEnabled() && Global.adConfig.isStartAppBannerEnabled()) ? 3 : Global.getSettings().bannerNetwork;
            } else if (Global.getSettings().bannerNetwork == 2 && Global.adConfig.isFacebookEnabled() && Global.adConfig.isFacebookBannerEnabled()) {
                adUnit = Global.adConfig.getAdUnit(getResources().getString(R.string.fb_banner) + adTag);
                if (adUnit != null && !adUnit.getUnitId().equalsIgnoreCase("")) {
                    facebookBannerId = adUnit.getUnitId();
                    facebookBannerId = facebookBannerId.trim();
                    loadFacebookBanner(adCont);
                }
                // StartApp is tried first, then AdMob, as the next banner network.
                Global.getSettings().bannerNetwork = (Global.getSettings().bannerNetwork != 2) ? Global.getSettings().bannerNetwork : (Global.adConfig.isStartAppEnabled() && Global.adConfig.isStartAppBannerEnabled()) ? 3 : Global.getSettings().bannerNetwork;
                Global.getSettings().bannerNetwork = (Global.getSettings().bannerNetwork != 2) ? Global.getSettings().bannerNetwork : (Global.adConfig.isAdmobEnabled() && Global.adConfig.isAdmobBannerEnabled()) ? 1 : Global.getSettings().bannerNetwork;
            } else if (Global.getSettings().bannerNetwork == 3 && Global.adConfig.isStartAppEnabled() && Global.adConfig.isStartAppBannerEnabled()) {
                loadStartAppBanner(adCont);
                // AdMob is tried first, then Facebook, as the next banner network.
                Global.getSettings().bannerNetwork = (Global.getSettings().bannerNetwork != 3) ? Global.getSettings().bannerNetwork : (Global.adConfig.isAdmobEnabled() && Global.adConfig.isAdmobBannerEnabled()) ? 1 : Global.getSettings().bannerNetwork;
                Global.getSettings().bannerNetwork = (Global.getSettings().bannerNetwork != 3) ? Global.getSettings().bannerNetwork : (Global.adConfig.isFacebookEnabled() && Global.adConfig.isFacebookBannerEnabled()) ? 2 : Global.getSettings().bannerNetwork;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadAdmobBanner(LinearLayout adCont) {
        // create the ad view with the ad unit ID read from the ad configuration
        adCont.removeAllViews(); /// remove if already an ad loaded
        admobAdView = new com.google.android.gms.ads.AdView(this);
        admobAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        admobAdView.setAdUnitId(admobAdUnitId);
        adCont.addView(admobAdView);

        com.google.android.gms.ads.AdRequest adRequest;
        if (Global.nonPersonalizedAds) {                                                        // if user require no personalized ads
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();

            Bundle extras = Global.createNpaBundle();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        } else {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }

        // Start loading the ad in the background.
        admobAdView.loadAd(adRequest);
        admobAdView.setAdListener(new EraseAdmobAdListener(this, adCont));
    }

    public void loadFacebookBanner(LinearLayout adCont) {
        adCont.removeAllViews(); /// remove if already an ad loaded
        // Tablets get the 90 pixel high banner, other devices get the 50 pixel one.
        if (Global.isTablet) {
            facebookAdView = new AdView(this, facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
        } else {
            facebookAdView = new AdView(this, facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        }
        adCont.addView(facebookAdView);
        facebookAdView.loadAd();
        facebookAdView.setAdListener(new EraseFacebookAdListener(this, adCont));
    }
}
