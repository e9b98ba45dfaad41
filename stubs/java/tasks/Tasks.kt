// Stand-ins for Google Play services' Task and OnCompleteListener as ObjectWrapper names them.
package tasks

interface TaskResult {
    fun failure(): Exception?
    val canceled: Boolean
    fun result(): Any?
}

interface CompletionListener {
    fun onTaskResult(task: TaskResult)
}
