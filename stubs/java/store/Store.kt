// Stand-ins for androidx.datastore's DataStore and corruption handling as ObjectWrapper names them.
package store

import flow.ValueFlow

interface DataHolder {
    val data: ValueFlow
    suspend fun delegateSuspend(transform: suspend (Any?) -> Any?): Any?
}

interface FailureHandler {
    fun resolve(failure: ReadFailure): Any?
}

class ReadFailure(message: String) : Exception(message)
