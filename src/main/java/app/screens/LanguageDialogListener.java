/*
 * Applies a language picked in the settings language dialog. onClick maps the chosen entry's
 * English name to a two-letter code, passes it to LocaleManager.setLocale and restarts the hosting
 * activity so the screen reloads. The names here are the reverse of the code-to-name switch in
 * SettingsClickListener, which preselects the current entry, so the two lists must be changed
 * together.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import locale.LocaleManager;

public final class LanguageDialogListener implements DialogInterface.OnClickListener {

    public final String[] languages;
    public final Context context;
    public final SettingsFragment settingsFragment;

    public LanguageDialogListener(String[] languages, Context context, SettingsFragment settingsFragment) {
        this.languages = languages;
        this.context = context;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] languagesArray = this.languages;
        Context context = this.context;
        SettingsFragment settingsFragment = this.settingsFragment;
        // which is the index of the clicked row; SettingsClickListener builds the dialog from this
        // same array, so the index matches what was shown.
        String language = languagesArray[which];
        kotlin.jvm.internal.Intrinsics.checkNotNull(language);
        String languageCode;
        // This is a string switch: the hash picks a case and equals confirms it, so a different
        // name with a colliding hash still falls to en. For example "Polish" gives pl, while any
        // name not in this list reaches default and gives en.
        switch (language.hashCode()) {
            case 1969163468:
                if (language.equals("Arabic")) {
                    languageCode = "ar";
                    break;
                }
                languageCode = "en";
                break;
            case -1898802383:
                if (language.equals("Polish")) {
                    languageCode = "pl";
                    break;
                }
                languageCode = "en";
                break;
            case -1883983667:
                if (language.equals("Chinese")) {
                    languageCode = "zh";
                    break;
                }
                languageCode = "en";
                break;
            case -1463714219:
                if (language.equals("Portuguese")) {
                    languageCode = "pt";
                    break;
                }
                languageCode = "en";
                break;
            case -1074763917:
                if (language.equals("Russian")) {
                    languageCode = "ru";
                    break;
                }
                languageCode = "en";
                break;
            case -517823520:
                if (language.equals("Italian")) {
                    languageCode = "it";
                    break;
                }
                languageCode = "en";
                break;
            case -347177772:
                if (language.equals("Spanish")) {
                    languageCode = "es";
                    break;
                }
                languageCode = "en";
                break;
            case -143377541:
                if (language.equals("Swedish")) {
                    languageCode = "sv";
                    break;
                }
                languageCode = "en";
                break;
            case 60895824:
                if (language.equals("English")) {
                    languageCode = "en";
                    break;
                }
                languageCode = "en";
                break;
            case 66399624:
                if (language.equals("Dutch")) {
                    languageCode = "nl";
                    break;
                }
                languageCode = "en";
                break;
            case 69066464:
                if (language.equals("Greek")) {
                    languageCode = "el";
                    break;
                }
                languageCode = "en";
                break;
            case 69730482:
                if (language.equals("Hindi")) {
                    languageCode = "hi";
                    break;
                }
                languageCode = "en";
                break;
            case 2112439738:
                if (language.equals("French")) {
                    languageCode = "fr";
                    break;
                }
                languageCode = "en";
                break;
            case 2129449382:
                if (language.equals("German")) {
                    languageCode = "de";
                    break;
                }
                languageCode = "en";
                break;
            case -2041773788:
                if (language.equals("Korean")) {
                    languageCode = "ko";
                    break;
                }
                languageCode = "en";
                break;
            default:
                languageCode = "en";
        }

        // The locale is set before the restart so it is in place when the activity is created
        // again.
        LocaleManager.setLocale(context, languageCode, true);
        Activity hostingActivity = settingsFragment.requireActivity();
        // finish does not detach the fragment at once, so requireActivity still returns the same
        // activity for the relaunch intent below.
        hostingActivity.finish();
        // Starting the activity's own intent brings up a fresh instance of the same screen in
        // place of the finished one.
        settingsFragment.startActivity(settingsFragment.requireActivity().getIntent());
        dialog.dismiss();
    }
}
