/*
 * Robolectric tests of the cut editor, driven as a user would: each test opens it through
 * openCutEditor(200, 150), presses its buttons and hands each picker's answer back with
 * receiveResult. Most checks render a layout with AdSettings.getBitmapFromView and read its
 * pixels, so they see the layers as composed on screen. The tests cover erasing and flipping the
 * photo, the overlay, frame and background from the albums, smiley and text stickers, the saved
 * JPEG and the prompt on back.
 */
package com.altelor.photoframes.engagement;

import static com.altelor.photoframes.engagement.EraseActivityTest.BLUE;
import static com.altelor.photoframes.engagement.EraseActivityTest.RED;
import static com.altelor.photoframes.engagement.EraseActivityTest.openCutEditor;
import static com.altelor.photoframes.engagement.EraseActivityTest.openErase;
import static com.altelor.photoframes.engagement.NameEditorActivityTest.waitFor;
import static com.altelor.photoframes.engagement.PhotoEditorActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import ads.AdSettings;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CutEditorActivityTest {

    /** Taps a button that opens a picker for a result and checks the request it sent. */
    static IntentForResult pick(Activity a, int button, int request, Class<?> screen) {
        a.findViewById(button).performClick();
        // Both the request code and the target screen are checked, so a button wired to the wrong
        // picker fails here.
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /**
     * Writes a 40×40 PNG of one colour to the cache folder; its path is what a picker would
     * return.
     */
    static String png(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** The photo layer as the user sees it, the photo centred in it. */
    static int shownPhotoPixel(CutEditorActivity cut, int x, int y) {
        Bitmap layer = AdSettings.getBitmapFromView(cut.cameraPreviewLayout);
        // The offsets are half the 200×150 photo: photo point (0, 0) lies 100 left of and 75 above
        // the layer's centre.
        return layer.getPixel(layer.getWidth() / 2 - 100 + x, layer.getHeight() / 2 - 75 + y);
    }

    @Test
    public void eraseDoneShowsTheErasedPhoto() throws Exception {
        CutEditorActivity cut = openCutEditor(200, 150);
        assertEquals(RED, shownPhotoPixel(cut, 60, 75));
        EraseActivity erase = openErase(cut);
        EraseActivityTest.stroke(erase, 40, 160, 325);
        EraseActivityTest.done(erase);
        // Robolectric does not carry results back between screens, so the erase screen's result is
        // handed to the editor by hand.
        shadowOf(cut).receiveResult(new Intent(cut, EraseActivity.class), shadowOf(erase).getResultCode(),
                shadowOf(erase).getResultIntent());
        // Points at row 75 lose all alpha while one at row 130 keeps its red, so the erasing
        // stayed local.
        assertEquals(0, Color.alpha(shownPhotoPixel(cut, 60, 75)));
        assertEquals(0, Color.alpha(shownPhotoPixel(cut, 140, 75)));
        assertEquals(RED, shownPhotoPixel(cut, 60, 130));
    }

    @Test
    public void flipMirrorsThePhoto() throws Exception {
        CutEditorActivity cut = openCutEditor(200, 150);
        cut.findViewById(R.id.flip).performClick();
        // 180 is column 20 mirrored in the 200-wide photo.
        assertEquals(BLUE, shownPhotoPixel(cut, 20, 20));
        assertEquals(RED, shownPhotoPixel(cut, 180, 20));
        // The erase screen gets the photo as flipped.
        assertEquals(BLUE, EraseActivityTest.shown(openErase(cut)).getPixel(20, 20));
    }

    @Test
    public void overlayFrameAndBackgroundComeFromTheirAlbums() throws Exception {
        CutEditorActivity cut = openCutEditor(200, 150);
        IntentForResult overlay = pick(cut, R.id.overlay, 2, ViewAlbumActivity.class);
        assertEquals(2, overlay.intent.getIntExtra("choice", 0));
        shadowOf(cut).receiveResult(overlay.intent, Activity.RESULT_OK,
                new Intent().putExtra("FILE_PATH", png("o.png", Color.GREEN)));
        // A returned overlay opens its opacity bar; progress 5 gives alpha 0.5.
        assertEquals(View.VISIBLE, cut.overlayTopBar.getVisibility());
        ((SeekBar) cut.findViewById(R.id.sb_overlay)).setProgress(5);
        assertEquals(0.5f, cut.overlayImage.getAlpha(), 0.001f);
        cut.findViewById(R.id.ok_overlay).performClick();
        assertEquals(View.GONE, cut.overlayTopBar.getVisibility());

        IntentForResult frame = pick(cut, R.id.frame, 3, ViewAlbumActivity.class);
        shadowOf(cut).receiveResult(frame.intent, Activity.RESULT_OK,
                new Intent().putExtra("FILE_PATH", png("f.png", Color.YELLOW)));
        IntentForResult background = pick(cut, R.id.backgrounds, 4, ViewAlbumActivity.class);
        shadowOf(cut).receiveResult(background.intent, Activity.RESULT_OK,
                new Intent().putExtra("FILE_PATH", png("b.png", Color.CYAN)));
        Bitmap layers = AdSettings.getBitmapFromView(cut.galleryLayout);
        // The frame covers the rest; under it the half-transparent green overlay.
        assertEquals(Color.YELLOW, layers.getPixel(5, 5));
        // Hiding the frame lets the same capture show the layers beneath it.
        cut.frameImage.setVisibility(View.GONE);
        layers = AdSettings.getBitmapFromView(cut.galleryLayout);
        int corner = layers.getPixel(5, 5);
        // Half-transparent green over the cyan background.
        assertEquals(0, Color.red(corner));
        assertEquals(255, Color.green(corner));
        // Green at alpha 0.5 over cyan (0, 255, 255) gives red 0, green 255 and blue about 255 ×
        // 0.5 = 127.5, with 2 allowed for rounding.
        assertEquals(127, Color.blue(corner), 2);
    }

    @Test
    public void smileyAndTextBecomeStickers() throws Exception {
        CutEditorActivity cut = openCutEditor(200, 150);
        IntentForResult smiley = pick(cut, R.id.emoji_smily, 8, SmileyActivity.class);
        // An asset path from the smiley picker becomes a drawable sticker and the current one.
        shadowOf(cut).receiveResult(smiley.intent, Activity.RESULT_OK, new Intent().putExtra("imgPath", "1/1.png"));
        assertTrue(cut.stickerView.getCurrentSticker() instanceof DrawableSticker);

        cut.findViewById(R.id.text).performClick();
        assertEquals(View.VISIBLE, cut.textOptionsBar.getVisibility());
        cut.findViewById(R.id.btnTextAdd).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.tvw)).setText("   ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());
        assertTrue(cut.stickerView.getCurrentSticker() instanceof DrawableSticker);

        cut.findViewById(R.id.btnTextAdd).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.tvw)).setText("Hello");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The text sticker may appear only after later main-thread work, so the test polls for it.
        waitFor(() -> cut.stickerView.getCurrentSticker() instanceof TextSticker);
    }

    @Test
    public void saveWritesTheComposedJpegWithoutControlsAndOpensTheShareScreen() throws Exception {
        CutEditorActivity cut = openCutEditor(200, 150);
        IntentForResult background = pick(cut, R.id.backgrounds, 4, ViewAlbumActivity.class);
        shadowOf(cut).receiveResult(background.intent, Activity.RESULT_OK,
                new Intent().putExtra("FILE_PATH", png("b.png", Color.CYAN)));
        IntentForResult smiley = pick(cut, R.id.emoji_smily, 8, SmileyActivity.class);
        shadowOf(cut).receiveResult(smiley.intent, Activity.RESULT_OK, new Intent().putExtra("imgPath", "1/1.png"));
        // The selected smiley is drawn with its sticker controls; this capture keeps them for
        // comparison.
        Bitmap withControls = AdSettings.getBitmapFromView(cut.galleryLayout);

        cut.findViewById(R.id.save).performClick();
        Intent share = shadowOf(cut).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(Global.savedImagePath);
        assertEquals(new File(Global.appFolder), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // This capture is taken after the save, as the layout now draws, and is the reference the
        // JPEG should match.
        Bitmap expected = AdSettings.getBitmapFromView(cut.galleryLayout);
        assertEquals(expected.getWidth(), jpeg.getWidth());
        int w = jpeg.getWidth(), h = jpeg.getHeight();
        // The corner shows the cyan background, and a point 90 left of and 70 below the centre
        // shows the red photo; assertNear allows for JPEG loss.
        assertNear(Color.CYAN, jpeg.getPixel(5, 5));
        assertNear(RED, jpeg.getPixel(w / 2 - 90, h / 2 + 70));
        // Where the sticker controls were drawn, the saved image shows what lies under them.
        int differing = 0, likeHidden = 0;
        // Only pixels the controls changed are judged: the JPEG must be closer there to the
        // capture without them than to the one with them.
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) {
            if (withControls.getPixel(x, y) != expected.getPixel(x, y)) {
                differing++;
                if (distance(jpeg.getPixel(x, y), expected.getPixel(x, y))
                        < distance(jpeg.getPixel(x, y), withControls.getPixel(x, y))) likeHidden++;
            }
        }
        // Over 100 such pixels shows the controls were drawn at all. More than 90 % must match,
        // which leaves room for JPEG noise; 180 of 200 is not enough, since 200 * 9 / 10 = 180.
        assertTrue(differing > 100);
        assertTrue(likeHidden + " of " + differing, likeHidden > differing * 9 / 10);
    }

    /**
     * Sum of the absolute red, green and blue differences, alpha ignored: 0 for equal colours, at
     * most 765.
     */
    static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }

    static void assertNear(int expected, int actual) {
        // A total under 24 tolerates JPEG rounding; the message shows the actual colour in hex.
        assertTrue(Integer.toHexString(actual), distance(expected, actual) < 24);
    }

    @Test
    public void backAsksFirstThenSavesOrLeaves() throws Exception {
        CutEditorActivity cut = openCutEditor(200, 150);
        // Back only asks first: the dialog shows and no screen is started yet.
        cut.onBackPressed();
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNull(shadowOf(cut).getNextStartedActivity());
        // Cleared so that the path checked below can only come from this save.
        Global.savedImagePath = null;
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(ShareImageActivity.class.getName(),
                shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new File(Global.savedImagePath).length() > 0);

        cut.onBackPressed();
        ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Cancel is the leave choice: the editor finishes.
        ask.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(cut.isFinishing());
    }
}
