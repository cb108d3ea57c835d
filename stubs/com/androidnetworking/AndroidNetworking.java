/*
 * Stand-in for the networking library's com.androidnetworking.AndroidNetworking (not served): the
 * entry point that builds a file download request.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
