/*
 * Runs an ND filter exposure screen with up to four filter rows and one shutter spinner, all
 * reached through a view binding that exists only between onCreateView and onDestroyView.
 * onViewCreated wires the preset, exposure-step and memory buttons, hides notation columns and
 * whole rows according to AppState settings, and fills every spinner from AppState data. It then
 * connects spinner selections and ExposureViewModel LiveData to listener and observer objects,
 * each built from this fragment and an index. The spinners() and timeView() overrides return views
 * by those indexes. View-model positions are first reset to zero for hidden rows and only then
 * restored from shared preferences, so the order of those two steps matters.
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
import androidx.lifecycle.ViewModelProvider
import databinding.FragmentCalculatorBinding
import state.AppState
import app.exposure.ExposureViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.welberio.ndcalculator.R
import com.welberio.ndcalculator.misc.AnalyticsApplication

/**
 * Supplies the concrete binding, the view model and the index-to-view lookups that the listener
 * and observer objects receive through their fragment argument.
 */
class NdCalculatorFragment2 : NdCalculatorFragment() {
    /**
     * Stays null until onViewCreated assigns it, so any listener or observer that reaches it must
     * run after that point.
     */
    override var viewModel: ExposureViewModel? = null
    /**
     * Holds the binding from onCreateView until onDestroyView; each binding!! below throws outside
     * that window.
     */
    var binding: FragmentCalculatorBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves attaching the root to the fragment framework,
        // which adds the returned view to the container itself.
        binding = FragmentCalculatorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view tree while the fragment instance lives on, for
        // example on the back stack; spinners() and timeView() will throw until a new view is
        // created.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance and
        // its positions survive a configuration change while this fragment is alive.
        viewModel = ViewModelProvider(this).get(
            ExposureViewModel::class.java
        )

        //Preset buttons listeners
        binding!!.row1.presetNd1Main.setOnClickListener(PresetClickListener(this, 0))
        // Preset ids follow no order across rows, so each button's id has to be kept exactly as
        // given. Ids 0 to 29 go to PresetClickListener and actions 3 and 8 go to
        // ExposureClickListener.
        binding!!.row1.presetNd2Main.setOnClickListener(PresetClickListener(this, 2))
        binding!!.row1.presetNd4Main.setOnClickListener(PresetClickListener(this, 14))
        binding!!.row1.presetNd3Main.setOnClickListener(PresetClickListener(this, 20))

        binding!!.row2.presetNd1Main.setOnClickListener(PresetClickListener(this, 21))
        binding!!.row2.presetNd2Main.setOnClickListener(PresetClickListener(this, 23))
        binding!!.row2.presetNd4Main.setOnClickListener(PresetClickListener(this, 24))
        binding!!.row2.presetNd3Main.setOnClickListener(PresetClickListener(this, 25))

        binding!!.row3.presetNd1Main.setOnClickListener(PresetClickListener(this, 26))
        binding!!.row3.presetNd2Main.setOnClickListener(PresetClickListener(this, 27))
        binding!!.row3.presetNd4Main.setOnClickListener(PresetClickListener(this, 11))
        binding!!.row3.presetNd3Main.setOnClickListener(PresetClickListener(this, 22))

        binding!!.row4.presetNd1Main.setOnClickListener(PresetClickListener(this, 28))
        binding!!.row4.presetNd2Main.setOnClickListener(PresetClickListener(this, 29))
        // These two buttons, and row1's presetNd1, presetNd2 and presetNd4, use
        // ExposureClickListener instead of a preset: 8 steps filter 4 down, 3 steps filter 1 up.
        binding!!.row4.presetNd4Main.setOnClickListener(ExposureClickListener(this, 8))
        // Row4's presetNd4Main and presetNd3Main pass the same step value, so both buttons act
        // identically.
        binding!!.row4.presetNd3Main.setOnClickListener(ExposureClickListener(this, 8))

        binding!!.row1.presetNd1.setOnClickListener(ExposureClickListener(this, 3))
        binding!!.row1.presetNd2.setOnClickListener(ExposureClickListener(this, 3))
        binding!!.row1.presetNd4.setOnClickListener(ExposureClickListener(this, 3))

        binding!!.row1.presetNd3.setOnClickListener(PresetClickListener(this, 1))

        binding!!.row2.presetNd1.setOnClickListener(PresetClickListener(this, 3))
        binding!!.row2.presetNd2.setOnClickListener(PresetClickListener(this, 4))
        binding!!.row2.presetNd4.setOnClickListener(PresetClickListener(this, 5))
        binding!!.row2.presetNd3.setOnClickListener(PresetClickListener(this, 6))

        binding!!.row3.presetNd1.setOnClickListener(PresetClickListener(this, 7))
        binding!!.row3.presetNd2.setOnClickListener(PresetClickListener(this, 8))
        binding!!.row3.presetNd4.setOnClickListener(PresetClickListener(this, 9))
        binding!!.row3.presetNd3.setOnClickListener(PresetClickListener(this, 10))

        binding!!.row4.presetNd1.setOnClickListener(PresetClickListener(this, 12))
        binding!!.row4.presetNd2.setOnClickListener(PresetClickListener(this, 13))
        binding!!.row4.presetNd4.setOnClickListener(PresetClickListener(this, 15))
        binding!!.row4.presetNd3.setOnClickListener(PresetClickListener(this, 16))

        // Clear and memory-store share the preset listener as ids 17 and 18; memory recall gets id
        // 19 further down, next to the timeText observer.
        binding!!.presetClear.setOnClickListener(PresetClickListener(this, 17))
        binding!!.buttonMemory.setOnClickListener(PresetClickListener(this, 18))


        //Get Row New Settings
        val visibilityRow1 =
            if (AppState.isStopsVisible(requireContext())) View.VISIBLE
            else View.GONE
        val visibilityRow2 =
            if (AppState.isFilterFactorVisible(requireContext())) View.VISIBLE
            else View.GONE
        val visibilityRow3 =
            if (AppState.isOpticalDensityVisible(requireContext())) View.VISIBLE
            else View.GONE
        val visibilityRow4 =
            if (AppState.isNdNumberVisible(requireContext())) View.VISIBLE
            else View.GONE

        // Each visibilityRowN value is applied to one notation column across all four rows.
        // visibilityRow1 (stops) sets the stops spinner, presetNd1Main, presetNd1 and textNdValue1
        // in row1 through row4.
        binding!!.row1.stopsOfLightReductionSpinner.visibility = visibilityRow1
        binding!!.row1.presetNd1Main.visibility = visibilityRow1
        binding!!.row1.presetNd1.visibility = visibilityRow1
        binding!!.row1.textNdValue1.visibility = visibilityRow1

        binding!!.row2.stopsOfLightReductionSpinner.visibility = visibilityRow1
        binding!!.row2.presetNd1Main.visibility = visibilityRow1
        binding!!.row2.presetNd1.visibility = visibilityRow1
        binding!!.row2.textNdValue1.visibility = visibilityRow1

        binding!!.row3.stopsOfLightReductionSpinner.visibility = visibilityRow1
        binding!!.row3.presetNd1Main.visibility = visibilityRow1
        binding!!.row3.presetNd1.visibility = visibilityRow1
        binding!!.row3.textNdValue1.visibility = visibilityRow1

        binding!!.row4.stopsOfLightReductionSpinner.visibility = visibilityRow1
        binding!!.row4.presetNd1Main.visibility = visibilityRow1
        binding!!.row4.presetNd1.visibility = visibilityRow1
        binding!!.row4.textNdValue1.visibility = visibilityRow1


        // visibilityRow2 (filter factor) sets the filter-factor spinner, the presetNd2 buttons and
        // textNdValue2 in every row.
        binding!!.row1.filterFactorNumSpinner.visibility = visibilityRow2
        binding!!.row1.presetNd2Main.visibility = visibilityRow2
        binding!!.row1.presetNd2.visibility = visibilityRow2
        binding!!.row1.textNdValue2.visibility = visibilityRow2

        binding!!.row2.filterFactorNumSpinner.visibility = visibilityRow2
        binding!!.row2.presetNd2Main.visibility = visibilityRow2
        binding!!.row2.presetNd2.visibility = visibilityRow2
        binding!!.row2.textNdValue2.visibility = visibilityRow2

        binding!!.row3.filterFactorNumSpinner.visibility = visibilityRow2
        binding!!.row3.presetNd2Main.visibility = visibilityRow2
        binding!!.row3.presetNd2.visibility = visibilityRow2
        binding!!.row3.textNdValue2.visibility = visibilityRow2

        binding!!.row4.filterFactorNumSpinner.visibility = visibilityRow2
        binding!!.row4.presetNd2Main.visibility = visibilityRow2
        binding!!.row4.presetNd2.visibility = visibilityRow2
        binding!!.row4.textNdValue2.visibility = visibilityRow2


        // visibilityRow3 (optical density) sets the optical-density spinner, the presetNd3 buttons
        // and textNdValue3 in every row.
        binding!!.row1.opticalDensitySpinner.visibility = visibilityRow3
        binding!!.row1.presetNd3Main.visibility = visibilityRow3
        binding!!.row1.presetNd3.visibility = visibilityRow3
        binding!!.row1.textNdValue3.visibility = visibilityRow3

        binding!!.row2.opticalDensitySpinner.visibility = visibilityRow3
        binding!!.row2.presetNd3Main.visibility = visibilityRow3
        binding!!.row2.presetNd3.visibility = visibilityRow3
        binding!!.row2.textNdValue3.visibility = visibilityRow3

        binding!!.row3.opticalDensitySpinner.visibility = visibilityRow3
        binding!!.row3.presetNd3Main.visibility = visibilityRow3
        binding!!.row3.presetNd3.visibility = visibilityRow3
        binding!!.row3.textNdValue3.visibility = visibilityRow3

        binding!!.row4.opticalDensitySpinner.visibility = visibilityRow3
        binding!!.row4.presetNd3Main.visibility = visibilityRow3
        binding!!.row4.presetNd3.visibility = visibilityRow3
        binding!!.row4.textNdValue3.visibility = visibilityRow3


        // visibilityRow4 (ND number) sets nd1NumberSpinner, the presetNd4 buttons and textNdValue4
        // in every row. A hidden column's spinners still get adapters and listeners below.
        binding!!.row1.nd1NumberSpinner.visibility = visibilityRow4
        binding!!.row1.presetNd4Main.visibility = visibilityRow4
        binding!!.row1.presetNd4.visibility = visibilityRow4
        binding!!.row1.textNdValue4.visibility = visibilityRow4

        binding!!.row2.nd1NumberSpinner.visibility = visibilityRow4
        binding!!.row2.presetNd4Main.visibility = visibilityRow4
        binding!!.row2.presetNd4.visibility = visibilityRow4
        binding!!.row2.textNdValue4.visibility = visibilityRow4

        binding!!.row3.nd1NumberSpinner.visibility = visibilityRow4
        binding!!.row3.presetNd4Main.visibility = visibilityRow4
        binding!!.row3.presetNd4.visibility = visibilityRow4
        binding!!.row3.textNdValue4.visibility = visibilityRow4

        binding!!.row4.nd1NumberSpinner.visibility = visibilityRow4
        binding!!.row4.presetNd4Main.visibility = visibilityRow4
        binding!!.row4.presetNd4.visibility = visibilityRow4
        binding!!.row4.textNdValue4.visibility = visibilityRow4


        //Row 1
        //Create the spinner adapter
        var adapter: ArrayAdapter<*> = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.stops!!
        )
        // Every spinner receives its own ArrayAdapter, while all four rows read the same AppState
        // arrays. The !! calls require AppState.stops, filterFactors, opticalDensities and
        // nd1Numbers to be loaded before this view is created, otherwise a NullPointerException is
        // thrown here.
        binding!!.row1.stopsOfLightReductionSpinner.adapter = adapter
        binding!!.row1.filterFactorNumSpinner.adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.filterFactors!!
        )
        binding!!.row1.opticalDensitySpinner.adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.opticalDensities!!
        )
        binding!!.row1.nd1NumberSpinner.adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.nd1Numbers!!
        )
        //Row 2
        //Create the spinner adapter
        adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.stops!!
        )
        binding!!.row2.stopsOfLightReductionSpinner.adapter = adapter
        binding!!.row2.filterFactorNumSpinner.adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.filterFactors!!
        )
        binding!!.row2.opticalDensitySpinner.adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.opticalDensities!!
        )
        binding!!.row2.nd1NumberSpinner.adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.nd1Numbers!!
        )
        //Row 3
        //Create the spinner adapter
        adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.stops!!
        )
        binding!!.row3.stopsOfLightReductionSpinner.adapter = adapter
        binding!!.row3.filterFactorNumSpinner.adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.filterFactors!!
        )
        binding!!.row3.opticalDensitySpinner.adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.opticalDensities!!
        )
        binding!!.row3.nd1NumberSpinner.adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.nd1Numbers!!
        )
        //Row 4
        //Create the spinner adapter
        adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.stops!!
        )
        binding!!.row4.stopsOfLightReductionSpinner.adapter = adapter
        binding!!.row4.filterFactorNumSpinner.adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.filterFactors!!
        )
        binding!!.row4.opticalDensitySpinner.adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.opticalDensities!!
        )
        binding!!.row4.nd1NumberSpinner.adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            AppState.nd1Numbers!!
        )


        //Create the first spinner's adapter, add an item listener
        val spinnerData =
            arrayOfNulls<String>(AppState.shutterItems!!.size)
        // Copies each shutter item's label into an array of the same size, so spinner position i
        // always names shutterItems[i]. For example, selecting position 2 shows
        // shutterItems[2].label.
        for (i in AppState.shutterItems!!.indices) spinnerData[i] = AppState.shutterItems!![i].label
        adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_layout,
            spinnerData
        )
        binding!!.mainSpinner.adapter = adapter
        // The shutter spinner uses listener id 0, and the row spinners use ids 1 to 4, matching
        // the row argument given to setSpinner.
        val itemListener = SpinnerItemListener(this, 0)
        binding!!.mainSpinner.onItemSelectedListener = itemListener


        //Set the listener for each spinner
        setSpinnerListener(binding!!.row1.stopsOfLightReductionSpinner, 1)
        // All four notation spinners in a row share that row's id, so a selection in any of them
        // is reported as the same row.
        setSpinnerListener(binding!!.row1.filterFactorNumSpinner, 1)
        setSpinnerListener(binding!!.row1.opticalDensitySpinner, 1)
        setSpinnerListener(binding!!.row1.nd1NumberSpinner, 1)
        setSpinnerListener(binding!!.row2.stopsOfLightReductionSpinner, 2)
        setSpinnerListener(binding!!.row2.filterFactorNumSpinner, 2)
        setSpinnerListener(binding!!.row2.opticalDensitySpinner, 2)
        setSpinnerListener(binding!!.row2.nd1NumberSpinner, 2)
        setSpinnerListener(binding!!.row3.stopsOfLightReductionSpinner, 3)
        setSpinnerListener(binding!!.row3.filterFactorNumSpinner, 3)
        setSpinnerListener(binding!!.row3.opticalDensitySpinner, 3)
        setSpinnerListener(binding!!.row3.nd1NumberSpinner, 3)
        setSpinnerListener(binding!!.row4.stopsOfLightReductionSpinner, 4)
        setSpinnerListener(binding!!.row4.filterFactorNumSpinner, 4)
        setSpinnerListener(binding!!.row4.opticalDensitySpinner, 4)
        setSpinnerListener(binding!!.row4.nd1NumberSpinner, 4)

        //Values observers
        viewModel!!.nd1Pos.observe(
            viewLifecycleOwner, ObserverWrapper(
                1, ValueObserver(this, 0)
            )
        )
        // ValueObserver indexes 0 to 3 follow nd1Pos through nd4Pos, and 4 follows shutterPos.
        // These are the same numbers spinners() uses, zero-based for rows, whereas the listener
        // ids and setSpinner rows above count from 1.
        viewModel!!.nd2Pos.observe(
            viewLifecycleOwner, ObserverWrapper(
                1, ValueObserver(this, 1)
            )
        )
        viewModel!!.nd3Pos.observe(
            viewLifecycleOwner, ObserverWrapper(
                1, ValueObserver(this, 2)
            )
        )
        viewModel!!.nd4Pos.observe(
            viewLifecycleOwner, ObserverWrapper(
                1, ValueObserver(this, 3)
            )
        )
        viewModel!!.shutterPos.observe(
            viewLifecycleOwner, ObserverWrapper(
                1, ValueObserver(this, 4)
            )
        )
        //Initialize Row2,3,4 visibility
        when (AppState.getFilterCount(requireContext())) {
            // A filter count outside 1 to 4 matches no branch, which leaves every row as inflated
            // and makes no reset calls on the view model.
            1 -> {
                binding!!.row1.row.visibility = View.VISIBLE
                binding!!.row2.row.visibility = View.GONE
                binding!!.row3.row.visibility = View.GONE
                binding!!.row4.row.visibility = View.GONE
                //Set Spinner Position to 0 deactivating Nd 2,3,4
                viewModel!!.setSpinner(0, 2, false)
                // Each hidden row is reset with its one-based row number, so its position is 0
                // before the restore step below reads row visibility.
                viewModel!!.setSpinner(0, 3, false)
                viewModel!!.setSpinner(0, 4, false)
            }
            2 -> {
                binding!!.row1.row.visibility = View.VISIBLE
                binding!!.row2.row.visibility = View.VISIBLE
                binding!!.row3.row.visibility = View.GONE
                binding!!.row4.row.visibility = View.GONE
                //Set Spinner Position to 0 deactivating Nd 3,4
                viewModel!!.setSpinner(0, 3, false)
                viewModel!!.setSpinner(0, 4, false)
            }
            3 -> {
                binding!!.row1.row.visibility = View.VISIBLE
                binding!!.row2.row.visibility = View.VISIBLE
                binding!!.row3.row.visibility = View.VISIBLE
                binding!!.row4.row.visibility = View.GONE
                //Set Spinner Position to 0 deactivating Nd 4
                viewModel!!.setSpinner(0, 4, false)
            }
            // With four filters, no row is hidden and no position is reset here.
            4 -> {
                binding!!.row1.row.visibility = View.VISIBLE
                binding!!.row2.row.visibility = View.VISIBLE
                binding!!.row3.row.visibility = View.VISIBLE
                binding!!.row4.row.visibility = View.VISIBLE
            }
        }

        //Memory
        binding!!.buttonMemoryRecall.setOnClickListener(PresetClickListener(this, 19))
        // Index 5 is not a spinners() index; it goes with timeText, which timeView() returns.
        viewModel!!.timeText.observe(
            viewLifecycleOwner, ObserverWrapper(
                1, ValueObserver(this, 5)
            )
        )

        //Restore ND state
        try {
            // This restore runs after the ndCount block, so rows hidden there keep their zero
            // positions. The key names must stay as they are, or stored positions are no longer
            // found.
            val preferences =
                requireContext().getSharedPreferences("SAVED_ND_STATE", MODE_PRIVATE)
            // When the flag is false or missing, nothing is restored and the positions set above
            // stay. Each missing key defaults to 0. An exception anywhere in this block skips the
            // remaining calls silently, but any setSpinner calls already made stay in effect.
            if (preferences.getBoolean("SAVED_ND_STATE_FLAG", false)) {
                val nd1Pos = preferences.getInt("ND_SPINNER_POS", 0)
                // A row hidden by the filter count is forced to 0 whatever was saved. For example,
                // with a count of 2, a saved ND_SPINNER3_POS of 5 still gives row 3 a position of
                // 0.
                val nd2Pos = if (binding!!.row2.row.visibility == View.GONE) 0 else preferences.getInt("ND_SPINNER2_POS", 0)
                val nd3Pos = if (binding!!.row3.row.visibility == View.GONE) 0 else preferences.getInt("ND_SPINNER3_POS", 0)
                val nd4Pos = if (binding!!.row4.row.visibility == View.GONE) 0 else preferences.getInt("ND_SPINNER4_POS", 0)
                val shutterPos = preferences.getInt("SS_SPINNER_POS", 0)
                viewModel!!.setSpinner(nd1Pos, 1, false)
                viewModel!!.setSpinner(nd2Pos, 2, false)
                viewModel!!.setSpinner(nd3Pos, 3, false)
                viewModel!!.setSpinner(nd4Pos, 4, false)
                // The shutter position is restored through setShutter, not through setSpinner with
                // a row number.
                viewModel!!.setShutter(shutterPos)
            }
        } catch (e: Exception) {
        }

        //Call Analytics Logger
        val application = activity!!.application
        // activity!! throws if the fragment is detached, and the cast requires the app's
        // Application to be an AnalyticsApplication, otherwise a ClassCastException is thrown.
        val analytics = (application as AnalyticsApplication).getFirebaseAnalytics()
        analytics.logScreen(
            Bundle().apply {
                //Param keys
                putString(FirebaseAnalytics.Param.ITEM_ID, screenName)
                // screenName is set when the fragment is constructed, so it already holds its
                // value here even though it is declared at the end of the class.
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SCREEN")
            })
    }

    // Index 4 is the shutter spinner; 0 to 3 select a row, whose four notations share the position.
    override fun spinners(index: Int): List<Spinner> = if (index == 4) listOf(binding!!.mainSpinner) else
        listOf(binding!!.row1, binding!!.row2, binding!!.row3, binding!!.row4)[index].let {
            // For index 0 to 3, returns that row's four spinners in the order stops, filter
            // factor, optical density, ND number; for example, index 1 gives row2's spinners. Any
            // other index besides 4 makes the list lookup throw IndexOutOfBoundsException.
            listOf(it.stopsOfLightReductionSpinner, it.filterFactorNumSpinner, it.opticalDensitySpinner, it.nd1NumberSpinner)
        }

    /**
     * Like spinners(), this is only valid while the binding exists, which is between onCreateView
     * and onDestroyView.
     */
    override fun timeView(): TextView = binding!!.timeText

    fun setSpinnerListener(spinner: Spinner, id: Int) {
        // Replaces any listener already set on the spinner; id is the one-based row number, with 0
        // kept for the shutter spinner.
        spinner.onItemSelectedListener = SpinnerItemListener(this, id)
    }

    /**
     * Sent as the ITEM_ID parameter of the screen log in onViewCreated.
     */
    val screenName: String = "ND Calculator"
}
