// Stand-in for the ads SDK's overlay host (play-services-ads is not served): its listener is told
// when the overlay changes.
package overlay;

public final class OverlayHost {
    public Listener listener;

    public interface Listener {
        void e0();
    }
}
