// Stand-in for kotlinx.coroutines' CancellableContinuation as ObjectWrapper names it.
package pending

interface PendingContinuation {
    fun cancel(cause: Throwable?): Boolean
    fun resume(value: Any?)
}
