/*
 * Checks the app's first two screens and its way out under Robolectric. These are the start
 * screen's consent dialog, the home buttons and the results they get back from the camera, gallery
 * and crop screens, the banner rotation, and the exit screen fed by a local ContentServer. Results
 * from other apps are faked by handing Robolectric a result for the intent the activity started.
 * StartApp.Gallery stands in for the media store, and waitForNext and idle pump the main looper
 * until the expected activity start shows up.
 */
package com.altelor.photoframes.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class StartHomeExitTest {

    @Test
    public void startScreenAsksConsentRecordsChoiceAndOpensHome() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idle();
        // With no stored consent status, the start screen must show an AlertDialog list. Item 1
        // must store NON_PERSONALIZED and set the global flag for non-personalised ads.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(first).getConsentStatus());
        assertTrue(Global.nonPersonalizedAds);

        first.findViewById(R.id.btnStart).performClick();
        // The start button's navigation can land after a delay, so it is polled for with
        // waitForNext. The start screen must also finish.
        Intent home = waitForNext(first);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    @Test
    public void storedConsentIsNotAskedAgain() {
        // A status stored before the activity starts must mean that no dialog is shown and the
        // flag stays false.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        Robolectric.buildActivity(FirstActivity.class).setup();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(Global.nonPersonalizedAds);
    }

    @Test
    public void cameraAndGalleryOpenThePhotoEditor() throws Exception {
        // The phone's media store: the camera writes the photo into the entry the app inserts.
        StartApp.Gallery.path = photo(20, 10).getAbsolutePath();
        Robolectric.buildContentProvider(StartApp.Gallery.class).create("media");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imgCamera).performClick();
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera result carries no data. The editor must still get the photo's path, taken
        // from the media entry named in EXTRA_OUTPUT.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(StartApp.Gallery.path, editor.getStringExtra("pic"));

        home.findViewById(R.id.imgGallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Any entry id, 7 here, resolves to the same file, so the editor must again receive
        // Gallery.path as "pic".
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(StartApp.Gallery.path, editor.getStringExtra("pic"));
    }

    @Test
    public void cameraWithoutMediaStoreSavesItsThumbnail() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        Intent editor = shadowOf(home).getNextStartedActivity();
        Bitmap saved = BitmapFactory.decodeFile(editor.getStringExtra("pic"));
        assertEquals(40 * home.getResources().getDisplayMetrics().scaledDensity, saved.getWidth(), 1);
    }

    @Test
    public void cropButtonCropsSquareAndOpensTheCutEditor() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imgCutPhoto).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // The picked 60x40 photo must go on to UCropActivity. Pressing that screen's first Button,
        // found by find(), gives the result passed back to home.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(60, 40))));
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());

        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        find(cropScreen.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(home).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        Intent cut = shadowOf(home).getNextStartedActivity();
        assertEquals(CutEditorActivity.class.getName(), cut.getComponent().getClassName());
        Bitmap square = BitmapFactory.decodeFile(cut.getStringExtra("pic"));
        // A square crop must reach CutEditorActivity as its "pic" file, even though the source was
        // 60x40.
        assertEquals(square.getWidth(), square.getHeight());
    }

    @Test
    public void homeButtonsLeadToTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imgNamePhoto).performClick();
        assertEquals(NameEditorActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.imgAlbum).performClick();
        Intent album = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewAlbumActivity.class.getName(), album.getComponent().getClassName());
        // The album button opens ViewAlbumActivity with "choice" 1 and the app folder as "path".
        // The photo editor's album picks use 2 to 4.
        assertEquals(1, album.getIntExtra("choice", 0));
        assertEquals(Global.appFolder, album.getStringExtra("path"));
        home.findViewById(R.id.imgRateUs).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.imgPrivacyPolicy).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing() && policy.findViewById(R.id.txtHTML) != null);

        // The GDPR button must show a new dialog, not the privacy policy one, after the looper
        // drains.
        home.findViewById(R.id.imgGDPRPolicy).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() != policy && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannersRotateThroughTheEnabledNetworks() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout ads = (LinearLayout) home.findViewById(R.id.llAds);
        // The starting setting is 1. Three calls in a row must each put a different network's
        // banner class first in the layout, and the setting must read 1 again afterwards.
        Global.getSettings().bannerNetwork = 1;
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            home.loadBanner(ads);
            shown[i] = ads.getChildAt(0).getClass().getName();
        }
        assertEquals("com.google.android.gms.ads.AdView", shown[0]);
        assertEquals("com.facebook.ads.AdView", shown[1]);
        assertEquals("com.startapp.android.publish.ads.banner.Banner", shown[2]);
        assertEquals(1, Global.getSettings().bannerNetwork);
    }

    @Test
    public void backOpensTheExitScreenAndOnlyConfirmingCloses() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        // Back starts the exit screen for a result instead of finishing home directly.
        Intent exit = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ExitAppActivity.class.getName(), exit.getComponent().getClassName());

        String address = home.getString(R.string.content_server);
        // Starts a local content server on the port taken from the content_server string, serving
        // stubs/server/content. The finally block stops it, so the port is freed for later tests.
        ContentServer server = ContentServer.start(Uri.parse(address).getPort(), new File("stubs/server/content"));
        try {
            ExitAppActivity exitScreen = Robolectric.buildActivity(ExitAppActivity.class, exit).setup().get();
            GridView apps = (GridView) exitScreen.findViewById(R.id.gridApps);
            // The app grid's adapter is set only after the server answers, so it is polled for up
            // to about 2 s before the two entries are checked.
            for (int i = 0; i < 200 && apps.getAdapter() == null; i++) {
                Thread.sleep(10);
                idle();
            }
            assertEquals(2, apps.getAdapter().getCount());
            apps.getAdapter().getView(0, null, apps).findViewById(R.id.imgApp).performClick();
            // Tapping the first app must open the server's address followed by "apps/app_1".
            assertEquals(address + "apps/app_1", shadowOf(exitScreen).getNextStartedActivity().getDataString());
            exitScreen.findViewById(R.id.txtPrivacy).performClick();
            assertEquals(Intent.ACTION_VIEW, shadowOf(exitScreen).getNextStartedActivity().getAction());

            // A cancelled result must leave home running. Only the exit button's own result,
            // passed back to home, may finish it.
            shadowOf(home).receiveResult(exit, Activity.RESULT_CANCELED, null);
            assertFalse(home.isFinishing());
            exitScreen.findViewById(R.id.btnExit).performClick();
            assertTrue(exitScreen.isFinishing());
            shadowOf(home).receiveResult(exit, shadowOf(exitScreen).getResultCode(), shadowOf(exitScreen).getResultIntent());
            assertTrue(home.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * Writes a blank bitmap of the given size as a JPEG at quality 90 into a temporary file. The
     * tests use only its size and path.
     */
    static File photo(int width, int height) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Depth-first search returning the first view of the given type, checking the view itself
     * before its children. Returns null if none is found.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Drains the looper and checks for a started activity up to 200 times with 10 ms pauses, about
     * 2 s in all. Returns null if nothing was started in that time.
     */
    static Intent waitForNext(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(10);
        }
        return next;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
