// Stands in for the Android support library's android.support.v4.provider.FontRequest
// (a request for a downloadable font: provider authority, package, query, certificates).
package android.support.v4.provider;

public final class FontRequest {
    final String query;

    public FontRequest(String providerAuthority, String providerPackage, String query, int certificatesResId) {
        // Keeps only the query. The authority, package and certificates are dropped.
        this.query = query;
    }
}
