/*
 * Stand-in for the image loader's request options d.d.b.b.m (the app calls only these short
 * names; not served): a(int) the placeholder drawable shown while loading, error(int) the drawable
 * shown when the image cannot be had.
 */
package d.d.b.b;

public interface m {
    m a(int placeholderResId);

    m error(int errorResId);
}
