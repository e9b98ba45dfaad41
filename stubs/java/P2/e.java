// Stand-in for the ads SDK's media-container atom: b is its type, h the type as four characters.
package P2;

public abstract class e {
    public final int b;

    public e(int type, int version) {
        this.b = type;
    }

    public static String h(int type) {
        return "" + (char) ((type >> 24) & 0xff) + (char) ((type >> 16) & 0xff) + (char) ((type >> 8) & 0xff) + (char) (type & 0xff);
    }
}
