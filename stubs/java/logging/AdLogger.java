// Stand-in for the Google Mobile Ads logger (the SDK is not served).
package logging;

import android.util.Log;

public final class AdLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
