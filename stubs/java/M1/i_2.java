// Stand-in for the Google Mobile Ads LoadAdError (the SDK is not served): c is the message.
package M1;

public final class i_2 {
    public final int code;
    public final Object c;

    public i_2(int code, String message) {
        this.code = code;
        this.c = message;
    }
}
