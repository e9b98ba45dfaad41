package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.welberio.ndcalculator.ui.ShutterSpeedsListActivity;

import data.ItemRegistry;
import model.CalcItem;
import notifications.NotificationSetup;
import store.StoreLinks;

import java.util.ArrayList;

/**
 * Dispatches settings-screen clicks by actionType: 0 email, 1 shutter-speed list, 2 clear-all
 * dialog, 3 notification settings, 4 and 5 store entries, 6 language, 7 browser page, anything
 * else theme.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final int actionType;
    public final SettingsFragment settingsFragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int actionType) {
        this.actionType = actionType;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Java matches cases by value, not position, so the default placed mid-switch still
        // catches only types outside 0 to 7.
        switch (actionType) {
            case 6: {
                D4.h.e(settingsFragment, "this$0");
                Context context = settingsFragment.M();
                String[] languagesArray = context.getResources().getStringArray(2130903043);
                D4.h.d(languagesArray, "getStringArray(...)");
                D3.m_2 languageDialog = new D3.m_2(context);
                String dialogTitle = context.getResources().getString(2131951677);
                g.b_2 alertController = (g.b_2) languageDialog.v;
                alertController.d = dialogTitle;
                SharedPreferences prefs = context.getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE);
                String currentLang = prefs.getString("LANGUAGE", "en");
                int selectedItem = 0;
                // A missing or null stored language falls back to en.
                if (currentLang == null) currentLang = "en";
                String[] languagesList = settingsFragment.M().getResources().getStringArray(2130903043);
                D4.h.d(languagesList, "getStringArray(...)");
                // Codes map to the English names used in the language string array. This table and
                // the reverse one in LanguageDialogListener must stay in step.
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

                // Preselection falls back to index 0 when no entry matches, for example an
                // unlisted stored code that stays untranslated.
                for (int i = 0; i < languagesList.length; ++i) {
                    if (D4.h.a(languagesList[i], currentLang)) {
                        selectedItem = i;
                        break;
                    }
                }
                CharSequence[] languagesArrayCopy = languagesArray;
                LanguageDialogListener dialogListener = new LanguageDialogListener(languagesArray, context, settingsFragment);
                    alertController.m = languagesArrayCopy;
                    alertController.o = dialogListener;
                alertController.q = selectedItem;
                alertController.p = true;
                languageDialog.f().show();
                return;
            }
            case 7: {
                D4.h.e(settingsFragment, "this$0");
                Context context = settingsFragment.M();
                // Any failure to open the page, such as no app being able to handle it, is ignored
                // silently.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://apps-privacy-policy.example/home"));
                    context.startActivity(intent);
                } catch (Exception exc) {}
                return;
            }
            default: {
                D4.h.e(settingsFragment, "this$0");
                Context context = settingsFragment.M();
                String[] themesArray = context.getResources().getStringArray(2130903052);
                D4.h.d(themesArray, "getStringArray(...)");
                D3.m_2 themeDialog = new D3.m_2(context);
                String dialogTitle = context.getResources().getString(2131951680);
                g.b_2 alertController = (g.b_2) themeDialog.v;
                alertController.d = dialogTitle;
                SharedPreferences prefs = settingsFragment.M().getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE);
                String currentTheme = prefs.getString("THEME", "Purple");
                String[] themesList = settingsFragment.M().getResources().getStringArray(2130903052);
                D4.h.d(themesList, "getStringArray(...)");
                // Themes are stored as their display strings, so renaming an array entry stops the
                // stored value from preselecting. No match leaves index 0.
                int selectedItem = 0;
                for (int i = 0; i < themesList.length; ++i) {
                    if (D4.h.a(themesList[i], currentTheme)) {
                        selectedItem = i;
                        break;
                    }
                }
                CharSequence[] themesArrayCopy = themesArray;
                ThemeDialogListener dialogListener = new ThemeDialogListener(themesArray, settingsFragment);
                    alertController.m = themesArrayCopy;
                    alertController.o = dialogListener;
                alertController.q = selectedItem;
                alertController.p = true;
                themeDialog.f().show();
                return;
            }
            case 5: {
                D4.h.e(settingsFragment, "this$0");
                // Store entries are chosen by key: CURRENT here, PRO for type 4.
                StoreLinks.open(settingsFragment.M(), "CURRENT", null);
                return;
            }
            case 4: {
                D4.h.e(settingsFragment, "this$0");
                StoreLinks.open(settingsFragment.M(), "PRO", null);
                return;
            }
            case 3: {
                D4.h.e(settingsFragment, "this$0");
                Context context = settingsFragment.M();
                // Preparation errors are only printed, so the notification settings screen still
                // opens.
                try {
                    NotificationSetup.prepare(context);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // EXTRA_APP_PACKAGE covers current platform versions; app_package and app_uid
                // cover older versions that read those keys.
                intent.putExtra("android.provider.extra.APP_PACKAGE", settingsFragment.M().getPackageName());
                intent.putExtra("app_package", settingsFragment.M().getPackageName());
                intent.putExtra("app_uid", settingsFragment.M().getApplicationInfo().uid);
                settingsFragment.M().startActivity(intent);
                return;
            }
            case 2: {
                D4.h.e(settingsFragment, "this$0");
                Context context = settingsFragment.M();
                D3.m_2 clearAllDialog = new D3.m_2(context);
                String dialogMessage = settingsFragment.n(2131951656);
                g.b_2 alertController = (g.b_2) clearAllDialog.v;
                alertController.f = dialogMessage;
                alertController.k = false;
                // Confirm uses type 1, which resets ItemRegistry. Cancel uses type 1, which
                // cancels the dialog.
                DialogActionListener actionListener = new DialogActionListener(context, 1);
                alertController.g = alertController.a.getText(2131951951);
                alertController.h = actionListener;
                DialogCancelListener cancelListener = new DialogCancelListener(1);
                alertController.i = alertController.a.getText(2131951873);
                alertController.j = cancelListener;
                clearAllDialog.f().show();

                ArrayList<CalcItem> list = ItemRegistry.shutterSpeeds;
                ItemRegistry.reset(settingsFragment.M());
                return;
            }
            case 1: {
                D4.h.e(settingsFragment, "this$0");
                int index = ShutterSpeedsListActivity.DEFAULT_INDEX;
                Activity activity = settingsFragment.L();
                // Started from the hosting activity returned by L(), not from the fragment.
                activity.startActivity(new Intent(activity, ShutterSpeedsListActivity.class));
                return;
            }
            case 0: {
                D4.h.e(settingsFragment, "this$0");
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", settingsFragment.n(2131951857), null));
                intent.putExtra("android.intent.extra.SUBJECT", settingsFragment.n(2131951654));
                // SENDTO with a mailto URI limits the choice to mail handlers, and the chooser
                // lets the user pick one.
                Intent emailIntent = Intent.createChooser(intent, "Choose an Email client :");
                settingsFragment.Q(emailIntent);
                return;
            }
        }
    }
}
