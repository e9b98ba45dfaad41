// Stand-in for kotlinx.coroutines' SafeCollector: passes values on until released, and only from
// the coroutine context it was made in.
package flowimpl

import flow.ValueCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

class CheckedCollector(private val collector: ValueCollector, private val context: CoroutineContext) : ValueCollector {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow collector used after the flow completed" }
        // Only the dispatcher is compared here; kotlinx.coroutines' SafeCollector checks every
        // element of the context.
        check(coroutineContext[kotlin.coroutines.ContinuationInterceptor] == context[kotlin.coroutines.ContinuationInterceptor]) {
            "Flow invariant is violated: emission from another coroutine"
        }
        collector.emit(value)
    }

    fun release() {
        released = true
    }
}
