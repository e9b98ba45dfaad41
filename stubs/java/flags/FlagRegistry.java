// Stand-in for the ads SDK's flag registry (play-services-ads is not served).
package flags;

import com.google.android.gms.internal.ads.t7;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();
    public final t7.Store store = new t7.Store();
}
