/*
 * Stand-in for the image loader's entry point d.d.b.v (the app calls only these short names; not
 * served): v.b(imageView) gives a request that shows its placeholder at once, fetches the image
 * over HTTP on a background thread, and sets it (or the error drawable) on the main thread. A view
 * given a newer url ignores the older result.
 */
package d.d.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import d.d.b.b.j;
import d.d.b.b.m;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class v {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "image loader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<ImageView, String> LATEST = new WeakHashMap<ImageView, String>();

    public static m b(ImageView imageView) {
        return new Request(imageView);
    }

    static final class Request implements m, j {
        private final ImageView view;
        private int placeholder, error;

        Request(ImageView view) {
            this.view = view;
        }

        public m a(int placeholderResId) {
            placeholder = placeholderResId;
            return this;
        }

        public m error(int errorResId) {
            error = errorResId;
            return this;
        }

        public void load(final String url) {
            LATEST.put(view, url);
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            POOL.execute(new Runnable() {
                public void run() {
                    final Bitmap bitmap = fetch(url);
                    MAIN.post(new Runnable() {
                        public void run() {
                            if (LATEST.get(view) != url) {
                                return;
                            }
                            if (bitmap != null) {
                                view.setImageBitmap(bitmap);
                            } else if (error != 0) {
                                view.setImageResource(error);
                            }
                        }
                    });
                }
            });
        }
    }

    /** Downloads and decodes the image, sampled down to at most 1024 pixels a side; null on failure. */
    static Bitmap fetch(String url) {
        try {
            InputStream in = new URL(url).openStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            byte[] data = bytes.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
