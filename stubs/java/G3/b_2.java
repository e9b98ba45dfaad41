// Stand-in for the User Messaging Platform's FormError (the SDK is not served): b is the error
// code, a the message.
package G3;

public class b_2 {
    public final int b;
    public final String a;

    public b_2(int errorCode, String message) {
        this.b = errorCode;
        this.a = message;
    }
}
