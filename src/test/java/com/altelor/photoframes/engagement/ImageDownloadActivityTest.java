/*
 * Serves a temporary folder of numbered PNGs from a local `ContentServer` on the port of the app's
 * `content_server` address. It then opens `ImageDownloadActivity`, either from the album's
 * download button or with a kind extra. The tests follow the catalogue page by page by scrolling
 * the list to its end, checking the null loading row, the last-page flag and the page counter.
 * They download a frame into `Global.framesPath` and check that the album lists it. A failed
 * download must leave the button usable again.
 */
package com.altelor.photoframes.engagement;

import static com.altelor.photoframes.engagement.AlbumScreensTest.album;
import static com.altelor.photoframes.engagement.AlbumScreensTest.png;
import static com.altelor.photoframes.engagement.AlbumScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloadActivityTest {
    @Rule
    public TemporaryFolder content = new TemporaryFolder();
    /**
     * This is stopped after each test, so the next test can bind the same port.
     */
    ContentServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    File serve(int count) throws Exception {
        File frames = new File(content.getRoot(), "frames");
        // Two-digit names make `f00.png` the first frame and give the download assertions a fixed
        // file to check.
        for (int i = 0; i < count; i++) png(frames, String.format("f%02d.png", i), 0);
        // The port is taken from the app's own server address, so the screen reaches this server
        // without other setup.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.content_server)).getPort();
        server = ContentServer.start(port, content.getRoot());
        return frames;
    }

    static void scrollToEnd(ImageDownloadActivity screen) {
        // Scrolls down by the full height of the first child, which holds the rows, so the last
        // row comes into view; the later waits show this loads the next page.
        screen.recyclerView.scrollTo(0, screen.recyclerView.getChildAt(0).getHeight());
    }

    @Test
    public void pagesTheCatalogueAndDownloadsIntoTheKindsAlbum() throws Exception {
        File frames = serve(25);

        // This opens the album of kind 3 on the frames folder, which starts empty.
        ActivityController<ViewAlbumActivity> album = album(3, Global.framesPath);
        assertEquals(0, ViewAlbumActivity.imagePaths.size());
        album.get().findViewById(R.id.btnDownload).performClick();
        Intent open = shadowOf(album.get()).getNextStartedActivity();
        // The album is paused and stopped while the download screen is in front, then resumed
        // below so it rereads the folder.
        album.pause().stop();
        ImageDownloadActivity screen = Robolectric.buildActivity(ImageDownloadActivity.class, open).setup().get();

        // The first page: pageSize rows and the loading footer.
        waitFor(() -> screen.items.size() > 0);
        // The first page holds `pageSize` frames plus one null entry, which stands for the loading
        // row.
        assertEquals(ImageDownloadActivity.pageSize + 1, screen.items.size());
        assertNull(screen.items.get(ImageDownloadActivity.pageSize));
        // The row after the page is the loading row, its progress bar showing.
        View footer = ((ViewGroup) screen.recyclerView.getChildAt(0)).getChildAt(ImageDownloadActivity.pageSize);
        assertTrue(footer.findViewById(R.id.progressBar1).isShown());
        // Scrolling to the end brings the short last page, with no footer after it.
        scrollToEnd(screen);
        waitFor(() -> screen.items.size() == 25 && !screen.items.contains(null));
        assertNull(screen.recyclerView.findViewById(R.id.progressBar1));

        View button = screen.recyclerView.findViewById(R.id.btnDwnld);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        File saved = new File(Global.framesPath, "f00.png");
        // The button hides once the file is written.
        waitFor(() -> saved.exists() && button.getVisibility() == View.GONE);
        // Equal length to the served file shows the whole file arrived.
        assertEquals(new File(frames, "f00.png").length(), saved.length());

        album.start().resume();
        // After the resume, the album's static path list picks up the new file.
        waitFor(() -> ViewAlbumActivity.imagePaths.size() == 1);
        assertEquals(saved.getPath(), ViewAlbumActivity.imagePaths.get(0));
    }

    @Test
    public void aFullLastPageEndsOnAnEmptyOneAndAFailedDownloadCanBeRetried() throws Exception {
        // With exactly `pageSize` frames, the second request comes back empty; the page counter
        // reaches 2, the null row goes and `lastPage` is set.
        File frames = serve(ImageDownloadActivity.pageSize);
        Intent open = new Intent().putExtra("type", 3);
        ImageDownloadActivity screen = Robolectric.buildActivity(ImageDownloadActivity.class, open).setup().get();
        waitFor(() -> screen.items.size() == ImageDownloadActivity.pageSize + 1);
        scrollToEnd(screen);
        waitFor(() -> screen.page == 2);
        assertEquals(ImageDownloadActivity.pageSize, screen.items.size());
        assertTrue(!screen.items.contains(null) && screen.lastPage);

        // Deleting the served file makes the next download fail.
        new File(frames, "f00.png").delete();
        View button = screen.recyclerView.findViewById(R.id.btnDwnld);
        button.performClick();
        // The button is invisible while the download runs, visible again after the failure, and no
        // file is left behind.
        assertEquals(View.INVISIBLE, button.getVisibility());
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertTrue(!new File(Global.framesPath, "f00.png").exists());
    }
}
