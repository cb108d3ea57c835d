/*
 * Wires the start and consent controls and asks the consent SDK to refresh its stored status for
 * the publisher id. showConsentForm only has something to show after loadConsentForm has built the
 * form; before that it just logs. The two setters store the chosen status in the SDK and mirror it
 * in Global.nonPersonalizedAds, which ad requests read.
 */
package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Start screen: asks for ad consent when the stored status is unknown, then its start control
 * opens the home screen.
 */
public class FirstActivity extends AppCompatActivity {
    public static String TAG = "GDPR";

    private ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        findViewById(R.id.btnStart).setOnClickListener(new RunTaskClickListener(this));
        findViewById(R.id.btnConsent).setOnClickListener(new FirstConsentClickListener(this));
        // The update runs in the background, and ConsentStatusListener receives its result.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{getString(R.string.publisher_id)}, new ConsentStatusListener(this));
    }

    /**
     * Builds the consent form with a listener that shows it once loaded, and starts loading it.
     */
    final void loadConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://publisher.example/privacy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Both the personalized and the non-personalized option are offered, so the form can end
        // in either status.
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormCallbackListener(this))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // The form field is set before loading starts, so showConsentForm finds a form from here
        // on.
        consentForm.load();
    }

    final void showConsentForm() {
        if (consentForm != null) {
            Log.d(TAG, "Showing consent form");
            consentForm.show();
        } else {
            Log.d(TAG, "Consent form is null");
        }
    }

    final void setNonPersonalizedAds() {
        ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        // From now on BannerLoader adds the npa extras to AdMob requests.
        Global.nonPersonalizedAds = true;
    }

    final void setPersonalizedAds() {
        ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.PERSONALIZED);
        Global.nonPersonalizedAds = false;
    }

    /**
     * Leaves the start screen for the home screen.
     */
    class RequestConsentTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Nothing runs in the background; the task only puts the navigation into onPostExecute
            // on the UI thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            startActivity(new Intent(FirstActivity.this, MainActivity.class));
            // Finishing removes the start screen, so Back from the home screen does not return
            // here.
            finish();
        }
    }
}
