/*
 * Dispatches clicks on the settings screen by actionType. Type 0 opens an email chooser for
 * feedback, 1 opens the shutter speed list, 2 asks before clearing all items and 3 opens the
 * system notification settings. Types 4 and 5 hand a store target to StoreLinks.open, 6 shows the
 * language picker, 7 opens the privacy policy page, and any other value shows the theme picker.
 * Both pickers preselect the stored preference and hand the same string array to their dialog
 * listener, which saves the choice and restarts the activity.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.welberio.ndcalculator.R;
import com.welberio.ndcalculator.ui.ShutterSpeedsListActivity;

import data.ItemRegistry;
import model.CalcItem;
import notifications.NotificationSetup;
import store.StoreLinks;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;

public final class SettingsClickListener implements View.OnClickListener {

    public final int actionType;
    public final SettingsFragment settingsFragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int actionType) {
        this.actionType = actionType;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 6: {
                Context context = settingsFragment.requireContext();
                String[] languagesArray = context.getResources().getStringArray(R.array.languages);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(languagesArray, "getStringArray(...)");
                AlertDialog.Builder languageDialog = new AlertDialog.Builder(context);
                String dialogTitle = context.getResources().getString(R.string.choose_language);
                languageDialog.setTitle(dialogTitle);
                SharedPreferences prefs = context.getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE);
                // LANGUAGE holds a two-letter code and defaults to en, while the array lists
                // English names, so the code is mapped to a name before the search.
                String currentLang = prefs.getString("LANGUAGE", "en");
                int selectedItem = 0;
                if (currentLang == null) currentLang = "en";
                String[] languagesList = settingsFragment.requireContext().getResources().getStringArray(R.array.languages);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(languagesList, "getStringArray(...)");
                // This is the reverse of the name-to-code switch in LanguageDialogListener; a code
                // not listed stays unchanged, matches no name and leaves selectedItem at 0.
                switch (currentLang) {
                    case "ar":
                        currentLang = "Arabic";
                        break;
                    case "de":
                        currentLang = "German";
                        break;
                    case "el":
                        currentLang = "Greek";
                        break;
                    case "en":
                        currentLang = "English";
                        break;
                    case "es":
                        currentLang = "Spanish";
                        break;
                    case "fr":
                        currentLang = "French";
                        break;
                    case "hi":
                        currentLang = "Hindi";
                        break;
                    case "it":
                        currentLang = "Italian";
                        break;
                    case "ko":
                        currentLang = "Korean";
                        break;
                    case "nl":
                        currentLang = "Dutch";
                        break;
                    case "pl":
                        currentLang = "Polish";
                        break;
                    case "pt":
                        currentLang = "Portuguese";
                        break;
                    case "ru":
                        currentLang = "Russian";
                        break;
                    case "sv":
                        currentLang = "Swedish";
                        break;
                    case "zh":
                        currentLang = "Chinese";
                        break;
                }

                // A linear search for the first exact match: a stored fr becomes French, and its
                // index in the array becomes the checked row; with no match, the first row stays
                // checked.
                for (int i = 0; i < languagesList.length; ++i) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(languagesList[i], currentLang)) {
                        selectedItem = i;
                        break;
                    }
                }
                // Java array covariance lets the String array be passed where CharSequence items
                // are required, without copying.
                CharSequence[] languagesArrayCopy = languagesArray;
                // The listener gets the same array the rows come from, so its which index points
                // at the tapped name.
                LanguageDialogListener dialogListener = new LanguageDialogListener(languagesArray, context, settingsFragment);
                languageDialog.setSingleChoiceItems(languagesArrayCopy, selectedItem, dialogListener);
                // The tap itself is handled later in LanguageDialogListener, which saves the
                // language and restarts the activity.
                languageDialog.create().show();
                return;
            }
            case 7: {
                Context context = settingsFragment.requireContext();
                try {
                    // Opens the privacy policy page in whatever app handles the view intent; any
                    // exception, such as no app being available, is swallowed and the click does
                    // nothing.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://apps-privacy-policy.example/home"));
                    context.startActivity(intent);
                } catch (Exception exc) {}
                return;
            }
            default: {
                Context context = settingsFragment.requireContext();
                String[] themesArray = context.getResources().getStringArray(R.array.themes);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(themesArray, "getStringArray(...)");
                AlertDialog.Builder themeDialog = new AlertDialog.Builder(context);
                String dialogTitle = context.getResources().getString(R.string.choose_theme);
                themeDialog.setTitle(dialogTitle);
                SharedPreferences prefs = settingsFragment.requireContext().getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE);
                // Themes are stored by their display string, as ThemeDialogListener saves them, so
                // no mapping is needed; a missing THEME reads as Purple, and the search below
                // works as it does for languages.
                String currentTheme = prefs.getString("THEME", "Purple");
                String[] themesList = settingsFragment.requireContext().getResources().getStringArray(R.array.themes);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(themesList, "getStringArray(...)");
                int selectedItem = 0;
                for (int i = 0; i < themesList.length; ++i) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(themesList[i], currentTheme)) {
                        selectedItem = i;
                        break;
                    }
                }
                CharSequence[] themesArrayCopy = themesArray;
                // ThemeDialogListener receives the themes array for the same index lookup.
                ThemeDialogListener dialogListener = new ThemeDialogListener(themesArray, settingsFragment);
                themeDialog.setSingleChoiceItems(themesArrayCopy, selectedItem, dialogListener);
                themeDialog.create().show();
                return;
            }
            case 5: {
                // Cases 4 and 5 differ only in the target string passed to StoreLinks.open.
                StoreLinks.open(settingsFragment.requireContext(), "CURRENT", null);
                return;
            }
            case 4: {
                StoreLinks.open(settingsFragment.requireContext(), "PRO", null);
                return;
            }
            case 3: {
                Context context = settingsFragment.requireContext();
                try {
                    // A failure while preparing notifications is printed and does not stop the
                    // settings screen from opening.
                    NotificationSetup.prepare(context);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                Intent intent = new Intent();
                // The intent carries both the platform extra for the package and the older
                // app_package and app_uid extras, so the app's notification page opens across
                // Android versions.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", settingsFragment.requireContext().getPackageName());
                intent.putExtra("app_package", settingsFragment.requireContext().getPackageName());
                intent.putExtra("app_uid", settingsFragment.requireContext().getApplicationInfo().uid);
                settingsFragment.requireContext().startActivity(intent);
                return;
            }
            case 2: {
                Context context = settingsFragment.requireContext();
                AlertDialog.Builder clearAllDialog = new AlertDialog.Builder(context);
                String dialogMessage = settingsFragment.getString(R.string.clear_all_message);
                clearAllDialog.setMessage(dialogMessage);
                // The dialog is not cancelable and closes only through its buttons: yes resets
                // ItemRegistry through DialogActionListener type 1, and no cancels through
                // DialogCancelListener type 1.
                clearAllDialog.setCancelable(false);
                DialogActionListener actionListener = new DialogActionListener(context, 1);
                clearAllDialog.setPositiveButton(R.string.yes, actionListener);
                DialogCancelListener cancelListener = new DialogCancelListener(1);
                clearAllDialog.setNegativeButton(R.string.no, cancelListener);
                clearAllDialog.create().show();
                return;
            }
            case 1: {
                int index = ShutterSpeedsListActivity.DEFAULT_INDEX;
                Activity activity = settingsFragment.requireActivity();
                // Started from the fragment's activity, so the list opens as a new screen on top
                // of it.
                activity.startActivity(new Intent(activity, ShutterSpeedsListActivity.class));
                return;
            }
            case 0: {
                // A mailto with the feedback address and the app name as subject limits the
                // chooser to apps that handle email.
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", settingsFragment.getString(R.string.feedback_email), null));
                intent.putExtra("android.intent.extra.SUBJECT", settingsFragment.getString(R.string.app_name));
                Intent emailIntent = Intent.createChooser(intent, "Choose an Email client :");
                settingsFragment.startActivity(emailIntent);
                return;
            }
        }
    }
}
