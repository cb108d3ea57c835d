/*
 * Drives `NameEditorActivity` through its background, smiley, text, font, colour, save, back and
 * ad flows. Other activities are answered through Robolectric's recorded for-result starts. The
 * editor's layers are rendered into a bitmap with `AdSettings.getBitmapFromView`, and results are
 * judged by counting pixels near a given colour. Tests set static state in `PaintStyle` and
 * `Global` directly before opening the screen. The polling helper here is also used by the erase
 * tests.
 */
package com.altelor.photoframes.engagement;

import static com.altelor.photoframes.engagement.PhotoEditorActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import ads.AdSettings;

@RunWith(RobolectricTestRunner.class)
public class NameEditorActivityTest {

    private static NameEditorActivity open() {
        NameEditorActivity a = Robolectric.buildActivity(NameEditorActivity.class).setup().get();
        // Runs pending main-looper work so the screen's startup posts have finished before the
        // test looks at it.
        idle();
        return a;
    }

    /** Fonts come back through the editor's font thread, then the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 seconds, running the main looper each round; the
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Pixels of the composed layers within 40 per channel of the colour. */
    private static int count(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                // Each of red, green and blue must differ by less than 40, and alpha is ignored,
                // so antialiased edges and JPEG noise still count.
                if (Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    n++;
                }
            }
        }
        return n;
    }

    private static Bitmap snapshot(NameEditorActivity a) {
        return AdSettings.getBitmapFromView(a.findViewById(R.id.galleryImageLayout));
    }

    private static void addSmiley(NameEditorActivity a) {
        a.findViewById(R.id.emoji_smily).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SmileyActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The reply supplies an image path under the `imgPath` extra as the chosen smiley.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("imgPath", "1/0.png"));
        idle();
    }

    private static TextSticker addText(NameEditorActivity a, String text) throws Exception {
        a.findViewById(R.id.text).performClick();
        a.findViewById(R.id.btnTextAdd).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.tvw)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // A blank entry adds no sticker, so there is nothing to wait for, and the method returns
        // whatever sticker is current; that is null in the blank-text test.
        if (!text.trim().isEmpty()) {
            waitFor(() -> a.stickerView.getCurrentSticker() instanceof TextSticker);
        }
        return (TextSticker) a.stickerView.getCurrentSticker();
    }

    @Test
    public void opensOnAssetBackgroundAndAlbumPickReplacesIt() throws Exception {
        NameEditorActivity a = open();
        Bitmap b1 = BitmapFactory.decodeStream(a.getAssets().open("b1.webp"));
        BitmapDrawable shown = (BitmapDrawable) a.backgroundLayout.getBackground();
        assertEquals(b1.getPixel(1, 1), shown.getBitmap().getPixel(1, 1));

        a.findViewById(R.id.backgrounds).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ViewAlbumActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(4, pick.requestCode);
        // The album is opened for result with request code 4 and the `choice` extra also set to 4.
        assertEquals(4, pick.intent.getIntExtra("choice", 0));
        // a path that is gone leaves the background as it is
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("FILE_PATH", "/no/such.png"));
        // `assertSame` shows the same drawable object is kept, not merely an equal one.
        assertSame(shown, a.backgroundLayout.getBackground());

        File file = new File(Global.backgroundPath, "green.png");
        Bitmap green = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("FILE_PATH", file.getPath()));
        Bitmap after = snapshot(a);
        // Sampling the top middle of the render checks that the green file now fills the
        // background.
        assertEquals(Color.GREEN, after.getPixel(after.getWidth() / 2, 2));
    }

    @Test
    public void pickedSmileyBecomesASticker() {
        NameEditorActivity a = open();
        addSmiley(a);
        assertTrue(a.stickerView.getCurrentSticker() instanceof DrawableSticker);
        // More than 100 pixels near this amber show the sticker is drawn, not only added.
        assertTrue(count(snapshot(a), 0xFFFFCA28) > 100);
    }

    @Test
    public void enteredTextBecomesATextStickerInTheChosenFontAndColour() throws Exception {
        // These static fields are set before opening so the first text sticker uses them; mode 2
        // must match `fontFamilyNames[2]` below.
        PaintStyle.mode = 2; // monospace
        PaintStyle.color = 0xFFF37735;
        PaintStyle.shader = null;
        NameEditorActivity a = open();
        assertNull(addText(a, "   "));
        assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());

        TextSticker sticker = addText(a, "iiii");
        assertEquals(a.fontFamilyNames[2], a.fontFamily);
        assertTrue(count(snapshot(a), PaintStyle.color) > 20);

        // the gallery puts the selected text into sans-serif: narrower than monospace
        int monoWidth = sticker.getWidth();
        a.findViewById(R.id.btnFontStyle).performClick();
        a.fontGallery.setSelection(0);
        idle();
        // The same four narrow letters take less width in sans-serif than in monospace, so a
        // smaller width shows the font changed.
        waitFor(() -> a.stickerView.getCurrentSticker().getWidth() < monoWidth);
        assertEquals(0, PaintStyle.mode);

        // the colour picker recolours it
        a.findViewById(R.id.btnTextColor).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The swatch is found by its `ColorDrawable` colour, not by an id.
        findSwatch(picker.getWindow().getDecorView(), 0xFF4CAF50).performClick();
        assertTrue(count(snapshot(a), 0xFF4CAF50) > 20);
        // No pixel of the old orange remains, so the text was recoloured, not drawn twice.
        assertEquals(0, count(snapshot(a), 0xFFF37735));
    }

    private static View findSwatch(View v, int color) {
        // Searches depth-first and returns the first match in child order, or null if none
        // matches.
        if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == color) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findSwatch(((ViewGroup) v).getChildAt(i), color);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Saves, then checks the JPEG (stickers, no controls) and the share screen. */
    private static void assertSavedAndShared(NameEditorActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(Global.savedImagePath);
        // The JPEG goes directly into `Global.appFolder`.
        assertEquals(new File(Global.appFolder), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The saved image has the width of the gallery layout.
        assertEquals(a.galleryLayout.getWidth(), jpeg.getWidth());
        assertTrue(count(jpeg, 0xFFFFCA28) > 100);
        // The red used by the editing controls is absent from the saved file, while the smiley's
        // amber is present.
        assertEquals(0, count(jpeg, 0xFFE53935));
    }

    @Test
    public void saveWritesTheLayersWithoutControlsAndOpensShare() {
        NameEditorActivity a = open();
        addSmiley(a);
        assertTrue(count(snapshot(a), 0xFFE53935) > 0); // the controls show while editing
        a.findViewById(R.id.save).performClick();
        assertSavedAndShared(a);
    }

    @Test
    public void backAsksThenSavesOrLeaves() {
        NameEditorActivity a = open();
        addSmiley(a);
        a.onBackPressed();
        // The SweetAlert confirm button saves and opens share while the editor stays open.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertSavedAndShared(a);
        assertFalse(a.isFinishing());

        NameEditorActivity b = open();
        // Clearing the path lets the final assert show that cancelling saved nothing.
        Global.savedImagePath = null;
        b.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(b.isFinishing());
        assertNull(Global.savedImagePath);
    }

    @Test
    public void eachAdNetworkContinuesToShareAndHandsOnToTheNext() {
        // `next[network]` is the network expected after one save: 1 goes to 2, 2 to 3, and 3 back
        // to 1; index 0 is never read.
        int[] next = {0, 2, 3, 1};
        for (int network = 1; network <= 3; network++) {
            Global.getSettings().currentAdNetwork = network;
            NameEditorActivity a = open();
            a.findViewById(R.id.save).performClick();
            assertEquals(ShareImageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertEquals(next[network], Global.getSettings().currentAdNetwork);
            // a late ad callback finds nothing pending
            new NameEditorAdListener(a).adHidden(null);
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }
}
