// Stands in for the Android support library's android.support.v4.app.Fragment. The app uses no
// fragments; the image loader Ion has an overload that takes one, so Ion.with needs the class to
// compile.
package android.support.v4.app;

/**
 * Empty here, while the support library's Fragment has a full lifecycle.
 */
public class Fragment {
}
