/*
 * Turns a click into one call on the owner fragment's view model, chosen by the integer action
 * fixed when the listener is built. Most actions step one of the numbered spinners up or down, two
 * move the shutter, and one reads timeMillis and opens the timer screen through the owner's
 * MainActivity.
 */
package app.controls

import android.view.View
import com.welberio.ndcalculator.ui.MainActivity

/**
 * One instance serves one control; every click dereferences owner.viewModel with !!, so clicking
 * before it is set throws.
 */
class PresetClickListener(
    val owner: NdCalculatorFragment2,
    val action: Int
) : View.OnClickListener {
    // Each action index either steps a spinner, changes the shutter or opens the timer
    override fun onClick(view: View?) {
        // Indices match exactly and several share a call, e.g. 3 to 6 all increase spinner 2; any
        // unlisted index, negatives included, falls to the else branch.
        when (action) {
            0 -> owner.viewModel!!.decreaseSpinner(1)
            1 -> owner.viewModel!!.increaseSpinner(1)
            2 -> owner.viewModel!!.decreaseSpinner(1)
            3 -> owner.viewModel!!.increaseSpinner(2)
            4 -> owner.viewModel!!.increaseSpinner(2)
            5 -> owner.viewModel!!.increaseSpinner(2)
            6 -> owner.viewModel!!.increaseSpinner(2)
            7 -> owner.viewModel!!.increaseSpinner(3)
            8 -> owner.viewModel!!.increaseSpinner(3)
            9 -> owner.viewModel!!.increaseSpinner(3)
            10 -> owner.viewModel!!.increaseSpinner(3)
            11 -> owner.viewModel!!.decreaseSpinner(3)
            12 -> owner.viewModel!!.increaseSpinner(4)
            13 -> owner.viewModel!!.increaseSpinner(4)
            14 -> owner.viewModel!!.decreaseSpinner(1)
            15 -> owner.viewModel!!.increaseSpinner(4)
            16 -> owner.viewModel!!.increaseSpinner(4)
            17 -> owner.viewModel!!.decreaseShutter()
            18 -> owner.viewModel!!.increaseShutter()
            19 -> {
                // This throws if viewModel is null or timeMillis holds no value.
                val millis = owner.viewModel!!.timeMillis.value as Long
                // A value of at least 1 is forwarded unchanged, e.g. 30000 opens the timer with
                // 30000.
                if (millis >= 1) {
                    // The cast needs the owner hosted by MainActivity; a null or different
                    // activity makes it throw.
                    owner.activity.let {
                        (it as MainActivity).showTimerFragment(millis)
                    }
                } else {
                    // A value below 1 opens the timer with 10 s instead.
                    owner.activity.let { (it as MainActivity).showTimerFragment(10000) }
                }
            }
            20 -> owner.viewModel!!.decreaseSpinner(1)
            21 -> owner.viewModel!!.decreaseSpinner(2)
            22 -> owner.viewModel!!.decreaseSpinner(3)
            23 -> owner.viewModel!!.decreaseSpinner(2)
            24 -> owner.viewModel!!.decreaseSpinner(2)
            25 -> owner.viewModel!!.decreaseSpinner(2)
            26 -> owner.viewModel!!.decreaseSpinner(3)
            27 -> owner.viewModel!!.decreaseSpinner(3)
            28 -> owner.viewModel!!.decreaseSpinner(4)
            else -> owner.viewModel!!.decreaseSpinner(4)
        }
    }
}
