// Stand-in for the Google consent SDK's consent form: load() "loads" it (onConsentFormLoaded on the
// main thread), show() shows a plain dialog of the offered choices (onConsentFormOpened), a choice
// calls onConsentFormClosed.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the offered choices as a plain list dialog, unlike the Google consent SDK, which loads its
 * form as a web page; load here never fails and never calls onConsentFormError.
 */
public final class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final List<ConsentStatus> choices;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        choices = builder.choices;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onConsentFormLoaded();
            }
        });
    }

    public void show() {
        String[] labels = new String[choices.size()];
        for (int n = 0; n < labels.length; n++) {
            labels[n] = choices.get(n) == ConsentStatus.PERSONALIZED
                    ? "Show me relevant ads" : "Show me less relevant ads";
        }
        new AlertDialog.Builder(context)
                .setTitle("Your ad choices")
                .setCancelable(false)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConsentFormClosed(choices.get(which), false);
                    }
                })
                .show();
        listener.onConsentFormOpened();
    }

    public static final class Builder {
        final Context context;
        ConsentFormListener listener;
        final List<ConsentStatus> choices = new ArrayList<ConsentStatus>();

        /**
         * The privacy URL is ignored in this stub, so the form shows no privacy policy link.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder withPersonalizedAdsOption() {
            choices.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder withNonPersonalizedAdsOption() {
            choices.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        /** Builds the form. */
        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
