/*
 * Forwards a spinner selection to the fragment's view model.
 */
package app.controls

import android.view.View
import android.widget.AdapterView

/** Selection in a calculator spinner: id 0 is the shutter, 1 to 4 that filter. */
class SpinnerItemListener(private val fragment: NdCalculatorFragment, private val id: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
        // Selections that arrive before onViewCreated sets the model are dropped, not queued.
        val viewModel = fragment.viewModel ?: return
        // A user selection passes true, while the fragment's own setup calls pass false.
        if (id == 0) viewModel.setShutter(position) else viewModel.setSpinner(position, id, true)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
