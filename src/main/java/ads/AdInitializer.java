package ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, which the screens check before loading any ad.
 */
public class AdInitializer {
    Context context;

    public AdInitializer(Context context) {
        this.context = context;
    }

    /**
     * Only a connected active network counts as online. Any exception, such as a missing
     * network-state permission, reads as offline.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
