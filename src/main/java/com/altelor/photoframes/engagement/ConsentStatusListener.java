/*
 * Applies the result of a consent-information update to FirstActivity. A known status is stored
 * through setPersonalizedAds or setNonPersonalizedAds. An unknown one leads either to loading the
 * consent form or to personalized ads. The failure callback is empty.
 */
package com.altelor.photoframes.engagement;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentStatusListener implements ConsentInfoUpdateListener {
    final FirstActivity activity;

    ConsentStatusListener(final FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdated(final ConsentStatus consentStatus) {
        switch (consentStatus) {
            case PERSONALIZED:
                Log.d(FirstActivity.TAG, "Showing Personalized ads");
                this.activity.setPersonalizedAds();
                break;
            case NON_PERSONALIZED:
                Log.d(FirstActivity.TAG, "Showing Non-Personalized ads");
                this.activity.setNonPersonalizedAds();
                break;
            // With an unknown status the form is loaded only where the SDK asks for consent;
            // otherwise personalized ads are used.
            case UNKNOWN:
                Log.d(FirstActivity.TAG, "Requesting Consent");
                // The consent SDK singleton is reached through the activity's base context, the
                // same way MainActivity checks the location before showing its consent button.
                if (ConsentInformation.getInstance(this.activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    this.activity.loadConsentForm();
                } else {
                    this.activity.setPersonalizedAds();
                }
                break;
        }
    }

    /**
     * A failed update leaves the stored consent status and Global.nonPersonalizedAds as they were,
     * and nothing is retried here.
     */
    @Override
    public final void onFailedToUpdateConsentInfo(final String s) {
    }
}
