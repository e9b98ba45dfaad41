// Stand-in for the Custom Tabs service proxy: S asks the service for a new session with the given
// callback and returns whether the service accepted it.
package b;

import android.os.RemoteException;

public interface b_2 extends d_2 {
    boolean S(a_2 callback) throws RemoteException;
}
