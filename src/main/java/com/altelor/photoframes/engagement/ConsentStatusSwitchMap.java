/*
 * Maps each ConsentStatus constant's ordinal to a fixed label: 1, 2 or 3.
 */
package com.altelor.photoframes.engagement;

import com.google.ads.consent.ConsentStatus;

class ConsentStatusSwitchMap {
    /**
     * Any constant not named below keeps 0. Each store is guarded, so a constant missing at run
     * time is skipped.
     */
    static final int[] LABELS = new int[ConsentStatus.values().length];

    static {
        try {
            LABELS[ConsentStatus.PERSONALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            LABELS[ConsentStatus.NON_PERSONALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) { }
        try {
            LABELS[ConsentStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) { }
    }
}
