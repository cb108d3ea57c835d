/*
 * Stand-in for the networking library's com.androidnetworking.interfaces.DownloadListener (not
 * served): told once, on the main thread, that the file is complete or why it failed.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError error);
}
