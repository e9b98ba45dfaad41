// Stand-in for the Custom Tabs service interface (androidx.browser's internal AIDL interface).
package b;

import android.os.IInterface;

public interface d_2 extends IInterface {
}
