// Stands in for the Android support library's android.support.v7.app.AppCompatActivity: a plain Activity
// (the app uses nothing beyond Activity's members).
package android.support.v7.app;

import android.app.Activity;

/**
 * Extends Activity, unlike the real class, which extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
