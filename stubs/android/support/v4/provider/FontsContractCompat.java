// Stands in for the Android support library's android.support.v4.provider.FontsContractCompat.
// The font provider app is absent here, so the family named in the query is resolved to a typeface
// this machine has (Typeface.create, which falls back to the default face). The query is what
// FontQueryBuilder(family).build() gives: "name=<Family Name>". The work runs on the given handler,
// the callback comes on the caller's thread. A query with no name fails with FAIL_REASON_MALFORMED_QUERY.
package android.support.v4.provider;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public class FontsContractCompat {

    public static class FontRequestCallback {
        /**
         * The only reason defined here. The library's callback also has others, such as
         * FAIL_REASON_FONT_NOT_FOUND.
         */
        public static final int FAIL_REASON_MALFORMED_QUERY = 3;

        public void onTypefaceRetrieved(Typeface typeface) {
        }

        public void onTypefaceRequestFailed(int reason) {
        }
    }

    public static void requestFont(Context context, final FontRequest request,
            final FontRequestCallback callback, final Handler handler) {
        // The calling thread needs a Looper, because without one this Handler cannot be made.
        final Handler reply = new Handler(Looper.myLooper());
        handler.post(new Runnable() {
            public void run() {
                // A null query becomes "null", which lacks "name=", so it fails as malformed.
                String query = String.valueOf(request.query);
                // "name=Roboto " gives "Roboto", but "name=Roboto&weight=700" gives
                // "Roboto&weight=700" as the family.
                String family = query.startsWith("name=") ? query.substring(5).trim() : null;
                if (family == null || family.isEmpty()) {
                    reply.post(new Runnable() {
                        public void run() {
                            callback.onTypefaceRequestFailed(FontRequestCallback.FAIL_REASON_MALFORMED_QUERY);
                        }
                    });
                    return;
                }
                // An unknown family still gives the default face, so this stub never reports a
                // font as not found, as the library can.
                final Typeface typeface = Typeface.create(family, Typeface.NORMAL);
                reply.post(new Runnable() {
                    public void run() {
                        callback.onTypefaceRetrieved(typeface);
                    }
                });
            }
        });
    }
}
