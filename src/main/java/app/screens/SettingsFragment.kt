/*
 * Builds the settings screen's view binding by hand. In onViewCreated it restores four option
 * check boxes and the filter-count radio button from AppState, and it wires the buttons, rate
 * card, check boxes and radio group to listener objects that receive this fragment and, for most
 * of them, an integer code. countCheckedOptions reads the same four AppState flags again to count
 * how many are on. The binding is set in onCreateView, dereferenced with !! in onViewCreated and
 * cleared in onDestroyView, so those calls must come in that order.
 */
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
    @JvmField
    var binding: SettingsBinding? = null

    // The name for analytics purposes
    val screenName: String = "Settings"

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // region ___View Listeners___
        binding!!.feedbackButton.setOnClickListener(SettingsClickListener(this, 0))
        binding!!.proButton.setOnClickListener(SettingsClickListener(this, 4))
        binding!!.rateCard.setOnClickListener(SettingsClickListener(this, 5))
        binding!!.languageButton.setOnClickListener(SettingsClickListener(this, 6))
        binding!!.privacyButton.setOnClickListener(SettingsClickListener(this, 7))
        binding!!.themeButton.setOnClickListener(SettingsClickListener(this, 8))
        // Restore the saved check box states
        binding!!.stopsCheckBox.isChecked = AppState.isStopsVisible(requireContext())
        binding!!.filterFactorCheckBox.isChecked = AppState.isFilterFactorVisible(requireContext())
        binding!!.opticalDensityCheckBox.isChecked = AppState.isOpticalDensityVisible(requireContext())
        binding!!.ndNumberCheckBox.isChecked = AppState.isNdNumberVisible(requireContext())

        // Check codes 0 to 3 follow the same order (stops, filter factor, optical density, ND
        // number) as the flags counted in countCheckedOptions, which returns 2 when, for example,
        // only stops and ND number are on.
        binding!!.stopsCheckBox.setOnCheckedChangeListener(SettingsCheckListener(this, 0))
        binding!!.filterFactorCheckBox.setOnCheckedChangeListener(SettingsCheckListener(this, 1))
        binding!!.opticalDensityCheckBox.setOnCheckedChangeListener(SettingsCheckListener(this, 2))
        binding!!.ndNumberCheckBox.setOnCheckedChangeListener(SettingsCheckListener(this, 3))

        // endregion View Listeners

        binding!!.proButton.isEnabled = true
        binding!!.proButton.setText(R.string.get_pro)

        binding!!.shutterSpeedsButton.setOnClickListener(SettingsClickListener(this, 1))

        // Attached before the saved count is applied below, so checking the matching radio button
        // there is also reported to this listener through the RadioGroup.
        binding!!.filterCountGroup.setOnCheckedChangeListener(FilterCountListener(this))
        binding!!.clearAllButton.setOnClickListener(SettingsClickListener(this, 2))
        binding!!.notificationsButton.setOnClickListener(SettingsClickListener(this, 3))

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
                // ITEM_ID carries "Settings"; requireActivity just above throws
                // IllegalStateException if the fragment is detached.
                putString(FirebaseAnalytics.Param.ITEM_ID, screenName)
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SCREEN")
            }
        )
    }

    // Returns how many options are turned on
    fun countCheckedOptions() = mutableListOf(AppState.isStopsVisible(requireContext()), AppState.isFilterFactorVisible(requireContext()), AppState.isOpticalDensityVisible(requireContext()), AppState.isNdNumberVisible(requireContext())).count { it }

    /**
     * Each required view is looked up by ID and cast to its expected widget type; a missing ID
     * throws NullPointerException naming the resource, and a view of another type throws
     * ClassCastException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout and bind its views
        val view = inflater.inflate(R.layout.settings, container, false)
        // The Nothing return type lets it end each ?: expression, so every val below is non-null.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The columns card is only checked for presence; its reference is not kept in the binding.
        ViewBindings.findChildViewById<View>(view, R.id.columns_card) as CardView? ?: missingView(R.id.columns_card)
        val clearAllButton = ViewBindings.findChildViewById<View>(view, R.id.clear_all_button) as Button? ?: missingView(R.id.clear_all_button)
        val feedbackButton = ViewBindings.findChildViewById<View>(view, R.id.feedback_button) as Button? ?: missingView(R.id.feedback_button)
        val privacyButton = ViewBindings.findChildViewById<View>(view, R.id.privacy_button) as Button? ?: missingView(R.id.privacy_button)
        val shutterSpeedsButton = ViewBindings.findChildViewById<View>(view, R.id.shutter_speeds_button) as Button? ?: missingView(R.id.shutter_speeds_button)
        val proButton = ViewBindings.findChildViewById<View>(view, R.id.pro_button) as Button? ?: missingView(R.id.pro_button)
        val ndNumberCheckBox = ViewBindings.findChildViewById<View>(view, R.id.nd_number_cb) as CheckBox? ?: missingView(R.id.nd_number_cb)
        val rateCard = ViewBindings.findChildViewById<View>(view, R.id.rate_card) as CardView? ?: missingView(R.id.rate_card)
        val opticalDensityCheckBox = ViewBindings.findChildViewById<View>(view, R.id.optical_density_cb) as CheckBox? ?: missingView(R.id.optical_density_cb)
        val notificationsButton = ViewBindings.findChildViewById<View>(view, R.id.notifications_button) as Button? ?: missingView(R.id.notifications_button)
        val filterCountGroup = ViewBindings.findChildViewById<View>(view, R.id.filter_count) as RadioGroup? ?: missingView(R.id.filter_count)
        val filterFactorCheckBox = ViewBindings.findChildViewById<View>(view, R.id.filter_factor_cb) as CheckBox? ?: missingView(R.id.filter_factor_cb)
        val themeButton = ViewBindings.findChildViewById<View>(view, R.id.theme_button) as Button? ?: missingView(R.id.theme_button)
        val oneFilterButton = ViewBindings.findChildViewById<View>(view, R.id.one_filter_rb) as AppCompatRadioButton? ?: missingView(R.id.one_filter_rb)
        val twoFiltersButton = ViewBindings.findChildViewById<View>(view, R.id.two_filters_rb) as AppCompatRadioButton? ?: missingView(R.id.two_filters_rb)
        val threeFiltersButton = ViewBindings.findChildViewById<View>(view, R.id.three_filters_rb) as AppCompatRadioButton? ?: missingView(R.id.three_filters_rb)
        val fourFiltersButton = ViewBindings.findChildViewById<View>(view, R.id.four_filters_rb) as AppCompatRadioButton? ?: missingView(R.id.four_filters_rb)
        val languageButton = ViewBindings.findChildViewById<View>(view, R.id.language_button) as ImageButton? ?: missingView(R.id.language_button)
        val spareButton = ViewBindings.findChildViewById<View>(view, R.id.spare_button) as Button? ?: missingView(R.id.spare_button)
        val stopsCheckBox = ViewBindings.findChildViewById<View>(view, R.id.stops_cb) as CheckBox? ?: missingView(R.id.stops_cb)
        // The layout's root must be a NestedScrollView, or this cast throws ClassCastException.
        val root = view as NestedScrollView
        // The arguments are positional, so their order must match SettingsBinding's constructor;
        // swapping two of the same type, such as two Buttons, would still compile but wire
        // listeners to the wrong widgets.
        binding = SettingsBinding(
            root,
            clearAllButton, feedbackButton, privacyButton, shutterSpeedsButton,
            proButton, ndNumberCheckBox, rateCard, opticalDensityCheckBox, notificationsButton,
            filterCountGroup, filterFactorCheckBox, themeButton, oneFilterButton, twoFiltersButton,
            threeFiltersButton, fourFiltersButton, languageButton, spareButton,
            stopsCheckBox
        )
        return root
    }
}
