/*
 * Reacts to the consent form's lifecycle for MainActivity. Loading the form leads to showing it.
 * Closing the form sets personalized or non-personalized ads from the status the user chose. Open
 * and error events are only logged.
 */
package com.altelor.photoframes.engagement;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class MainConsentFormListener extends ConsentFormListener {
    final MainActivity activity;

    MainConsentFormListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onConsentFormLoaded() {
        // Consent form loaded successfully.
        Log.d(MainActivity.TAG, "Requesting Consent: onConsentFormLoaded");
        // The form is shown only from this callback, so it appears after loading has finished and
        // is not shown before it is ready.
        activity.showConsentForm();
    }

    @Override
    public void onConsentFormOpened() {
        // Consent form was displayed.
        Log.d(MainActivity.TAG, "Requesting Consent: onConsentFormOpened");
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        // Consent form was closed.
        Log.d(MainActivity.TAG, "Requesting Consent: onConsentFormClosed");
        if(userPrefersAdFree) {
            // When the user prefers the ad-free option, only a log line is written and the ad mode
            // is not changed.
            Log.d(MainActivity.TAG, "Requesting Consent: User prefers AdFree");

        } else {
            Log.d(MainActivity.TAG, "Requesting Consent: Requesting consent again");
            // UNKNOWN is handled like NON_PERSONALIZED, so personalized ads are set only when the
            // status is PERSONALIZED.
            switch (consentStatus) {

                case PERSONALIZED:
                    activity.setPersonalizedAds();
                    break;
                case NON_PERSONALIZED:
                    activity.setNonPersonalizedAds();
                    break;
                case UNKNOWN:
                    activity.setNonPersonalizedAds();
                    break;
            }
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        // Consent form error.
        Log.d(MainActivity.TAG, "Requesting Consent: onConsentFormError. Error - " + errorDescription);
    }
}
