// Stand-in for the User Messaging Platform's consent information (the SDK is not served).
package consent;

public final class ConsentInformationImpl extends A2.a0_2 {
    public final Object lock = new Object();
    public final ConsentService service;
    public boolean updateRequested;

    public ConsentInformationImpl(ConsentService service) {
        this.service = service;
    }
}
