// Stand-in for a Firebase performance-timing listener interface that ObjectWrapper implements.
package timing

interface TimingListener {
    fun recordDuration(code: Int, startMillis: Long)
    fun logEvent(code: Int, startMillis: Long, detail: String?)
}
