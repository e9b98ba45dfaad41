// Stand-in for the ads SDK's overlay state and its event dispatch (play-services-ads is not served):
// each dispatched event is kept in order.
package overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OverlayEvents {
    public String pendingId;
    public Object pendingData;
    public boolean active;
    public final List<String> dispatched = new ArrayList<>();

    public void dispatchEvent(String name, HashMap<String, String> params) {
        dispatched.add(name + params);
    }
}
