/*
 * Robolectric tests of the album, the image pager, the share screen and the smiley picker, each
 * driven through taps and checked by the intents and results it produces. Albums are filled with
 * real PNG files whose modification times set their order, and album() waits for the background
 * listing to reach the grid before a test taps it. Sharing is checked through the chooser that
 * wraps the ACTION_SEND intent.
 */
package com.altelor.photoframes.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {

    /**
     * Writes a 40×30 PNG and back-dates it, so a test fixes the album's newest-first order
     * whatever order the files were written in.
     */
    static File png(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * The album lists files off the main thread; idling the main looper delivers the result, and
     * up to 1000 rounds with 5 ms sleeps give it time before the final assert fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    static ActivityController<ViewAlbumActivity> album(int choice, String path) throws Exception {
        Intent intent = new Intent().putExtra("choice", choice).putExtra("path", path);
        // setup runs the activity through create, start and resume, which starts the listing.
        ActivityController<ViewAlbumActivity> album = Robolectric.buildActivity(ViewAlbumActivity.class, intent).setup();
        GridView grid = album.get().findViewById(R.id.gridAlbum);
        waitFor(() -> grid.getAdapter() != null);
        return album;
    }

    static void tap(GridView grid, int position) {
        // The cell view is built fresh from the adapter, and the position doubles as id, since
        // getItemId returns it.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    static Intent shared(Activity activity) {
        // Sharing starts a chooser; the ACTION_SEND intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void kindAlbumListsNewestFirstAndReturnsTheTappedFile() throws Exception {
        File dir = new File(Global.framesPath);
        long now = System.currentTimeMillis();
        // The times give the order b, then c 10 s older, then a 30 s older.
        File old = png(dir, "a.png", now - 30000), newest = png(dir, "b.png", now), middle = png(dir, "c.png", now - 10000);
        ViewAlbumActivity activity = album(3, dir.getPath()).get();
        assertEquals(Arrays.asList(newest.getPath(), middle.getPath(), old.getPath()), ViewAlbumActivity.imagePaths);

        // Position 1 is c, so c's path comes back and the album closes.
        tap(activity.findViewById(R.id.gridAlbum), 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(middle.getPath(), shadowOf(activity).getResultIntent().getStringExtra("FILE_PATH"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void creationsOpenInThePagerWhichSharesAndDeletesTheShownImage() throws Exception {
        File dir = new File(Global.appFolder);
        long now = System.currentTimeMillis();
        png(dir, "one.jpg", now - 5000);
        File second = png(dir, "two.jpg", now - 9000), third = png(dir, "three.jpg", now - 20000);
        ViewAlbumActivity album = album(1, dir.getPath()).get();
        // Choice 1 is not a downloadable kind, so the download button is hidden.
        assertEquals(View.GONE, album.findViewById(R.id.btnDownload).getVisibility());
        // Newest first gives one, two, three, so position 1 is two and the pager opens on it.
        tap(album.findViewById(R.id.gridAlbum), 1);
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(ShareImagePagerActivity.class.getName(), open.getComponent().getClassName());

        ShareImagePagerActivity pager = Robolectric.buildActivity(ShareImagePagerActivity.class, open).setup().get();
        assertEquals(1, pager.viewPager.getCurrentItem());
        // Sharing follows the page shown, not the one tapped.
        pager.viewPager.setCurrentItem(2);
        pager.findViewById(R.id.btnShare).performClick();
        assertEquals(Uri.fromFile(third), shared(pager).getParcelableExtra(Intent.EXTRA_STREAM));
        // An interstitial that could not be shown still opens the screen kept for after it.
        pager.pendingIntent = new Intent(pager, ShareImageActivity.class);
        new ShareImagePagerAdDisplayListener(pager).adNotDisplayed(null);
        assertEquals(ShareImageActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());

        pager.viewPager.setCurrentItem(1);
        // Delete only asks; two stays until the dialog's confirm button is pressed and the looper
        // runs.
        pager.findViewById(R.id.btnDelete).performClick();
        assertTrue(second.exists());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.exists());
        assertTrue(third.exists());
        assertTrue(album.isFinishing());
        // The old album closes and a new one for choice 1 is started, then the pager closes.
        Intent reopened = shadowOf(pager).getNextStartedActivity();
        assertEquals(ViewAlbumActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(1, reopened.getIntExtra("choice", 0));
        assertTrue(pager.isFinishing());
    }

    @Test
    public void shareScreenShowsAndSharesTheSavedImage() throws Exception {
        Global.savedImagePath = png(new File(Global.appFolder), "saved.jpg", System.currentTimeMillis()).getPath();
        ShareImageActivity activity = Robolectric.buildActivity(ShareImageActivity.class).setup().get();
        // The drawable's width matches the 40-pixel file written as the saved image.
        assertEquals(40, ((ImageView) activity.findViewById(R.id.imgSaved)).getDrawable().getIntrinsicWidth());
        activity.findViewById(R.id.btnShare).performClick();
        assertEquals(Uri.fromFile(new File(Global.savedImagePath)), shared(activity).getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smileyPickerReturnsTheTappedAssetPath() throws Exception {
        // pos 1 and ext .png pick asset folder 1 and the extension added to the chosen name.
        Intent intent = new Intent().putExtra("pos", 1).putExtra("ext", ".png");
        SmileyActivity activity = Robolectric.buildActivity(SmileyActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gridSmiley);
        // The grid has one cell per file in asset folder 1.
        assertEquals(activity.getAssets().list("1").length, grid.getAdapter().getCount());
        // Idling lets the grid lay out, so its first child exists and has a position.
        shadowOf(Looper.getMainLooper()).idle();
        // The user taps the first cell where the laid-out grid shows it.
        int[] at = new int[2];
        View first = grid.getChildAt(0);
        first.getLocationInWindow(at);
        float x = at[0] + first.getWidth() / 2f, y = at[1] + first.getHeight() / 2f;
        // Down and up at one point 10 ms apart make a tap.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("imgPath");
        // The result is the folder, the index of the tapped cell and the extension.
        assertEquals("1/0.png", path);
        assertNotNull(activity.getAssets().open(path));
        assertTrue(activity.isFinishing());
    }
}
