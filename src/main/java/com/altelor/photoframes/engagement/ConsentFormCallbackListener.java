/*
 * Relays consent-form events from the consent SDK to FirstActivity. When the form finishes
 * loading, it asks the activity to show it. When the form closes, it stores the user's choice
 * through the activity's ad-mode setters. The opened and error events are only logged.
 */
package com.altelor.photoframes.engagement;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormCallbackListener extends ConsentFormListener {
    final FirstActivity activity;

    ConsentFormCallbackListener(final FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormLoaded() {
        Log.d(FirstActivity.TAG, "Requesting Consent: onConsentFormLoaded");
        this.activity.showConsentForm();
    }

    @Override
    public final void onConsentFormOpened() {
        Log.d(FirstActivity.TAG, "Requesting Consent: onConsentFormOpened");
    }

    @Override
    public final void onConsentFormClosed(final ConsentStatus consentStatus, final Boolean b) {
        Log.d(FirstActivity.TAG, "Requesting Consent: onConsentFormClosed");
        // When the SDK's Boolean flag is true, only a log line is written and no consent status is
        // stored. The flag is unboxed here, so a null value would throw.
        if (b) {
            Log.d(FirstActivity.TAG, "Requesting Consent: User prefers AdFree");
        } else {
            Log.d(FirstActivity.TAG, "Requesting Consent: Requesting consent again");
            // UNKNOWN is treated like NON_PERSONALIZED, so closing the form without a choice still
            // leaves non-personalized ads selected.
            switch (consentStatus) {
                case PERSONALIZED:
                    this.activity.setPersonalizedAds();
                    break;
                case NON_PERSONALIZED:
                    this.activity.setNonPersonalizedAds();
                    break;
                case UNKNOWN:
                    this.activity.setNonPersonalizedAds();
                    break;
            }
        }
    }

    @Override
    public final void onConsentFormError(final String s) {
        Log.d(FirstActivity.TAG, "Requesting Consent: onConsentFormError. Error - " + s);
    }
}
