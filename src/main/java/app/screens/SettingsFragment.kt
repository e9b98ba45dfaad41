package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import bindings.SettingsBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.welberio.ndcalculator.R
import com.welberio.ndcalculator.misc.AnalyticsApplication
import androidx.viewbinding.ViewBindings
import state.AppState

/**
 * The settings screen: option check boxes, mode radio buttons and action buttons.
 */
class SettingsFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. It is valid only between them.
     */
    @JvmField
    var binding: SettingsBinding? = null

    // The name for analytics purposes
    val screenName: String = "Settings"

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Each view shares SettingsClickListener and is told apart by its code. The codes used are 0
     * to 8 and must stay unique.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // region ___View Listeners___
        binding!!.DistanceGlass.setOnClickListener(SettingsClickListener(this, 0))
        binding!!.PixelsPerMeter.setOnClickListener(SettingsClickListener(this, 4))
        binding!!.ResDefault.setOnClickListener(SettingsClickListener(this, 5))
        binding!!.StackSizeButton.setOnClickListener(SettingsClickListener(this, 6))
        binding!!.DownloadResults.setOnClickListener(SettingsClickListener(this, 7))
        binding!!.Settings.setOnClickListener(SettingsClickListener(this, 8))
        // Restore the saved check box states
        binding!!.NDFilterCB.isChecked = AppState.isNdFilterEnabled(requireContext())
        binding!!.MeasurementUnitCB.isChecked = AppState.isMeasurementUnitEnabled(requireContext())
        binding!!.InfinityFocusCB.isChecked = AppState.isInfinityFocusEnabled(requireContext())
        binding!!.GNAutofocusCB.isChecked = AppState.isGnAutofocusEnabled(requireContext())

        // Codes 0 to 3 follow the order of the four stored options, which is the same order
        // countChecked reads.
        binding!!.NDFilterCB.setOnCheckedChangeListener(SettingsCheckListener(this, 0))
        binding!!.MeasurementUnitCB.setOnCheckedChangeListener(SettingsCheckListener(this, 1))
        binding!!.InfinityFocusCB.setOnCheckedChangeListener(SettingsCheckListener(this, 2))
        binding!!.GNAutofocusCB.setOnCheckedChangeListener(SettingsCheckListener(this, 3))

        // endregion View Listeners

        binding!!.PixelsPerMeter.isEnabled = true
        binding!!.PixelsPerMeter.setText(R.string.download_results)

        binding!!.ParameterDialog.setOnClickListener(SettingsClickListener(this, 1))

        binding!!.filterCountGroup.setOnCheckedChangeListener(FilterCountListener(this))
        binding!!.Cancel.setOnClickListener(SettingsClickListener(this, 2))
        binding!!.Save.setOnClickListener(SettingsClickListener(this, 3))

        // Set the corresponding RadioButton
        when (AppState.getFilterCount(requireContext())) {
            1 -> {
                binding!!.oneFilterButton.isChecked = true
            }
            2 -> {
                binding!!.twoFiltersButton.isChecked = true
            }
            3 -> {
                binding!!.threeFiltersButton.isChecked = true
            }
            4 -> {
                binding!!.fourFiltersButton.isChecked = true
            }
        }

        // Log the view
        (requireActivity().application as AnalyticsApplication).getFirebaseAnalytics().logScreen(
            Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, screenName)
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SCREEN")
            }
        )
    }

    // Returns how many options are turned on
    fun countCheckedOptions() = mutableListOf(AppState.isNdFilterEnabled(requireContext()), AppState.isMeasurementUnitEnabled(requireContext()), AppState.isInfinityFocusEnabled(requireContext()), AppState.isGnAutofocusEnabled(requireContext())).count { it }

    /**
     * The bound views are passed to SettingsBinding by position, so the order of the arguments
     * below must match its constructor.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout and bind its views
        val view = inflater.inflate(R.layout.settings, container, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // This card is looked up only to enforce that it exists; the result is not kept.
        ViewBindings.findChildViewById<View>(view, R.id.about_card) as CardView? ?: missingView(R.id.about_card)
        val button1 = ViewBindings.findChildViewById<View>(view, R.id.cancel) as Button? ?: missingView(R.id.cancel)
        val button2 = ViewBindings.findChildViewById<View>(view, R.id.distance_glass) as Button? ?: missingView(R.id.distance_glass)
        val button3 = ViewBindings.findChildViewById<View>(view, R.id.download_results) as Button? ?: missingView(R.id.download_results)
        val button4 = ViewBindings.findChildViewById<View>(view, R.id.parameter_dialog) as Button? ?: missingView(R.id.parameter_dialog)
        val button5 = ViewBindings.findChildViewById<View>(view, R.id.pixels_per_meter) as Button? ?: missingView(R.id.pixels_per_meter)
        val checkBox1 = ViewBindings.findChildViewById<View>(view, R.id.gn_autofocus_cb) as CheckBox? ?: missingView(R.id.gn_autofocus_cb)
        val cardView = ViewBindings.findChildViewById<View>(view, R.id.res_default) as CardView? ?: missingView(R.id.res_default)
        val checkBox2 = ViewBindings.findChildViewById<View>(view, R.id.infinity_focus_cb) as CheckBox? ?: missingView(R.id.infinity_focus_cb)
        val button6 = ViewBindings.findChildViewById<View>(view, R.id.save) as Button? ?: missingView(R.id.save)
        val radioGroup = ViewBindings.findChildViewById<View>(view, R.id.filter_count) as RadioGroup? ?: missingView(R.id.filter_count)
        val checkBox3 = ViewBindings.findChildViewById<View>(view, R.id.measurement_unit_cb) as CheckBox? ?: missingView(R.id.measurement_unit_cb)
        val button7 = ViewBindings.findChildViewById<View>(view, R.id.settings_button) as Button? ?: missingView(R.id.settings_button)
        val radioButton1 = ViewBindings.findChildViewById<View>(view, R.id.parallel_rb) as AppCompatRadioButton? ?: missingView(R.id.parallel_rb)
        val radioButton2 = ViewBindings.findChildViewById<View>(view, R.id.bubble_rb) as AppCompatRadioButton? ?: missingView(R.id.bubble_rb)
        val radioButton3 = ViewBindings.findChildViewById<View>(view, R.id.universal_rb) as AppCompatRadioButton? ?: missingView(R.id.universal_rb)
        val radioButton4 = ViewBindings.findChildViewById<View>(view, R.id.photo_tools_rb) as AppCompatRadioButton? ?: missingView(R.id.photo_tools_rb)
        val imageButton = ViewBindings.findChildViewById<View>(view, R.id.stack_size_button) as ImageButton? ?: missingView(R.id.stack_size_button)
        val button8 = ViewBindings.findChildViewById<View>(view, R.id.spare_button) as Button? ?: missingView(R.id.spare_button)
        val checkBox4 = ViewBindings.findChildViewById<View>(view, R.id.nd_filter_cb) as CheckBox? ?: missingView(R.id.nd_filter_cb)
        // The layout's root must be a NestedScrollView, or this cast throws.
        val root = view as NestedScrollView
        binding = SettingsBinding(
            root,
            button1, button2, button3, button4,
            button5, checkBox1, cardView, checkBox2, button6,
            radioGroup, checkBox3, button7, radioButton1, radioButton2,
            radioButton3, radioButton4, imageButton, button8,
            checkBox4
        )
        return root
    }
}
