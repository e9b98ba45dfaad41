// Stand-ins for kotlinx.coroutines' Flow and FlowCollector as the DataStore internals in
// ObjectWrapper name them.
package flow

interface ValueFlow {
    suspend fun collectSafely(collector: ValueCollector)
}

fun interface ValueCollector {
    suspend fun emit(value: Any?)
}
