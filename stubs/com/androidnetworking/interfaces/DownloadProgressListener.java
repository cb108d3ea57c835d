/*
 * Stand-in for the networking library's com.androidnetworking.interfaces.DownloadProgressListener
 * (not served): bytes received so far and the total (-1 when the server does not say).
 */
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
