/*
 * Saves the filter count chosen in the settings radio group. The checked button's id is matched
 * against the four buttons in the fragment binding, and the resulting value from 1 to 4 is written
 * to the app settings preferences.
 */
package app.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

public final class FilterCountListener implements RadioGroup.OnCheckedChangeListener {

    public final SettingsFragment settingsFragment;

    public FilterCountListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingsFragment settingsFragment = this.settingsFragment;
        Context context = settingsFragment.requireContext();
        // Reads the selection from the bound group rather than from the checkedId argument.
        int selectedCount = settingsFragment.binding.filterCountGroup.getCheckedRadioButtonId();
        int num;
        if (selectedCount == settingsFragment.binding.oneFilterButton.getId()) {
            num = 1;
        } else if (selectedCount == settingsFragment.binding.twoFiltersButton.getId()) {
            num = 2;
        } else if (selectedCount == settingsFragment.binding.threeFiltersButton.getId()) {
            num = 3;
        } else if (selectedCount == settingsFragment.binding.fourFiltersButton.getId()) {
            num = 4;
        } else {
            // When no button matches, for example -1 after the group is cleared, the value 2 is
            // stored.
            num = 2;
        }

        SharedPreferences.Editor prefsEditor = context.getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE).edit();
        String message = "Save num of filters=" + num;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        prefsEditor.putInt("NUMBER_OF_FILTERS", num);
        // apply writes in the background, so a read right after sees the new value in memory while
        // the file may lag behind.
        prefsEditor.apply();
    }
}
