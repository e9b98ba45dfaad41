/*
 * ExposureClickListener maps each action code to one call on the fragment's view model. Codes 0
 * and 3 decrease and increase spinner 1, 4/5 do the same for spinner 2, 6/7 for spinner 3 and 8/9
 * for spinner 4. Code 1 increases the shutter, code 2 opens the timer, and any other code
 * decreases the shutter. The fragment's viewModel must be non-null at click time.
 */
package app.controls

import android.view.View
import com.welberio.ndcalculator.ui.MainActivity

class ExposureClickListener(
    private val fragment: NdCalculatorFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.viewModel!!.decreaseSpinner(1)
            }
            1 -> {
                fragment.viewModel!!.increaseShutter()
            }
            2 -> {
                // The cast needs a non-null Long; for example, 0 takes the fallback branch and
                // passes 10000.
                val t = fragment.viewModel!!.timeMillis.value as Long

                // Values below 1 fall back to 10 s
                if (t < 1) {
                    // This requires the fragment to be hosted by MainActivity.
                    val act = (fragment.activity as MainActivity)
                    act.showTimerFragment(10000)
                } else {
                    val act = (fragment.activity as MainActivity)
                    act.showTimerFragment(t)
                }
            }
            3 -> {
                fragment.viewModel!!.increaseSpinner(1)
            }
            4 -> {
                fragment.viewModel!!.decreaseSpinner(2)
            }
            5 -> {
                fragment.viewModel!!.increaseSpinner(2)
            }
            6 -> {
                fragment.viewModel!!.decreaseSpinner(3)
            }
            7 -> {
                fragment.viewModel!!.increaseSpinner(3)
            }
            8 -> {
                fragment.viewModel!!.decreaseSpinner(4)
            }
            9 -> {
                fragment.viewModel!!.increaseSpinner(4)
            }
            else -> {
                fragment.viewModel!!.decreaseShutter()
            }
        }
    }
}
