// Stands in for the Android support library's android.support.v8.renderscript.Type: an Allocation's
// shape, X by Y cells of U8_4 pixels.
package android.support.v8.renderscript;

public class Type {
    private final int x, y;

    Type(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
