// Stand-in for the User Messaging Platform's consent update (the SDK is not served): it reports the
// outcome on the main thread, success with no error or the service's failure.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.FailureCallback;
import app.callbacks.ResultCallback;

public final class ConsentInfoUpdateTask implements Runnable {
    private final ConsentService service;
    private final ResultCallback success;
    private final FailureCallback failure;

    /**
     * The activity and parameters are ignored here; the User Messaging Platform sends them with
     * its consent request.
     */
    public ConsentInfoUpdateTask(ConsentService service, Activity activity, com.google.android.gms.internal.ads.d0_2 params,
                                 ResultCallback success, FailureCallback failure, int kind) {
        this.service = service;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        A2.m_2 error = service.failure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                success.onResult(null);
            } else {
                failure.onFailure(error);
            }
        });
    }
}
