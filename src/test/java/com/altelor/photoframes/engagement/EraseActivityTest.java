/*
 * Builds a photo whose left half is red and right half is blue and opens it in the cut editor. It
 * then taps the erase button and starts the erase screen from the intent the cut editor asked for.
 * The tests drive one- and two-finger touch strokes, the undo and redo buttons and the sliders,
 * and read back the pixels of the bitmap the drawing view shows. The last test taps Done and
 * checks the full-size result stored in the Global application. Polling and touch dispatch come
 * from helpers in the name and photo editor tests.
 */
package com.altelor.photoframes.engagement;

import static com.altelor.photoframes.engagement.NameEditorActivityTest.waitFor;
import static com.altelor.photoframes.engagement.PhotoEditorActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.altelor.photoframes.engagement.eraser.EraseImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {
    /**
     * `Color.rgb` gives alpha 255, so an untouched pixel equals one of these exactly and an erased
     * one reads alpha 0.
     */
    static final int RED = Color.rgb(200, 30, 30), BLUE = Color.rgb(30, 30, 200);

    /** A w x h photo, left half red and right half blue, written as PNG and opened in the cut editor. */
    static CutEditorActivity openCutEditor(int w, int h) throws Exception {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        // For w 200 this paints columns 100 to 199 blue, so x 60 is always red and x 140 is always
        // blue.
        for (int x = w / 2; x < w; x++) for (int y = 0; y < h; y++) photo.setPixel(x, y, BLUE);
        // Each call writes the same cache file, so one test's photo replaces the one before it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutEditorActivity.class)
                .putExtra("pic", file.getPath()).putExtra("index_photo", 0);
        return Robolectric.buildActivity(CutEditorActivity.class, intent).setup().get();
    }

    /** Taps the cut editor's erase button and starts the erase screen it asked for (request 6). */
    static EraseActivity openErase(CutEditorActivity cut) {
        cut.findViewById(R.id.cutImg).performClick();
        // The shadow records the for-result start without launching it, so the test builds the
        // erase screen itself from that same intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(cut).getNextStartedActivityForResult();
        assertEquals(6, started.requestCode);
        assertEquals(EraseActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(EraseActivity.class, started.intent).setup().get();
    }

    /** A one-finger horizontal stroke from x1 to x2 at touch height y. */
    static void stroke(EraseActivity erase, float x1, float x2, float y) {
        View v = erase.findViewById(R.id.drawingImageView);
        touch(v, MotionEvent.ACTION_DOWN, x1, y);
        // Moves are sent every 10 pixels, then once more at x2 so the stroke ends exactly there;
        // 40 to 160 sends 40, 50, …, 150, then 160.
        for (float x = x1; x < x2; x += 10) touch(v, MotionEvent.ACTION_MOVE, x, y);
        touch(v, MotionEvent.ACTION_MOVE, x2, y);
        touch(v, MotionEvent.ACTION_UP, x2, y);
    }

    /**
     * Tests fetch this bitmap once and read it again after strokes and undos, so they expect the
     * screen to edit this same object in place.
     */
    static Bitmap shown(EraseActivity erase) {
        return ((BitmapDrawable) ((ImageView) erase.findViewById(R.id.drawingImageView)).getDrawable()).getBitmap();
    }

    /** Taps Done and waits for the background save to finish the screen. */
    static void done(EraseActivity erase) throws InterruptedException {
        erase.findViewById(R.id.iv_done).performClick();
        // Polls for about 5 seconds at most, running the main looper each round.
        waitFor(erase::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
    }

    @Test
    public void strokeErasesPixelsOffsetAboveTheFinger() throws Exception {
        EraseActivity erase = openErase(openCutEditor(200, 150));
        Bitmap shown = shown(erase);
        // Before any stroke, both halves still hold their colours.
        assertEquals(RED, shown.getPixel(60, 75));
        assertEquals(BLUE, shown.getPixel(140, 75));
        // Default offset 250 and brush 70: the finger at y 325 erases row 75, 35 pixels each way.
        stroke(erase, 40, 160, 325);
        assertEquals(0, Color.alpha(shown.getPixel(60, 75)));
        // Row 60 is 15 rows above the erased row 75, which is inside the 35 radius.
        assertEquals(0, Color.alpha(shown.getPixel(140, 60)));
        // Row 120 is 45 below and row 20 is 55 above, both beyond the radius, so they keep their
        // colour.
        assertEquals(RED, shown.getPixel(60, 120));
        assertEquals(BLUE, shown.getPixel(140, 20));
        assertTrue(erase.findViewById(R.id.iv_undo).isEnabled());
    }

    @Test
    public void withoutAPhotoHandedOverTheScreenClosesInsteadOfStayingBlank() {
        // With no extras in the intent, setup alone leaves the activity finishing.
        assertTrue(Robolectric.buildActivity(EraseActivity.class).setup().get().isFinishing());
    }

    @Test
    public void undoAndRedoStepThroughStrokes() throws Exception {
        EraseActivity erase = openErase(openCutEditor(200, 150));
        Bitmap shown = shown(erase);
        // With the 250 offset, the first stroke erases row 30 over x 20 to 80, and the second
        // erases row 120 over x 120 to 180.
        stroke(erase, 20, 80, 280);
        stroke(erase, 120, 180, 370);
        View undo = erase.findViewById(R.id.iv_undo), redo = erase.findViewById(R.id.iv_redo);
        undo.performClick();
        // The first undo takes back only the later stroke.
        assertEquals(0, Color.alpha(shown.getPixel(50, 30)));
        assertEquals(BLUE, shown.getPixel(150, 120));
        assertTrue(redo.isEnabled());
        undo.performClick();
        assertEquals(RED, shown.getPixel(50, 30));
        // With both strokes undone, nothing is left to undo.
        assertFalse(undo.isEnabled());
        redo.performClick();
        assertEquals(0, Color.alpha(shown.getPixel(50, 30)));
        assertEquals(BLUE, shown.getPixel(150, 120));
        redo.performClick();
        assertEquals(0, Color.alpha(shown.getPixel(150, 120)));
        // Redoing both strokes empties the redo list.
        assertFalse(redo.isEnabled());
        // A new stroke after an undo drops what could be redone.
        undo.performClick();
        stroke(erase, 20, 40, 380);
        assertFalse(redo.isEnabled());
    }

    @Test
    public void slidersChangeTheBrushMarkerAndTheErasedSpot() throws Exception {
        EraseActivity erase = openErase(openCutEditor(200, 150));
        EraseImageView marker = (EraseImageView) erase.findViewById(R.id.brushContainingView);
        // A radius of 35 is half the default 70 brush.
        assertEquals(35f, marker.brushRadius, 0f);
        ((SeekBar) erase.findViewById(R.id.sb_width)).setProgress(100);
        // Width progress 100 gives a radius of 60.
        assertEquals(60f, marker.brushRadius, 0f);
        float y = marker.brushY;
        ((SeekBar) erase.findViewById(R.id.sb_offset)).setProgress(100);
        assertEquals(100f, marker.brushOffset, 0f);
        // Setting the offset slider to 100 moves the marker up by 150.
        assertEquals(y - 150, marker.brushY, 0f);
        // Now the finger at y 200 erases row 100 with a 120 pixel brush.
        stroke(erase, 40, 60, 200);
        Bitmap shown = shown(erase);
        assertEquals(0, Color.alpha(shown.getPixel(50, 100)));
        // Row 145 is 45 below row 100, inside the 60 radius; row 30 is 70 above, outside it.
        assertEquals(0, Color.alpha(shown.getPixel(50, 145)));
        assertEquals(RED, shown.getPixel(50, 30));
    }

    @Test
    public void onlyTheLastTenStrokesCanBeUndone() throws Exception {
        EraseActivity erase = openErase(openCutEditor(200, 150));
        Bitmap shown = shown(erase);
        ((SeekBar) erase.findViewById(R.id.sb_width)).setProgress(0);
        for (int i = 0; i < 11; i++) stroke(erase, 10 + 17 * i, 14 + 17 * i, 260);
        for (int i = 0; i < 11; i++) erase.findViewById(R.id.iv_undo).performClick();
        // The oldest stroke was burned into the photo; the ten later ones came back.
        assertEquals(0, Color.alpha(shown.getPixel(10, 10)));
        // Strokes 1 to 10 sit at x 27 to 180 and are back at full alpha.
        for (int i = 1; i < 11; i++) assertEquals(255, Color.alpha(shown.getPixel(10 + 17 * i, 10)));
    }

    @Test
    public void secondFingerEarlyCancelsTheStroke() throws Exception {
        EraseActivity erase = openErase(openCutEditor(200, 150));
        View v = erase.findViewById(R.id.drawingImageView);
        touch(v, MotionEvent.ACTION_DOWN, 50, 325);
        touch(v, MotionEvent.ACTION_MOVE, 60, 325);
        // The pointer index 1 shifted into the action bits makes this a second finger going down;
        // the call passes the positions of both pointers.
        touch(v, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 325, 150, 380);
        // (55, 75) lies on the path the first finger had already covered, yet it stays red and
        // nothing was added to undo.
        assertEquals(RED, shown(erase).getPixel(55, 75));
        assertFalse(erase.findViewById(R.id.iv_undo).isEnabled());
    }

    @Test
    public void aSquareCropLargerThanTheScreenFitsItAndDoneErasesTheFullSizeResult() throws Exception {
        EraseActivity erase = openErase(openCutEditor(960, 960));
        Bitmap shown = shown(erase);
        // The 960 crop is scaled to the view width, so scale turns photo pixels into screen
        // pixels.
        assertEquals(erase.findViewById(R.id.drawingImageView).getWidth(), shown.getWidth());
        float scale = shown.getWidth() / 960f;
        // The finger is placed 250 screen pixels below photo row 300; for example, with scale 0.5
        // it is at y 400 and erases photo x 40 to 240.
        stroke(erase, 20, 20 + 200 * scale, 250 + 300 * scale);
        done(erase);
        // Done hands its result back through the Global application instead of through the intent.
        Bitmap result = ((Global) RuntimeEnvironment.getApplication()).getFrameBitmap();
        assertEquals(960, result.getWidth());
        assertEquals(960, result.getHeight());
        // The result keeps the full 960 size; the point at (150, 300) is erased, while row 900 and
        // the blue half are untouched.
        assertEquals(0, Color.alpha(result.getPixel(150, 300)));
        assertEquals(RED, result.getPixel(150, 900));
        assertEquals(BLUE, result.getPixel(800, 300));
    }
}
