/*
 * Saves the theme picked in the settings theme dialog as its display string under THEME. It then
 * restarts the hosting activity so the activity is created again with the new theme.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ThemeDialogListener implements DialogInterface.OnClickListener {

    public final String[] themes;
    public final SettingsFragment settingsFragment;

    public ThemeDialogListener(String[] themes, SettingsFragment settingsFragment) {
        this.themes = themes;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] themesArray = this.themes;
        SettingsFragment settingsFragment = this.settingsFragment;
        String theme = themesArray[which];
        Context context = settingsFragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(theme);
        SharedPreferences.Editor prefsEditor = context.getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE).edit();
        // The string is stored as shown, so SettingsClickListener can preselect it by exact
        // comparison with the same array.
        prefsEditor.putString("THEME", theme);
        prefsEditor.apply();
        Activity hostingActivity = settingsFragment.requireActivity();
        // Finishing and then starting the activity's own intent replaces the screen;
        // requireActivity still works because the fragment is not detached yet.
        hostingActivity.finish();
        settingsFragment.startActivity(settingsFragment.requireActivity().getIntent());
        dialog.dismiss();
    }
}
