/*
 * Stand-in for the networking library's com.androidnetworking.common.ANRequest (not served): a
 * download over HTTP on a background thread straight into dirPath/fileName (a failed download
 * deletes it), with progress, completion and errors reported on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ANRequest {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private DownloadProgressListener progressListener;

    ANRequest(DownloadBuilder builder) {
        url = builder.url;
        file = new File(builder.dirPath, builder.fileName);
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void startDownload(final DownloadListener listener) {
        // Each call starts a new unpooled thread with no queue or cancelling, where the real
        // library runs downloads on its own executor.
        new Thread(new Runnable() {
            public void run() {
                try {
                    download();
                    main.post(new Runnable() {
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        public void run() {
                            listener.onError(new ANError(e));
                        }
                    });
                }
            }
        }).start();
    }

    private void download() throws IOException {
        URLConnection connection = new URL(url).openConnection();
        if (connection instanceof HttpURLConnection
                && ((HttpURLConnection) connection).getResponseCode() >= 400) {
            throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode() + " for " + url);
        }
        final long total = connection.getContentLengthLong();
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(file);
        boolean complete = false;
        try {
            byte[] buffer = new byte[16384];
            long done = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                final long bytes = done;
                if (progressListener != null) {
                    main.post(new Runnable() {
                        public void run() {
                            progressListener.onProgress(bytes, total);
                        }
                    });
                }
            }
            complete = true;
        } finally {
            out.close();
            in.close();
            // A broken download leaves no file behind.
            if (!complete) {
                file.delete();
            }
        }
    }

    public static class DownloadBuilder {
        final String url, dirPath, fileName;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /**
         * The priority is ignored here, while the real library uses it to order queued requests.
         */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
