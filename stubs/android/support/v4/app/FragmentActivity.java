// Stands in for the Android support library's android.support.v4.app.FragmentActivity: an
// Activity. Ion's Fragment overload names it, so the class has to load for Ion to run.
package android.support.v4.app;

import android.app.Activity;

/**
 * No members here. The library's class adds fragment handling to Activity.
 */
public class FragmentActivity extends Activity {
}
