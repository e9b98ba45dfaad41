// Stand-in for the Crashlytics data-collection arbiter: b set in manifest, h the explicit setting,
// c its preferences, e the task lock, f() whether collection is on, a whether task f was resolved.
package C3;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class v_2 {
    public boolean b;
    public Boolean h;
    public final Object c;
    public final Object e = new Object();
    public boolean a;
    public TaskCompletionSource<Void> f = new TaskCompletionSource<>();

    public v_2(Context context) {
        c = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }

    public boolean f() {
        // Unset gives false here, whereas Crashlytics falls back to the app's default setting.
        return h != null ? h : false;
    }
}
