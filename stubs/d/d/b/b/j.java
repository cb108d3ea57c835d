/*
 * Stand-in for the image loader's loading request d.d.b.b.j (the app calls only this short name;
 * not served): load(url) fetches the image and shows it.
 */
package d.d.b.b;

public interface j {
    void load(String url);
}
