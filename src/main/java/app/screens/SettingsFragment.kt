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
        val view = inflater.inflate(2131558535, container, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // This card is looked up only to enforce that it exists; the result is not kept.
        ViewBindings.findChildViewById<View>(view, 2131361881) as CardView? ?: missingView(2131361881)
        val button1 = ViewBindings.findChildViewById<View>(view, 2131361923) as Button? ?: missingView(2131361923)
        val button2 = ViewBindings.findChildViewById<View>(view, 2131361938) as Button? ?: missingView(2131361938)
        val button3 = ViewBindings.findChildViewById<View>(view, 2131361939) as Button? ?: missingView(2131361939)
        val button4 = ViewBindings.findChildViewById<View>(view, 2131361940) as Button? ?: missingView(2131361940)
        val button5 = ViewBindings.findChildViewById<View>(view, 2131362012) as Button? ?: missingView(2131362012)
        val checkBox1 = ViewBindings.findChildViewById<View>(view, 2131362033) as CheckBox? ?: missingView(2131362033)
        val cardView = ViewBindings.findChildViewById<View>(view, 2131362050) as CardView? ?: missingView(2131362050)
        val checkBox2 = ViewBindings.findChildViewById<View>(view, 2131362198) as CheckBox? ?: missingView(2131362198)
        val button6 = ViewBindings.findChildViewById<View>(view, 2131362224) as Button? ?: missingView(2131362224)
        val radioGroup = ViewBindings.findChildViewById<View>(view, 2131362232) as RadioGroup? ?: missingView(2131362232)
        val checkBox3 = ViewBindings.findChildViewById<View>(view, 2131362253) as CheckBox? ?: missingView(2131362253)
        val button7 = ViewBindings.findChildViewById<View>(view, 2131362283) as Button? ?: missingView(2131362283)
        val radioButton1 = ViewBindings.findChildViewById<View>(view, 2131362288) as AppCompatRadioButton? ?: missingView(2131362288)
        val radioButton2 = ViewBindings.findChildViewById<View>(view, 2131362289) as AppCompatRadioButton? ?: missingView(2131362289)
        val radioButton3 = ViewBindings.findChildViewById<View>(view, 2131362290) as AppCompatRadioButton? ?: missingView(2131362290)
        val radioButton4 = ViewBindings.findChildViewById<View>(view, 2131362291) as AppCompatRadioButton? ?: missingView(2131362291)
        val imageButton = ViewBindings.findChildViewById<View>(view, 2131362292) as ImageButton? ?: missingView(2131362292)
        val button8 = ViewBindings.findChildViewById<View>(view, 2131362297) as Button? ?: missingView(2131362297)
        val checkBox4 = ViewBindings.findChildViewById<View>(view, 2131362397) as CheckBox? ?: missingView(2131362397)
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
