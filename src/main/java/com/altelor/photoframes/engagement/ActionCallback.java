/*
 * No-argument callback with no result, run on demand by whoever holds it.
 */
package com.altelor.photoframes.engagement;

public interface ActionCallback {
    void execute();
}
