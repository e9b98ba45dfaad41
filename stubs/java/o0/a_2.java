// Stand-in for the Google Play services precondition helper: n fails on a missing registration.
package o0;

public final class a_2 {
    public static void n(Object registration) {
        if (registration == null) {
            throw new NullPointerException("null reference");
        }
    }
}
