/*
 * Handles a failed consent update for MainActivity by passing the failure to logLoadResult, which
 * formats its b and a fields and reads the activity tag.
 */
package app.screens;

import app.callbacks.FailureCallback;

import com.welberio.ndcalculator.ui.MainActivity;

import java.util.Arrays;

public final class ResultLogger implements FailureCallback {
    public final MainActivity activity;

    public ResultLogger(MainActivity activity) {
        this.activity = activity;
    }

    public void logLoadResult(G3.b_2 result) {
        int DEFAULT_SELECTION = MainActivity.DEFAULT_SELECTION;
        String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(result.b), result.a}, 2));
        String className = activity.TAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(className, "className");
    }

    // A failed consent update is logged.
    @Override
    public void onFailure(A2.m_2 failure) {
        // A2.m_2 is accepted where G3.b_2 is expected, so m_2 must be a subtype of b_2.
        logLoadResult(failure);
    }
}
