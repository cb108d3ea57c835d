package com.altelor.photoframes.engagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

/**
 * The host's part of starting the app: Robolectric plays the phone. It starts the launcher activity, answers
 * what the phone or the user would (the consent choice, the camera's and gallery's photo: -Dphoto=file, or one
 * the camera takes here), follows each home button to its screen and back to the exit screen, and shows each
 * screen as printed text and a screenshot under target/screens/. Run it with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Steps depend on order. The consent choice comes before the start button, and each follow
     * takes the activity that the step before it started.
     */
    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, and the idle after it runs
        // what those posted, such as the consent form.
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idle();
        show("start", first);
        // This is null or hidden when a choice is already stored, and then the form is skipped.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            show("consent", consent.getWindow().getDecorView());
            // The user takes the first choice the consent form offers.
            ((android.app.AlertDialog) consent).getListView().performItemClick(null, 0, 0);
            idle();
        }
        first.findViewById(R.id.btnStart).performClick();
        Intent next = null;
        // Up to 200 rounds of 10 ms, about 2 s, because the start may wait on work posted from the
        // click.
        for (int i = 0; i < 200 && next == null; i++) {
            idle();
            next = shadowOf(first).getNextStartedActivity();
            if (next == null) Thread.sleep(10);
        }
        // Built with the intent FirstActivity sent, so its extras reach the home screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        show("home", home);

        // The phone's camera and gallery: the given photo, or one the camera "takes" here.
        File photo = System.getProperty("photo") != null ? new File(System.getProperty("photo")) : File.createTempFile("camera", ".jpg");
        if (System.getProperty("photo") == null) {
            // A 640 x 480 photo of one colour, saved as JPEG at quality 90 into the temp file.
            Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.rgb(70, 130, 180));
            try (FileOutputStream out = new FileOutputStream(photo)) {
                shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Set before the provider answers any query, so every media entry resolves to this file.
        Gallery.path = photo.getAbsolutePath();
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Uri entry = Uri.parse("content://media/external/images/media/1");

        // The camera answer carries no data. The app finds the photo through the entry it gave as
        // output, which Gallery maps to the file.
        tap(home, R.id.imgCamera, Activity.RESULT_OK, null);
        show("camera-photo-editor", follow(home));
        tap(home, R.id.imgGallery, Activity.RESULT_OK, new Intent().setData(entry));
        show("gallery-photo-editor", follow(home));
        tap(home, R.id.imgCutPhoto, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Kept so the crop screen's result can go back to home as the answer to this request.
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity cropScreen = follow(home);
        show("crop", cropScreen);
        // The user presses the crop screen's button.
        clickButton(cropScreen.getWindow().getDecorView());
        shadowOf(home).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        show("cut-editor", follow(home));
        home.findViewById(R.id.imgNamePhoto).performClick();
        show("name-editor", follow(home));
        home.findViewById(R.id.imgAlbum).performClick();
        show("my-creations", follow(home));

        // Stays null when the port is taken, and then this run leaves the other server running.
        ContentServer content = null;
        try {
            // The port comes from the address the app uses, so both point at the same server.
            // Files are served from stubs/server/content.
            content = ContentServer.start(Uri.parse(home.getString(R.string.content_server)).getPort(), new File("stubs/server/content"));
        } catch (java.io.IOException alreadyRunning) {
            System.out.println("(content server already running)");
        }
        home.onBackPressed();
        Activity exit = follow(home);
        // 100 rounds of 20 ms, about 2 s, for what the exit screen loads from the server.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            idle();
        }
        show("exit", exit);
        if (content != null) content.stop();
    }

    /** Taps a home button that asks another app for a result, and answers as that app would. */
    private static void tap(Activity home, int button, int resultCode, Intent result) {
        home.findViewById(button).performClick();
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(asked, resultCode, result);
    }

    /** Starts the activity the given one asked for, as the phone would. */
    private static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component. An intent without one, or no started
        // activity at all, throws here.
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        return activity;
    }

    /**
     * Searches depth first and clicks the first Button found. Returns true if its click was
     * handled, and false when there is none.
     */
    private static boolean clickButton(View view) {
        if (view instanceof android.widget.Button) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** The phone's media store, as far as the app reads it: every entry is the chosen file. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the projection, so a null projection throws here.
            MatrixCursor row = new MatrixCursor(projection);
            Object[] values = new Object[projection.length];
            // The DATA column gets the path and every other column gets "0", so any URI and
            // selection gives this one row.
            for (int i = 0; i < values.length; i++) values[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? path : "0";
            row.addRow(values);
            return row;
        }

        @Override
        public boolean onCreate() { return true; }

        @Override
        public String getType(Uri uri) { return "image/jpeg"; }

        /**
         * Whatever is inserted, the new entry is the given URI plus "/1".
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name + " ==");
        print(root);
        Bitmap shot = null;
        // A phone draws frame after frame: images that load once drawn show in a later frame.
        for (int frame = 0; frame < 25; frame++) {
            // Laid out at a fixed 480 x 800, whatever the device configuration.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            Thread.sleep(20);
            idle();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screens/" + name + ".png");
    }

    private static void print(View view) {
        // A hidden or gone view hides its children too, so none of them is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
