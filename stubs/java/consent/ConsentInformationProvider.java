// Stand-in for the User Messaging Platform's holder of the consent information.
package consent;

public final class ConsentInformationProvider {
    private final ConsentInformationImpl information;

    public ConsentInformationProvider(ConsentService service) {
        information = new ConsentInformationImpl(service);
    }

    public ConsentInformationImpl get() {
        return information;
    }
}
