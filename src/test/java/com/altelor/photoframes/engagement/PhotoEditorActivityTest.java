/*
 * Drives PhotoEditorActivity under Robolectric with a two-colour 120x90 photo and checks the
 * result through pixels: the bitmap the preview shows, the layer backgrounds, and bitmaps rendered
 * from the views. Each test builds the activity with start(), clicks toolbar buttons or feeds
 * synthetic MotionEvents built by event(), and drains the main looper with idle() or settle()
 * before reading state. Album, smiley and camera results are answered by handing Robolectric a
 * result for the intent the activity started. Colours are compared with near() because the photo
 * goes through JPEG, and bounds() turns a rendered view into the box of its drawn pixels.
 */
package com.altelor.photoframes.engagement;

import static com.altelor.photoframes.engagement.NameEditorActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ads.AdSettings;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorActivityTest {
    /**
     * Red fills the left half of the test photo and blue the right half. Their channels are far
     * apart, so each filter or flip can be told apart by one sampled pixel.
     */
    static final int RED = Color.rgb(200, 40, 40), BLUE = Color.rgb(0, 0, 250);
    /**
     * Gives each test a fresh directory for the photos written by file(), which JUnit removes
     * after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 120x90 photo, red on the left half and blue on the right. */
    PhotoEditorActivity start() throws Exception {
        // Red is erased in first, and the loop then repaints columns 60..119 blue. Pixel (10,10)
        // is red and (110,10) is blue until a flip.
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        for (int x = 60; x < 120; x++)
            for (int y = 0; y < 90; y++) photo.setPixel(x, y, BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("pic", file(photo));
        // setup() takes the activity through create, start and resume with the intent, so it has
        // already loaded the "pic" path. idle() then runs whatever it posted to the main looper.
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a new temporary file and returns its path,
     * which serves as the "pic" or "FILE_PATH" extra. JPEG is lossy, so colours read back later
     * are checked with near() rather than compared exactly.
     */
    String file(Bitmap bitmap) throws Exception {
        File f = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f.getPath();
    }

    /**
     * Runs every task queued on the paused main looper. Without it, posted UI work would not have
     * happened when the assertions run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (the saturation task) finish and deliver. */
    static void settle() throws Exception {
        // Forty rounds of a 25 ms sleep then a looper drain give background threads about one
        // second to finish. Results they post to the main thread are delivered in a later round.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    /**
     * Reads the static bitmap that BitmapZoomView holds, which the tests treat as the preview. It
     * is shared state, so it reflects whichever activity set it last.
     */
    static int shown(int x, int y) {
        return BitmapZoomView.bitmap.getPixel(x, y);
    }

    /**
     * Allows up to 11 per channel in either direction. For example, (205, 35, 40) is near (200,
     * 40, 40), but (212, 40, 40) is not.
     */
    static boolean near(int color, int r, int g, int b) {
        return Math.abs(Color.red(color) - r) < 12 && Math.abs(Color.green(color) - g) < 12
                && Math.abs(Color.blue(color) - b) < 12;
    }

    /**
     * All pointers get ids from 0 upward. The event goes straight to dispatchTouchEvent, so it
     * passes through the view's normal touch handling.
     */
    static void touch(View view, int action, float... xy) {
        view.dispatchTouchEvent(event(action, 0, xy));
    }

    /** A touch event whose pointers, at x,y pairs, have the ids firstId, firstId + 1, ... */
    static MotionEvent event(int action, int firstId, float... xy) {
        // Each pointer takes two values, so an odd trailing value is dropped. For example, (160,
        // 45, 175) gives one pointer at (160, 45).
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = firstId + i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Builds the event with down and event time 0, no meta or button state, a precision of 1
        // on both axes, and device, edge flags, source and flags all 0.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Left, top, right, bottom of the drawn (non-transparent) pixels. */
    static int[] bounds(Bitmap b) {
        // Starts with left/top at the size and right/bottom at -1, so a fully transparent bitmap
        // returns {width, height, -1, -1}. A right value of -1 therefore means nothing was drawn.
        int[] r = {b.getWidth(), b.getHeight(), -1, -1};
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (Color.alpha(b.getPixel(x, y)) != 0) {
                    r[0] = Math.min(r[0], x); r[1] = Math.min(r[1], y);
                    r[2] = Math.max(r[2], x); r[3] = Math.max(r[3], y);
                }
        return r;
    }

    @Test
    public void filterPresetsShowInThePreview() throws Exception {
        PhotoEditorActivity a = start();
        // The effect button should show a gallery of 31 presets. Item 2 gives a grey with equal
        // channels that is not near black.
        a.findViewById(R.id.effect).performClick();
        assertEquals(View.VISIBLE, a.effectGallery.getVisibility());
        assertEquals(31, a.effectGallery.getAdapter().getCount());
        a.effectGallery.performItemClick(null, 2, 2);
        int grey = shown(10, 10);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey) && Color.red(grey) > 60);
        // Preset 12 is expected to scale each channel. Traced on the red pixel: 200*133/255 = 104,
        // 40*193/255 + 1 = 31 and 40*233/255 + 1 = 37, all in integer division.
        a.effectGallery.performItemClick(null, 12, 12);
        assertTrue(near(shown(10, 10), 200 * 133 / 255, 40 * 193 / 255 + 1, 40 * 233 / 255 + 1));
        a.effectGallery.performItemClick(null, 0, 0);
        // Item 0 puts back the very same original bitmap object, not a copy, as assertSame checks.
        assertSame(a.originalBitmap, BitmapZoomView.bitmap);
    }

    @Test
    public void brightnessSliderLightensAndCancelRestores() throws Exception {
        PhotoEditorActivity a = start();
        a.findViewById(R.id.brightness).performClick();
        assertEquals(View.VISIBLE, a.brightnessBar.getVisibility());
        // Progress 50 is expected to add 50 to each channel, so (200,40,40) becomes about
        // (250,90,90).
        a.brightnessSeekBar.setProgress(50);
        assertTrue(near(shown(10, 10), 250, 90, 90));
        // Cancel must bring back the pre-slider colour. OK must keep the adjusted one, and both
        // must hide the bar.
        a.findViewById(R.id.cancel_bright).performClick();
        assertTrue(near(shown(10, 10), 200, 40, 40));
        assertEquals(View.INVISIBLE, a.brightnessBar.getVisibility());
        a.findViewById(R.id.brightness).performClick();
        a.brightnessSeekBar.setProgress(50);
        a.findViewById(R.id.ok_bright).performClick();
        assertTrue(near(shown(10, 10), 250, 90, 90));
        assertEquals(View.INVISIBLE, a.brightnessBar.getVisibility());
    }

    @Test
    public void saturationSliderGreysAndCancelRestores() throws Exception {
        PhotoEditorActivity a = start();
        a.findViewById(R.id.saturation).performClick();
        assertEquals(View.VISIBLE, a.saturationBar.getVisibility());
        // Saturation is applied off the main thread, hence settle(). Progress 0 should leave equal
        // channels of about 87 on the red half.
        a.saturationSeekBar.setProgress(0);
        settle();
        int grey = shown(10, 10);
        assertTrue(near(grey, Color.red(grey), Color.red(grey), Color.red(grey)) && near(grey, 87, 87, 87));
        a.findViewById(R.id.cancel_saturation).performClick();
        settle();
        assertTrue(near(shown(10, 10), 200, 40, 40));
        assertEquals(View.INVISIBLE, a.saturationBar.getVisibility());
        a.findViewById(R.id.saturation).performClick();
        // OK right after opening, with the slider untouched, only has to hide the bar.
        a.findViewById(R.id.ok_saturation).performClick();
        assertEquals(View.INVISIBLE, a.saturationBar.getVisibility());
    }

    @Test
    public void flipMirrorsThePhotoAndLaterFiltersKeepIt() throws Exception {
        PhotoEditorActivity a = start();
        // The flip mirrors left to right, so blue is now at x=10 and red at x=110.
        a.findViewById(R.id.flip).performClick();
        assertTrue(near(shown(10, 10), 0, 0, 250));
        assertTrue(near(shown(110, 10), 200, 40, 40));
        // Grayscale of the (now left) blue half, not of the red one.
        a.effectGallery.performItemClick(null, 2, 2);
        assertTrue(near(shown(10, 10), 18, 18, 18));
    }

    @Test
    public void blurBackgroundFillsTheBackLayer() throws Exception {
        PhotoEditorActivity a = start();
        a.findViewById(R.id.blurBg).performClick();
        // The blurred copy goes into the camera preview frame's background and is 48 px wide.
        Bitmap back = ((BitmapDrawable) a.cameraPreviewFrame.getBackground()).getBitmap();
        assertEquals(48, back.getWidth());
        // Its middle pixel lies on the old red/blue edge. Red and blue both above 40 show that the
        // two halves were mixed.
        int seam = back.getPixel(24, 18);
        assertTrue(Color.red(seam) > 40 && Color.blue(seam) > 40);
    }

    @Test
    public void albumPicksFillTheirLayersAndTheOverlayFollowsItsSlider() throws Exception {
        PhotoEditorActivity a = start();
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        String path = file(green);
        // The three buttons and their layers are paired by index. Each one must start
        // ViewAlbumActivity with "choice" 2, 3 and 4 in turn, and the picked green file must end
        // up as that layer's background.
        int[] buttons = {R.id.overlay, R.id.frame, R.id.backgrounds};
        View[] layers = {a.overlayImage, a.framesImage, a.cameraPreviewFrame};
        for (int i = 0; i < 3; i++) {
            a.findViewById(buttons[i]).performClick();
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(ViewAlbumActivity.class.getName(), pick.getComponent().getClassName());
            assertEquals(i + 2, pick.getIntExtra("choice", 0));
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("FILE_PATH", path));
            assertTrue(near(((BitmapDrawable) layers[i].getBackground()).getBitmap().getPixel(5, 5), 0, 255, 0));
        }
        // The overlay pick also shows its opacity bar at 0.2. Progress 7 gives 0.7, and OK removes
        // the bar with GONE rather than INVISIBLE.
        assertEquals(View.VISIBLE, a.overlayBar.getVisibility());
        assertEquals(0.2f, a.overlayImage.getAlpha(), 0.01f);
        a.overlaySeekBar.setProgress(7);
        assertEquals(0.7f, a.overlayImage.getAlpha(), 0.01f);
        a.findViewById(R.id.ok_overlay).performClick();
        assertEquals(View.GONE, a.overlayBar.getVisibility());
    }

    /**
     * Clicks the smiley button, checks that SmileyActivity was asked for a result, and answers
     * with the image path "1/0.png". Both touch tests rely on this sticker.
     */
    void addSmiley(PhotoEditorActivity a) {
        a.findViewById(R.id.emoji_smily).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SmileyActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imgPath", "1/0.png"));
    }

    @Test
    public void smileyStickerIsMovedScaledAndDeletedByTouch() throws Exception {
        PhotoEditorActivity a = start();
        addSmiley(a);
        assertTrue(a.stickerView.getCurrentSticker() instanceof DrawableSticker);
        View layers = a.galleryImageLayout;
        // The layers are 320 wide, so the sticker is centred at x=160. Vertical positions are
        // given from the layers' mid-height cy.
        float cy = layers.getHeight() / 2f;
        // 96x96 sticker centred at (160, cy): drag it by (30, 20) from its middle.
        touch(layers, MotionEvent.ACTION_DOWN, 160, cy);
        touch(layers, MotionEvent.ACTION_MOVE, 175, cy + 10);
        touch(layers, MotionEvent.ACTION_MOVE, 190, cy + 20);
        touch(layers, MotionEvent.ACTION_UP, 190, cy + 20);
        // The bitmap is discarded; the call only sits between one gesture and the next.
        AdSettings.getBitmapFromView(layers);
        // Pull the scale icon (right-bottom corner) out to 1.5 times.
        touch(layers, MotionEvent.ACTION_DOWN, 238, cy + 68);
        touch(layers, MotionEvent.ACTION_MOVE, 250, cy + 80);
        touch(layers, MotionEvent.ACTION_MOVE, 262, cy + 92);
        touch(layers, MotionEvent.ACTION_UP, 262, cy + 92);
        AdSettings.getBitmapFromView(layers);
        // The flip icon, at the right-top corner, mirrors the sticker.
        touch(layers, MotionEvent.ACTION_DOWN, 262, cy - 52);
        touch(layers, MotionEvent.ACTION_UP, 262, cy - 52);
        // "flipped" is a private field of the sticker library's Sticker class, so it is read by
        // reflection.
        java.lang.reflect.Field flipped = com.xiaopo.flying.sticker.Sticker.class.getDeclaredField("flipped");
        flipped.setAccessible(true);
        assertTrue(flipped.getBoolean(a.stickerView.getCurrentSticker()));
        // The delete icon is now at the left-top corner, 72 left of and above the middle.
        touch(layers, MotionEvent.ACTION_DOWN, 118, cy - 52);
        touch(layers, MotionEvent.ACTION_UP, 118, cy - 52);
        assertNull(a.stickerView.getCurrentSticker());
        // Bounds right = -1 means the sticker view now renders no opaque pixel at all.
        assertEquals(-1, bounds(AdSettings.getBitmapFromView(a.stickerView))[2]);
    }

    @Test
    public void textStickerIsAddedRecolouredAndRefonted() throws Exception {
        // The font mode is a static setting, so it is set before start() to make the first sticker
        // sans-serif. Its width is the baseline for the font comparison.
        PaintStyle.mode = 0; // sans-serif
        PhotoEditorActivity a = start();
        a.findViewById(R.id.text).performClick();
        assertEquals(View.VISIBLE, a.textOptionsBar.getVisibility());
        // Blank text ("  " trims to empty) must only raise the "Enter Text" toast and add nothing.
        // "Hello" then adds the text sticker.
        for (String typed : new String[]{"  ", "Hello"}) {
            a.findViewById(R.id.btnTextAdd).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.tvw)).setText(typed);
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            if (typed.trim().isEmpty()) {
                assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());
                assertNull(a.stickerView.getCurrentSticker());
            }
        }
        assertTrue(a.stickerView.getCurrentSticker() instanceof TextSticker);
        a.findViewById(R.id.btnTextColor).performClick();
        // Picks the fourth swatch in the first row of the colour dialog's content. The count below
        // then requires more than 20 rendered pixels near that swatch colour.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(3).performClick();
        Bitmap text = AdSettings.getBitmapFromView(a.stickerView);
        int redText = 0;
        for (int y = 0; y < text.getHeight(); y++)
            for (int x = 0; x < text.getWidth(); x++)
                if (near(text.getPixel(x, y), 0xF4, 0x43, 0x36)) redText++;
        assertTrue(redText > 20);
        a.findViewById(R.id.btnFontStyle).performClick();
        assertEquals(View.VISIBLE, a.fontStyleBar.getVisibility());
        // Monospace makes the sticker itself wider.
        int sansWidth = a.stickerView.getCurrentSticker().getWidth();
        // Gallery item 2 is monospace. The width is polled with waitFor, because the new font
        // reaches the sticker later.
        a.fontGallery.setSelection(2);
        waitFor(() -> a.stickerView.getCurrentSticker().getWidth() > sansWidth);
        a.findViewById(R.id.textBack).performClick();
        assertEquals(View.GONE, a.textOptionsBar.getVisibility());
        assertEquals(View.VISIBLE, a.mainOptionsScroll.getVisibility());
    }

    @Test
    public void photoFollowsOneFingerAndGrowsAndTurnsWithTwo() throws Exception {
        PhotoEditorActivity a = start();
        View layers = a.galleryImageLayout;
        int cy = layers.getHeight() / 2;
        // 120x90 photo centred in the 320 wide layers: x 100..220.
        assertEquals(100, bounds(AdSettings.getBitmapFromView(a.imagePreviewView))[0]);
        touch(layers, MotionEvent.ACTION_DOWN, 160, cy);
        touch(layers, MotionEvent.ACTION_MOVE, 180, cy);
        touch(layers, MotionEvent.ACTION_MOVE, 200, cy);
        touch(layers, MotionEvent.ACTION_UP, 200, cy);
        int[] moved = bounds(AdSettings.getBitmapFromView(a.imagePreviewView));
        // Both moves count, the first one too: 40 px in all.
        assertEquals(140, moved[0]);
        assertEquals(cy - 45, moved[1]);
        // Two fingers about the photo's middle spread apart while turning a quarter.
        float cx = (moved[0] + moved[2]) / 2f;
        // Pointer 0 goes down first. POINTER_DOWN with index 1 in the action's index bits then
        // adds pointer 1, so the two are 80 apart across the photo's middle.
        touch(layers, MotionEvent.ACTION_DOWN, cx - 40, cy);
        touch(layers, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 40, cy, cx + 40, cy);
        for (int step = 1; step <= 10; step++) {
            // Over ten steps the fingers turn to a quarter turn while their half-distance grows
            // from 44 to 80. The gap goes from 80 to 160, about double, and the wide side stands
            // upright.
            double angle = Math.PI / 2 * step / 10, r = 40 + 4 * step;
            float dx = (float) (r * Math.cos(angle)), dy = (float) (r * Math.sin(angle));
            touch(layers, MotionEvent.ACTION_MOVE, cx - dx, cy - dy, cx + dx, cy + dy);
        }
        int[] turned = bounds(AdSettings.getBitmapFromView(a.imagePreviewView));
        int wide = turned[2] - turned[0], high = turned[3] - turned[1];
        // Only the shape is checked: taller than 130 and taller than wide, as it would be after
        // the quarter turn.
        assertTrue(high > 130 && high > wide);
    }

    @Test
    public void touchTrackerFollowsEachFingerByItsIdAndGoesOnAfterAJump() {
        // The tracker is built with 2, the most pointers these events use. Pointers are looked up
        // by id, not by index, as the id-1 move below shows.
        MultiTouchTracker tracker = new MultiTouchTracker(2);
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        tracker.update(event(MotionEvent.ACTION_DOWN, 0, 10, 10));
        tracker.update(event(MotionEvent.ACTION_POINTER_DOWN | second, 0, 10, 10, 100, 10));
        // The first finger lifts; the second, now the event's only pointer, goes on moving.
        tracker.update(event(MotionEvent.ACTION_POINTER_UP, 0, 10, 10, 100, 10));
        tracker.update(event(MotionEvent.ACTION_MOVE, 1, 110, 10));
        assertFalse(tracker.isPointerDown(0));
        assertTrue(tracker.isPointerDown(1));
        // The move from 100 to 110 counts as 10, even though id 1 is now the event's only pointer,
        // at index 0.
        assertEquals(10, tracker.getMovement(1).getX(), 0);
        tracker.update(event(MotionEvent.ACTION_UP, 1, 110, 10));
        assertFalse(tracker.isPointerDown(1));
        // A jump of 80 moves nothing, and the finger is followed on from where it landed.
        tracker.update(event(MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The jump from 0 to 80 is expected to give no movement. The next step from 80 to 90 gives
        // 10, so tracking restarts from where the finger landed.
        tracker.update(event(MotionEvent.ACTION_MOVE, 0, 80, 0));
        assertEquals(0, tracker.getMovement(0).getX(), 0);
        tracker.update(event(MotionEvent.ACTION_MOVE, 0, 90, 0));
        assertEquals(10, tracker.getMovement(0).getX(), 0);
    }

    @Test
    public void saveWritesTheComposedLayersWithoutControlsAndOpensTheShareScreen() throws Exception {
        PhotoEditorActivity a = start();
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        // Puts a green overlay over the photo, answering the album request with a green file, and
        // adds a smiley. The overlay's default opacity of 0.2 shapes the expected colours.
        a.findViewById(R.id.overlay).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("FILE_PATH", file(green)));
        addSmiley(a);
        // Renders the layers before saving, while the sticker still shows its corner icons, to
        // compare with the saved file.
        Bitmap withControls = AdSettings.getBitmapFromView(a.galleryImageLayout);
        a.findViewById(R.id.save).performClick();
        idle();
        File saved = new File(Global.savedImagePath);
        assertEquals(new File(Global.appFolder), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The saved JPEG is as wide as the 320 px layers. It is written into Global.appFolder, at
        // the path left in Global.savedImagePath.
        assertEquals(320, jpeg.getWidth());
        // Red photo under the green overlay at 0.2, outside the sticker.
        int cy = jpeg.getHeight() / 2;
        // x=104 lies on the red half (photo x 100..220), left of the sticker. Red under green at
        // 0.2 gives 0.8*200 = 160, 0.8*40 + 0.2*255 = 83 and 0.8*40 = 32.
        assertTrue(near(jpeg.getPixel(104, cy), 160, 83, 32));
        // By the sticker's left-top corner: its delete icon before saving, not in the file.
        assertTrue(near(jpeg.getPixel(110, cy - 42), 160, 83, 32));
        assertTrue(!near(withControls.getPixel(110, cy - 42), 160, 83, 32));
        assertEquals(ShareImageActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // An interstitial that could not be shown still opens the screen kept for after it.
        a.pendingIntent = new Intent(a, ShareImageActivity.class);
        new PhotoEditorAdDisplayListener(a).adNotDisplayed(null);
        assertEquals(ShareImageActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksFirstThenSavesOrLeaves() throws Exception {
        PhotoEditorActivity a = start();
        a.onBackPressed();
        // Back first shows a dialog. Confirm must save a non-empty file and open the share screen.
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertEquals(ShareImageActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new File(Global.savedImagePath).length() > 0);

        // A second activity is used for the cancel branch, which must finish without starting any
        // screen.
        PhotoEditorActivity b = start();
        b.onBackPressed();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.cancel_button)
                .performClick();
        idle();
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
