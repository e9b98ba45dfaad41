// Stand-in for the User Messaging Platform (consent) service (the SDK is not served): one per
// process, running update tasks at once; failure, when set, is the error the next update reports.
package consent;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ConsentService {
    private static ConsentService instance;
    public final ConsentInformationProvider informationProvider = new ConsentInformationProvider(this);
    public final Executor executor = Runnable::run;
    public A2.m_2 failure;

    public static synchronized ConsentService getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentService();
        }
        return instance;
    }
}
