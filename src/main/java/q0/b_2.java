/*
 * Wraps an androidx Privacy Sandbox topics backend so that a topics request can be answered
 * through a Guava ListenableFuture. The static factory a decides from the device's AdServices
 * version whether a backend can be built and returns null otherwise. b then runs the request as a
 * coroutine and hands back its result as a future.
 */
package q0;

import kotlin.jvm.internal.Intrinsics;

import androidx.privacysandbox.ads.adservices.internal.AdServicesInfo;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse;
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;


public final class b_2 {
    /**
     * Backend reached through this by the a_2 block that b creates.
     */
    public final androidx.privacysandbox.ads.adservices.topics.TopicsManager a;

    public b_2(androidx.privacysandbox.ads.adservices.topics.TopicsManager topicsBackend) {
        this.a = topicsBackend;
    }

    public ListenableFuture<GetTopicsResponse> b(GetTopicsRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The coroutine starts at once (CoroutineStart.DEFAULT) in a fresh scope on the main
        // dispatcher; asListenableFuture ties the returned future to the Deferred, with the string
        // as its label.
        return CoroutineAdapterKt.asListenableFuture(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new a_2(this, request, null)), "Deferred.asListenableFuture");
    }

    public static final b_2 a(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int sdkInt = Build.VERSION.SDK_INT;
        AdServicesInfo versionInfo = AdServicesInfo.INSTANCE;
        TopicsManagerImplCommon topicsApi;

        // versionInfo.version() is consulted only from SDK 30 on; below that it counts as 0. A
        // result of 5 or more, or exactly 4, gives an instance, and anything else yields none.
        int sdk = sdkInt >= 30 ? versionInfo.version() : 0;
        if (sdk >= 5) {
            // checkNotNullExpressionValue throws if the system returns no TopicsManager service,
            // so a device at AdServices version 4 or higher is expected to provide one.
            Object systemService = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…opicsManager::class.java)");
            topicsApi = new TopicsManagerImplCommon((TopicsManager) systemService);
        } else if ((sdkInt >= 30 ? versionInfo.version() : 0) == 4) {
            Object systemService2 = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService2, "context.getSystemService…opicsManager::class.java)");
            topicsApi = new TopicsManagerImplCommon((TopicsManager) systemService2);
        } else {
            topicsApi = null;
        }
        // Null tells callers that no topics backend is available on this device.
        return topicsApi != null ? new b_2(topicsApi) : null;
    }
}
