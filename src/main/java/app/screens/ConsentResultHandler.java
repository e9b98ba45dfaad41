package app.screens;

import A2.a0_2;

import com.welberio.ndcalculator.ui.MainActivity;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentResultHandler {

    public final MainActivity activity;

    public ConsentResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    public final void onConsentResult(G3.b_2 result) {
        int DEFAULT_SELECTION = MainActivity.DEFAULT_SELECTION;
        D4.h.e(activity, "this$0");
        // A null result skips only the formatting; the consent check still runs.
        if (result != null) {
            String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(result.b), result.a}, 2));
            String className = activity.TAG;
            D4.h.e(className, "className");
        }

        a0_2 consentInformation = activity.consentInformation;
        // consentInformation must be set before this runs. Otherwise throw null ends the call with
        // a NullPointerException.
        if (consentInformation == null) {
            D4.h.h("consentInformation");
            throw null;
        } else {
            if (consentInformation.a()) {
                AtomicBoolean adsInitialized = activity.adsInitialized;
                if (!adsInitialized.get()) {
                    // Setting the flag first keeps later consent results from calling d_2.k again.
                    adsInitialized.set(true);
                    com.bumptech.glide.d_2.k(activity);
                }
            }
        }
    }
}
