// Stand-in for the Custom Tabs session (androidx.browser's CustomTabsSession, whose constructor is
// internal): the service, the session's callback and the service component.
package S1;

import android.content.ComponentName;

public final class n_2 {
    public final b.d_2 service;
    public final b.a_2 callback;
    public final ComponentName componentName;

    public n_2(b.d_2 service, b.a_2 callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }
}
