// Stand-in for the User Messaging Platform's failure of a consent update (the SDK is not served).
package A2;

public final class m_2 extends G3.b_2 {
    public m_2(int errorCode, String message) {
        super(errorCode, message);
    }
}
