// Stand-in for the ads SDK's client settings (play-services-ads is not served): d is the instance,
// c its flag store.
package S1;

import com.google.android.gms.internal.ads.t7;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final t7.Store c = new t7.Store();
}
