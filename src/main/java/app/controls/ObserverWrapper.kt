/*
 * Adapts a plain function to a LiveData Observer, passing every value through unchanged. Kind is
 * only stored.
 */
package app.controls

import androidx.lifecycle.Observer

/** An Observer that hands each value to [function]; [kind] tells the observed screen (1 calculator, 2 timer). */
class ObserverWrapper(val kind: Int, private val function: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
