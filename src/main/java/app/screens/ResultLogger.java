package app.screens;

import com.welberio.ndcalculator.ui.MainActivity;

import java.util.Arrays;

public final class ResultLogger {
    public final MainActivity activity;

    public ResultLogger(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads result.b and result.a without a null check, so callers must pass a non-null result.
     */
    public void logLoadResult(G3.b_2 result) {
        int DEFAULT_SELECTION = MainActivity.DEFAULT_SELECTION;
        D4.h.e(activity, "this$0");
        String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(result.b), result.a}, 2));
        String className = activity.TAG;
        D4.h.e(className, "className");
    }
}
