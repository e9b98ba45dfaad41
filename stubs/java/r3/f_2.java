// Stand-in for FirebaseApp (Crashlytics needs a configured Firebase project): c() is the default
// app, b(Class) its component of that class.
package r3;

import android.content.Context;

public final class f_2 {
    private static f_2 instance;
    private final y3.c_2 crashlytics;

    private f_2(Context context) {
        crashlytics = new y3.c_2(context);
    }

    /**
     * Always builds the app here; Firebase gives null when the resources hold no options.
     */
    public static synchronized void initializeApp(Context context) {
        if (instance == null) {
            instance = new f_2(context.getApplicationContext());
        }
    }

    public static synchronized f_2 c() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return instance;
    }

    public Object b(Class<?> component) {
        return component == y3.c_2.class ? crashlytics : null;
    }
}
