package U0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.countdown.timer.StateObserver;

import com.google.common.util.concurrent.ListenableFuture;

import kotlinx.coroutines.Deferred;

public final class f_2 {
    /** The deferred's outcome as a ListenableFuture; StateObserver kind 1 completes it. */
    public static <T> ListenableFuture<T> b(Deferred<? extends T> deferred) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            deferred.invokeOnCompletion(new StateObserver(completer, 1, deferred));
            return "Deferred.asListenableFuture";
        });
    }
}
