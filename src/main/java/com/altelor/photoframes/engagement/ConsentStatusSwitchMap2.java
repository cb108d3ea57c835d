package com.altelor.photoframes.engagement;

import com.google.ads.consent.ConsentStatus;

class ConsentStatusSwitchMap2 {
    /**
     * Maps ConsentStatus ordinals to switch labels; entries missing from the runtime enum are
     * skipped and stay 0.
     */
    static final int[] $SwitchMap$com$google$ads$consent$ConsentStatus = new int[ConsentStatus.values().length];

    static {
        try {
            $SwitchMap$com$google$ads$consent$ConsentStatus[ConsentStatus.PERSONALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$com$google$ads$consent$ConsentStatus[ConsentStatus.NON_PERSONALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$com$google$ads$consent$ConsentStatus[ConsentStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) { }
    }
}
