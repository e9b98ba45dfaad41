/*
 * Handles the result of a consent update for MainActivity. onResult forwards to onConsentResult,
 * which reads the activity's consentInformation. When its a() returns true, it makes one call to
 * com.bumptech.glide.d_2.k with the activity, guarded by the activity's shared adsInitialized
 * flag.
 */
package app.screens;

import A2.a0_2;

import app.callbacks.ResultCallback;

import com.welberio.ndcalculator.ui.MainActivity;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentResultHandler implements ResultCallback {

    public final MainActivity activity;

    public ConsentResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    // The outcome of the consent update: null when it succeeded.
    @Override
    public void onResult(G3.b_2 result) {
        onConsentResult(result);
    }

    public final void onConsentResult(G3.b_2 result) {
        int DEFAULT_SELECTION = MainActivity.DEFAULT_SELECTION;
        if (result != null) {
            String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(result.b), result.a}, 2));
            String className = activity.TAG;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(className, "className");
        }

        a0_2 consentInformation = activity.consentInformation;
        // consentInformation must be assigned before any result arrives; a null value throws the
        // uninitialized-property exception.
        if (consentInformation == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        } else {
            if (consentInformation.a()) {
                AtomicBoolean adsInitialized = activity.adsInitialized;
                // The flag is set before the call, so later results on the same activity skip it.
                if (!adsInitialized.get()) {
                    adsInitialized.set(true);
                    com.bumptech.glide.d_2.k(activity);
                }
            }
        }
    }
}
