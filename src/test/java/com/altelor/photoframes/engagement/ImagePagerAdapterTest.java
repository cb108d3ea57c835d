/*
 * Writes blank JPEGs of chosen sizes into a temporary folder. It checks that
 * `ImagePagerAdapter.decodeSampledBitmap` shrinks by a power of two only while both sides stay at
 * or above the request, and returns null for a missing file. It then sets the adapter on a
 * `ViewPager` to see that one page view is shown at a time, scaled to fit, and that a missing file
 * yields an empty page.
 */
package com.altelor.photoframes.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String jpeg(String name, int w, int h) throws Exception {
        File f = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Only the size matters, so the content is a blank bitmap.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return f.getPath();
    }

    @Test
    public void decodesByThePowerOfTwoThatKeepsBothSidesAtTheRequest() throws Exception {
        // Sampling by 4 gives 600x450, which covers the 600x440 request; sampling by 8 would give
        // 300x225, which is too small.
        Bitmap big = ImagePagerAdapter.decodeSampledBitmap(jpeg("big.jpg", 2400, 1800), 600, 440);
        assertEquals(600, big.getWidth());
        assertEquals(450, big.getHeight());
        // 1200x700 halves to 600x350, under the requested height: decoded whole.
        Bitmap wide = ImagePagerAdapter.decodeSampledBitmap(jpeg("wide.jpg", 1200, 700), 600, 440);
        assertEquals(1200, wide.getWidth());
        // A path with no file gives null instead of throwing.
        assertNull(ImagePagerAdapter.decodeSampledBitmap(new File(folder.getRoot(), "none.jpg").getPath(), 600, 440));
    }

    @Test
    public void pagerShowsOneDecodedPageAtATime() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new ImagePagerAdapter(activity, new ArrayList<String>(Arrays.asList(
                jpeg("one.jpg", 1280, 960), new File(folder.getRoot(), "gone.jpg").getPath()))));
        assertEquals(1, pager.getChildCount());
        ImageView page = (ImageView) pager.getChildAt(0);
        // The 1280-wide file is shown at half width, 640.
        assertEquals(640, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
        assertEquals(ImageView.ScaleType.FIT_CENTER, page.getScaleType());

        pager.setCurrentItem(1);
        assertEquals(1, pager.getChildCount());
        // Moving to the second item replaces the page view instead of reusing the first.
        assertTrue(pager.getChildAt(0) != page);
        // A missing file leaves the page blank.
        assertNull(((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap());
    }
}
