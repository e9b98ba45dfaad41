/*
 * Robolectric tests that drive the Settings screen inside MainActivity and check what each control
 * leaves behind. Each test starts from cleared settings preferences. The column and filter-count
 * choices are checked in storage and then on the second calculator. The action buttons are checked
 * through the intents they start. Clear-all is checked on both dialog answers. Language and theme
 * choices are checked by building a new MainActivity from the restart intent that the choice
 * starts.
 */
package com.welberio.ndcalculator

import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.controls.NdCalculatorFragment2
import app.screens.SettingsFragment
import com.welberio.ndcalculator.ui.MainActivity
import com.welberio.ndcalculator.ui.ShutterSpeedsListActivity
import data.ItemRegistry
import model.CalcItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun firstRun() {
        // commit() writes synchronously, so MainActivity only ever reads preferences that are
        // already empty; this makes each test start as a first run.
        settings().edit().clear().commit()
    }

    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        val main = startMain(R.id.settings).get()
        // screen() returns whatever fragment sits in the container, so the cast throws if Settings
        // is not what startMain opened.
        return main to main.screen() as SettingsFragment
    }

    /**
     * The cast throws if the newest dialog is not an AlertDialog, for example a plain Dialog from
     * another screen.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun columnsAndFilterCountAreSavedAndTheCalculatorFollows() {
        // Optical density and ND number are hidden before the screen opens, so the checkboxes must
        // read stored values; stops and filter factor are unset and show as checked.
        settings().edit().putBoolean("OPT_DEN_VISIBLE", false).putBoolean("ND1_VISIBLE", false).commit()
        val (main, fragment) = openSettings()
        val binding = fragment.binding!!
        assertEquals(listOf(true, true, false, false), listOf(binding.stopsCheckBox, binding.filterFactorCheckBox, binding.opticalDensityCheckBox, binding.ndNumberCheckBox).map { it.isChecked })
        // NUMBER_OF_FILTERS was cleared, yet the two-filter button is checked, so two filters is
        // the state with nothing stored.
        assertTrue(binding.twoFiltersButton.isChecked)
        binding.filterFactorCheckBox.performClick()
        // The default passed is true, so this fails unless false was actually written.
        assertFalse(settings().getBoolean("FFACTOR_VISIBLE", true))
        // the last column stays, with a toast
        binding.stopsCheckBox.performClick()
        // Filter factor, optical density and ND number are now all off, so stops is the only
        // visible column and unchecking it is refused.
        assertTrue(binding.stopsCheckBox.isChecked)
        // Both the box and the app's own visibility check still report stops as visible.
        assertTrue(state.AppState.isStopsVisible(main))
        assertEquals("At least one column must stay visible", ShadowToast.getTextOfLatestToast())
        binding.threeFiltersButton.performClick()
        // The default 0 makes a missing write fail.
        assertEquals(3, settings().getInt("NUMBER_OF_FILTERS", 0))

        // After three filters and no filter factor were chosen, the second calculator hides the
        // filter-factor spinner, shows row 3 and hides row 4.
        main.navigate(R.id.ndCalculator2)
        val calculator = (main.screen() as NdCalculatorFragment2).binding!!
        assertEquals(View.GONE, calculator.row1.filterFactorNumSpinner.visibility)
        assertEquals(View.VISIBLE, calculator.row3.row.visibility)
        assertEquals(View.GONE, calculator.row4.row.visibility)
    }

    @Test
    fun actionButtonsStartTheirIntents() {
        val (main, fragment) = openSettings()
        val binding = fragment.binding!!
        // The shadow queues started activities, and nextStartedActivity takes them in order, so
        // each click must be followed by its own read.
        val started = shadowOf(main)
        binding.feedbackButton.performClick()
        val chooser = started.nextStartedActivity
        // Feedback starts a chooser, and the mail intent sits inside it as EXTRA_INTENT; the check
        // reads the address part of that inner intent's data.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("feedback@example.com", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.data!!.schemeSpecificPart)
        binding.shutterSpeedsButton.performClick()
        assertEquals(ShutterSpeedsListActivity::class.java.name, started.nextStartedActivity.component!!.className)
        binding.notificationsButton.performClick()
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started.nextStartedActivity.action)
        // By the time the notification settings open, exactly one notification channel exists.
        assertEquals(1, shadowOf(main.getSystemService(android.app.NotificationManager::class.java)).notificationChannels.size)
        binding.privacyButton.performClick()
        assertEquals("https://apps-privacy-policy.example/home", started.nextStartedActivity.dataString)
        binding.rateCard.performClick()
        assertEquals("market://details?id=com.welberio.ndcalculator", started.nextStartedActivity.dataString)
        binding.proButton.performClick()
        assertEquals("market://details?id=com.welberio.ndcalculator.pro", started.nextStartedActivity.dataString)
    }

    @Test
    fun clearAllAsksAndResetsOnlyOnYes() {
        val (main, fragment) = openSettings()
        // toggle adds "3 sec", which is not among the defaults, so the list now differs from the
        // defaults.
        ItemRegistry.toggle(main, CalcItem("3 sec", 3.0))
        fragment.binding!!.clearAllButton.performClick()
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // idle() runs any posted work, so a reset triggered by "No" would have happened before the
        // check.
        idle()
        assertTrue(ItemRegistry.items.contains(CalcItem("3 sec", 3.0)))
        fragment.binding!!.clearAllButton.performClick()
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The stored file is loaded again and compared as well, so the reset must have been saved
        // and not only applied in memory.
        assertEquals(ItemRegistry.defaults(), ItemRegistry.items)
        assertEquals(ItemRegistry.defaults(), storage.ShutterSpeedLoader.load(main))
    }

    @Test
    fun languageAndThemeAreSavedAndTheActivityRestartsWithThem() {
        // Greek and Green are stored before opening, so both pickers must show a saved value as
        // preselected.
        settings().edit().putString("LANGUAGE", "el").putString("THEME", "Green").commit()
        val (main, fragment) = openSettings()
        fragment.binding!!.languageButton.performClick()
        // the saved code preselects its name
        assertEquals(6, latestDialog().listView.checkedItemPosition)
        // In this test, index 5 is German; picking it saves "de", finishes the activity and starts
        // a new MainActivity.
        latestDialog().listView.performItemClick(null, 5, 5)
        assertEquals("de", settings().getString("LANGUAGE", null))
        assertTrue(main.isFinishing)
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restarted activity is built from the very intent that was started, and its
        // configuration must carry German.
        val again = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertEquals("de", again.resources.configuration.locales[0].language)

        val themes = (again.screen() as SettingsFragment).binding!!
        themes.themeButton.performClick()
        // Index 2 is the stored Green theme and index 1 is Blue, as the two checks around the
        // click show.
        assertEquals(2, latestDialog().listView.checkedItemPosition)
        latestDialog().listView.performItemClick(null, 1, 1)
        assertEquals("Blue", settings().getString("THEME", null))
        val themed = Robolectric.buildActivity(MainActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        val color = TypedValue()
        themed.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, color, true)
        // colorPrimary in the restarted activity's theme must resolve to the value this test
        // expects from the Blue theme.
        assertEquals(0xFF1565C0.toInt(), color.data)
    }
}
