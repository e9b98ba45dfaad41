// Stand-in for the Custom Tabs callback binder interface (androidx.browser's internal AIDL
// interface); h is its descriptor.
package b;

import android.os.IInterface;

public interface a_2 extends IInterface {
    String h = "android.support.customtabs.ICustomTabsCallback";
}
