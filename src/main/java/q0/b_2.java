package q0;

import kotlin.jvm.internal.Intrinsics;

import L4.E_2;
import L4.w_2;

import Q4.o_2;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import s0.d_2;
import s0.f_2;

public final class b_2 {
    public final f_2 a;

    public b_2(f_2 topicsBackend) {
        this.a = topicsBackend;
    }

    public q3.b_2 b(s0.a_2 request) {
        Intrinsics.e(request, "request");
        S4.d_2 dispatcher = E_2.a;
        return U0.f_2.b(w_2.b(w_2.a(o_2.a), new a_2(this, request, null)));
    }

    /**
     * Returns null when the version check fails, so callers must handle a null result.
     */
    public static final b_2 a(Context context) {
        Intrinsics.e(context, "context");
        int sdkInt = Build.VERSION.SDK_INT;
        n0.a_2 versionInfo = n0.a_2.a;
        d_2 topicsApi;

        // versionInfo.a() is consulted only from SDK 30 on; below that it counts as 0. A result of
        // 5 or more passes 1 to d_2, exactly 4 passes 0, and anything else yields no instance.
        int sdk = sdkInt >= 30 ? versionInfo.a() : 0;
        if (sdk >= 5) {
            Object systemService = context.getSystemService(TopicsManager.class);
            Intrinsics.d(systemService, "context.getSystemService…opicsManager::class.java)");
            topicsApi = new d_2((TopicsManager) systemService, 1);
        } else if ((sdkInt >= 30 ? versionInfo.a() : 0) == 4) {
            Object systemService2 = context.getSystemService(TopicsManager.class);
            Intrinsics.d(systemService2, "context.getSystemService…opicsManager::class.java)");
            topicsApi = new d_2((TopicsManager) systemService2, 0);
        } else {
            topicsApi = null;
        }
        return topicsApi != null ? new b_2(topicsApi) : null;
    }
}
