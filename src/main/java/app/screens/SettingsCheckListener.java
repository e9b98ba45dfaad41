/*
 * Reacts to checkbox and chip changes on the settings screen. Types 0 to 3 each save one column
 * visibility flag (STOPS_VISIBLE, FFACTOR_VISIBLE, OPT_DEN_VISIBLE or ND1_VISIBLE) to the app
 * settings preferences, using the SettingsFragment held in owner, and refuse to clear the last
 * checked column. Any other type treats owner as a Chip and forwards the event to the listener
 * stored in that chip's private field.
 */
package app.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.material.chip.Chip;
import com.welberio.ndcalculator.R;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int actionType;
    public final Object owner;

    public SettingsCheckListener(Object owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (actionType) {
            default: {
                CompoundButton.OnCheckedChangeListener listener;
                try {
                    // Reads CompoundButton's private listener field from the owner chip by
                    // reflection; if the field is missing or inaccessible, listener stays null and
                    // the event is dropped.
                    java.lang.reflect.Field field = CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
                    field.setAccessible(true);
                    // The Chip cast sits inside the try, but a non-Chip owner throws
                    // ClassCastException, which the catch does not handle.
                    listener = (CompoundButton.OnCheckedChangeListener) field.get((Chip) owner);
                } catch (ReflectiveOperationException e) {
                    listener = null;
                }
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }

                return;
            }
            case 3: {
                // For types 0 to 3, owner must be the SettingsFragment.
                SettingsFragment settingsFragment= (SettingsFragment)owner;
                // Clearing is blocked when countCheckedOptions() reports one or fewer. The toast
                // explains why, and setChecked(true) re-checks the box, which calls this listener
                // again with isChecked true and so saves true for the key.
                if (!isChecked && settingsFragment.countCheckedOptions() <= 1) {
                    Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.one_column_must_stay), Toast.LENGTH_SHORT).show();
                    buttonView.setChecked(true);
                } else {
                    // Otherwise the new state is stored; the same check and write repeat in each
                    // case, with only the key changing.
                    SharedPreferences.Editor prefsEditor = settingsFragment.requireContext().getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE).edit();
                    prefsEditor.putBoolean("ND1_VISIBLE", isChecked);
                    // apply saves asynchronously; the preference reflects the change in memory at
                    // once.
                    prefsEditor.apply();
                }
                return;
            }
            case 0: {
                SettingsFragment settingsFragment= (SettingsFragment)owner;
                if (!isChecked && settingsFragment.countCheckedOptions() <= 1) {
                    Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.one_column_must_stay), Toast.LENGTH_SHORT).show();
                    buttonView.setChecked(true);
                } else {
                    SharedPreferences.Editor prefsEditor = settingsFragment.requireContext().getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE).edit();
                    prefsEditor.putBoolean("STOPS_VISIBLE", isChecked);
                    prefsEditor.apply();
                }
                return;
            }
            case 1: {
                SettingsFragment settingsFragment= (SettingsFragment)owner;
                if (!isChecked && settingsFragment.countCheckedOptions() <= 1) {
                    Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.one_column_must_stay), Toast.LENGTH_SHORT).show();
                    buttonView.setChecked(true);
                } else {
                    SharedPreferences.Editor prefsEditor = settingsFragment.requireContext().getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE).edit();
                    prefsEditor.putBoolean("FFACTOR_VISIBLE", isChecked);
                    prefsEditor.apply();
                }
                return;
            }
            case 2: {
                SettingsFragment settingsFragment= (SettingsFragment)owner;
                if (!isChecked && settingsFragment.countCheckedOptions() <= 1) {
                    Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.one_column_must_stay), Toast.LENGTH_SHORT).show();
                    buttonView.setChecked(true);
                } else {
                    SharedPreferences.Editor prefsEditor = settingsFragment.requireContext().getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE).edit();
                    prefsEditor.putBoolean("OPT_DEN_VISIBLE", isChecked);
                    prefsEditor.apply();
                }
                return;
            }
        }
    }
}
