// Stands in for the Android support library's android.support.v4.provider.FontsContractCompat.
// The font provider app is absent here, so the family named in the query is resolved to a typeface
// this machine has (Typeface.create(family, style), which falls back to the default face).
// Query format (what FontQueryBuilder(family).build() gives): "name=<Family Name>", optionally followed
// by "&weight=<100..900>" (600 and above: bold) and "&italic=<0|1>"; e.g. "name=Abril Fatface&weight=400".
// The work runs on the given handler; the callback comes on the caller's thread (its Looper, the main
// thread in the app), or on the given handler when the caller has no Looper. A query with no (empty) name
// fails with FAIL_REASON_MALFORMED_QUERY.
package android.support.v4.provider;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public class FontsContractCompat {

    public static class FontRequestCallback {
        public static final int FAIL_REASON_MALFORMED_QUERY = 3;

        public void onTypefaceRetrieved(Typeface typeface) {
        }

        public void onTypefaceRequestFailed(int reason) {
        }
    }

    public static void requestFont(Context context, final FontRequest request,
            final FontRequestCallback callback, final Handler handler) {
        final Handler reply = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : handler;
        handler.post(new Runnable() {
            public void run() {
                String family = null;
                int weight = 400;
                boolean italic = false;
                for (String part : String.valueOf(request.query).split("&")) {
                    int eq = part.indexOf('=');
                    String key = eq < 0 ? part.trim() : part.substring(0, eq).trim();
                    String value = eq < 0 ? "" : part.substring(eq + 1).trim();
                    if (key.equals("name")) {
                        family = value;
                    } else if (key.equals("weight") && value.matches("\\d+")) {
                        weight = Integer.parseInt(value);
                    } else if (key.equals("italic")) {
                        italic = value.equals("1") || value.equals("true");
                    }
                }
                if (family == null || family.isEmpty()) {
                    reply.post(new Runnable() {
                        public void run() {
                            callback.onTypefaceRequestFailed(FontRequestCallback.FAIL_REASON_MALFORMED_QUERY);
                        }
                    });
                    return;
                }
                int style = (weight >= 600 ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
                final Typeface typeface = Typeface.create(family, style);
                reply.post(new Runnable() {
                    public void run() {
                        callback.onTypefaceRetrieved(typeface);
                    }
                });
            }
        });
    }
}
