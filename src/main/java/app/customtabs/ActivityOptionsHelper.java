/*
 * Hands out ActivityOptions made by makeBasic, with nothing set beyond the defaults.
 */
package app.customtabs;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {
    public static ActivityOptions makeBasicOptions() {
        return ActivityOptions.makeBasic();
    }
}
