/*
 * Stand-in for the networking library's com.androidnetworking.error.ANError (not served): why a
 * request failed.
 */
package com.androidnetworking.error;

public class ANError extends Exception {
    /**
     * Only wraps the cause; the real ANError also carries an error code and body.
     */
    public ANError(Throwable cause) {
        super(cause);
    }
}
