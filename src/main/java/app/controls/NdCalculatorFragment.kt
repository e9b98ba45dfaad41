/*
 * Builds the ND calculator screen: a shutter spinner and four filter rows, each with step buttons,
 * bound both ways to an ExposureViewModel. Spinner selections reach the model through
 * SpinnerItemListener. The model's LiveData values come back through ObserverWrapper and
 * ValueObserver, which reach the views through spinners and timeView. The model is created in
 * onViewCreated before any listener can fire, and SpinnerItemListener drops selections while it is
 * still null. Saved positions are restored last, once every observer is attached.
 */
package app.controls

import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.exposure.ExposureViewModel
import com.welberio.ndcalculator.R
import state.AppState

/**
 * The first calculator: a shutter spinner and one spinner per filter (as many as the filter count),
 * each with step buttons, the exposure time and a button that opens the timer with it.
 */
open class NdCalculatorFragment : Fragment() {
    /**
     * Null until onViewCreated runs. The code in this class asserts it with !! after that point.
     */
    open var viewModel: ExposureViewModel? = null

    /**
     * Passes false for attach because the fragment machinery adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_nd_calculator, container, false)

    /** The spinners showing observer index [index]: 0 to 3 the filters, 4 the shutter. */
    open fun spinners(index: Int): List<Spinner> =
        listOf(requireView().findViewById(if (index == 4) R.id.shutterSpinner else FILTER_SPINNERS[index]))

    /**
     * Looked up on every call, so it always reads the current view. requireView throws if the view
     * has already been destroyed.
     */
    open fun timeView(): TextView = requireView().findViewById(R.id.ndTimeText)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(ExposureViewModel::class.java)
        val shutterSpinner = view.findViewById<Spinner>(R.id.shutterSpinner)
        // AppState.shutterItems must be loaded before this screen opens, or the !! throws. The
        // adapter keeps the label list mapped here, so later registry changes appear only when the
        // view is rebuilt.
        shutterSpinner.adapter = ArrayAdapter(requireContext(), R.layout.spinner_layout, AppState.shutterItems!!.map { it.label })
        // Id 0 sends the shutter spinner's selections to setShutter rather than setSpinner.
        shutterSpinner.onItemSelectedListener = SpinnerItemListener(this, 0)
        // ExposureClickListener actions: 1 shutter up, 2 timer, any unlisted one shutter down
        view.findViewById<View>(R.id.shutterMinus).setOnClickListener(ExposureClickListener(this, 10))
        view.findViewById<View>(R.id.shutterPlus).setOnClickListener(ExposureClickListener(this, 1))
        view.findViewById<View>(R.id.timerButton).setOnClickListener(ExposureClickListener(this, 2))
        // Read once each time the view is created, so a count changed in settings takes effect on
        // the next rebuild.
        val filterCount = AppState.getFilterCount(requireContext())
        // All four rows are wired even when hidden. Loop value row maps to array slot row - 1 and
        // to filter number row in the view model.
        for (row in 1..4) {
            val spinner = view.findViewById<Spinner>(FILTER_SPINNERS[row - 1])
            spinner.adapter = ArrayAdapter(requireContext(), R.layout.spinner_layout, AppState.combined!!)
            spinner.onItemSelectedListener = SpinnerItemListener(this, row)
            // Minus and plus actions come in pairs by row: (0,3), (4,5), (6,7) and (8,9). For
            // example, row 2 gets 4 and 5.
            view.findViewById<View>(FILTER_MINUS[row - 1]).setOnClickListener(ExposureClickListener(this, MINUS_ACTIONS[row - 1]))
            view.findViewById<View>(FILTER_PLUS[row - 1]).setOnClickListener(ExposureClickListener(this, PLUS_ACTIONS[row - 1]))
            // Filters beyond the count are hidden and count as no filter
            view.findViewById<View>(FILTER_ROWS[row - 1]).visibility = if (row <= filterCount) View.VISIBLE else View.GONE
            // For example, with a count of 2, rows 3 and 4 are hidden and set to position 0 every
            // time the view is built.
            if (row > filterCount) viewModel!!.setSpinner(0, row, false)
        }
        val model = viewModel!!
        // List order sets each ValueObserver's index: 0 to 3 the filters, 4 the shutter, 5 the
        // time text. Binding to viewLifecycleOwner removes the observers when the view is
        // destroyed.
        listOf(model.nd1Pos, model.nd2Pos, model.nd3Pos, model.nd4Pos, model.shutterPos, model.timeText).forEachIndexed { index, data ->
            data.observe(viewLifecycleOwner, ObserverWrapper(1, ValueObserver(this, index)))
        }
        // The positions that ExposureViewModel saved last time
        val preferences = requireContext().getSharedPreferences("SAVED_ND_STATE", MODE_PRIVATE)
        // Without the flag nothing was saved, so only the display is refreshed from the model's
        // current state.
        if (preferences.getBoolean("SAVED_ND_STATE_FLAG", false)) {
            listOf("ND_SPINNER_POS", "ND_SPINNER2_POS", "ND_SPINNER3_POS", "ND_SPINNER4_POS").forEachIndexed { index, key ->
                if (index < filterCount) model.setSpinner(preferences.getInt(key, 0), index + 1, false)
            }
            model.setShutter(preferences.getInt("SS_SPINNER_POS", 0))
        } else {
            model.updateDisplay(false)
        }
    }

    companion object {
        /**
         * All four arrays are indexed by row - 1 and must keep the same row order.
         */
        val FILTER_ROWS = intArrayOf(R.id.filterRow1, R.id.filterRow2, R.id.filterRow3, R.id.filterRow4)
        val FILTER_SPINNERS = intArrayOf(R.id.filterSpinner1, R.id.filterSpinner2, R.id.filterSpinner3, R.id.filterSpinner4)
        val FILTER_MINUS = intArrayOf(R.id.filterMinus1, R.id.filterMinus2, R.id.filterMinus3, R.id.filterMinus4)
        val FILTER_PLUS = intArrayOf(R.id.filterPlus1, R.id.filterPlus2, R.id.filterPlus3, R.id.filterPlus4)
        val MINUS_ACTIONS = intArrayOf(0, 4, 6, 8)
        val PLUS_ACTIONS = intArrayOf(3, 5, 7, 9)
    }
}
