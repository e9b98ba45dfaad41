/*
 * Drives the calculator screens through their spinners and buttons under Robolectric. It checks
 * the exposure time text, which rows and columns the settings allow, restored positions, and the
 * hand-off to the countdown timer. Each test starts from cleared saved state with one filter
 * shown, unless it changes the settings first.
 */
package com.welberio.ndcalculator

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import app.controls.NdCalculatorFragment
import app.controls.NdCalculatorFragment2
import app.countdown.timer.TimerFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    /**
     * These are positions in the default shutter list: 6 is 1/125 s and 18, the last entry, is 30
     * s, as the assertions below bear out.
     */
    private val shutter125 = 6
    private val shutter30s = 18

    @Before
    fun firstRun() {
        // commit() writes synchronously, so the cleared state is in place before the activity
        // reads it. Without this, a position saved by an earlier test would leak in.
        RuntimeEnvironment.getApplication().getSharedPreferences("SAVED_ND_STATE", 0).edit().clear().commit()
        RuntimeEnvironment.getApplication().getSharedPreferences("SAVED_CT_STATE", 0).edit().clear().commit()
        settings().edit().clear().putInt("NUMBER_OF_FILTERS", 1).commit()
    }

    private fun View.spinner(id: Int) = findViewById<Spinner>(id)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun calculatorMultipliesTheShutterTimeByTheFilter() {
        val main = startMain().get()
        val view = (main.screen() as NdCalculatorFragment).requireView()
        view.spinner(R.id.shutterSpinner).setSelection(shutter125)
        // Filter position 3 is 3 stops, factor 8: 1/125 s x 8 = 1/15.6 s, shown as 1/15 sec.
        view.spinner(R.id.filterSpinner1).setSelection(3)
        assertEquals("1/15 sec", view.text(R.id.ndTimeText))
        // Position 10 is factor 1024: 1/125 x 1024 = 8.19 s, shown as 8.2 s.
        view.spinner(R.id.filterSpinner1).setSelection(10)
        assertEquals("8.2 s", view.text(R.id.ndTimeText))
        // 30 s x 1024 = 30720 s, which is 8 h 32 m 0 s.
        view.spinner(R.id.shutterSpinner).setSelection(shutter30s)
        assertEquals("8 h, 32 m", view.text(R.id.ndTimeText))
        // only the first filter row shows at filter count 1
        assertEquals(View.GONE, view.findViewById<View>(R.id.filterRow2).visibility)

        // the timer button opens the timer with the computed time: 30 s x 1024 = 30720 s
        view.findViewById<View>(R.id.timerButton).performClick()
        idle()
        val timer = main.screen() as TimerFragment
        // The three pickers split that 30720 s into hours, minutes and seconds.
        assertEquals(listOf(8, 32, 0), listOf(timer.binding!!.hoursPicker.value, timer.binding!!.minutesPicker.value, timer.binding!!.secondsPicker.value))
        assertEquals(R.id.timer, state.AppState.selectedItem)
    }

    @Test
    fun stepButtonsStayInRangeAndPositionsSurviveReopening() {
        settings().edit().putInt("NUMBER_OF_FILTERS", 2).commit()
        val main = startMain().get()
        var view = main.screen().requireView()
        // Position 0 is the lower bound, so the minus button leaves it there.
        view.findViewById<View>(R.id.filterMinus1).performClick()
        assertEquals(0, view.spinner(R.id.filterSpinner1).selectedItemPosition)
        view.spinner(R.id.shutterSpinner).setSelection(shutter125)
        // Three plus clicks move filter 1 from 0 to 3 (factor 8), and one click moves filter 2 to
        // 1 (factor 2). That gives 1/125 x 16 = 0.128 s, about 1/7.8.
        repeat(3) { view.findViewById<View>(R.id.filterPlus1).performClick() }
        view.findViewById<View>(R.id.filterPlus2).performClick()
        // two filters multiply: 1/125 s x 8 x 2
        assertEquals("1/7 sec", view.text(R.id.ndTimeText))
        view.findViewById<View>(R.id.shutterPlus).performClick()
        // From position 6 one step gives 7.
        assertEquals(shutter125 + 1, view.spinner(R.id.shutterSpinner).selectedItemPosition)
        // the last shutter speed is the upper bound
        view.spinner(R.id.shutterSpinner).setSelection(shutter30s)
        view.findViewById<View>(R.id.shutterPlus).performClick()
        assertEquals(shutter30s, view.spinner(R.id.shutterSpinner).selectedItemPosition)
        // under a second the timer opens with 10 s
        view.spinner(R.id.shutterSpinner).setSelection(0)
        view.findViewById<View>(R.id.timerButton).performClick()
        idle()
        // Position 0 is 1/8000 s, far under a second.
        assertEquals(10, (main.screen() as TimerFragment).binding!!.secondsPicker.value)

        // Navigating back must restore the last positions set above: shutter 0, filter 1 at 3,
        // filter 2 at 1.
        main.navigate(R.id.ndCalculator)
        view = main.screen().requireView()
        assertEquals(listOf(0, 3, 1), listOf(R.id.shutterSpinner, R.id.filterSpinner1, R.id.filterSpinner2).map { view.spinner(it).selectedItemPosition })
    }

    @Test
    fun calculatorTwoShowsTheRowsAndColumnsTheSettingsAllow() {
        // With two filters and the factor column hidden, the assertions below expect rows 1 and 2
        // visible, rows 3 and 4 gone, and no factor spinner in row 1.
        settings().edit().putInt("NUMBER_OF_FILTERS", 2).putBoolean("FFACTOR_VISIBLE", false).commit()
        // a position saved while three filters were shown
        RuntimeEnvironment.getApplication().getSharedPreferences("SAVED_ND_STATE", 0).edit().putBoolean("SAVED_ND_STATE_FLAG", true).putInt("ND_SPINNER3_POS", 5).commit()
        val main = startMain(R.id.ndCalculator2).get()
        val fragment = main.screen() as NdCalculatorFragment2
        val binding = fragment.binding!!
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), listOf(binding.row1, binding.row2, binding.row3, binding.row4).map { it.row.visibility })
        // Row 3 is not shown at two filters, so its saved position 5 is expected to come back as
        // 0.
        assertEquals(0, fragment.viewModel!!.nd3Pos.value)
        assertEquals(View.GONE, binding.row1.filterFactorNumSpinner.visibility)
        assertEquals(View.VISIBLE, binding.row1.opticalDensitySpinner.visibility)

        binding.mainSpinner.setSelection(shutter125)
        binding.row1.stopsOfLightReductionSpinner.setSelection(3)
        // every notation of the row follows: 3 stops, factor 8, density 0.9, ND 109
        assertEquals(listOf("3", "8", "0.9", "ND 109"), listOf(binding.row1.stopsOfLightReductionSpinner, binding.row1.filterFactorNumSpinner, binding.row1.opticalDensitySpinner, binding.row1.nd1NumberSpinner).map { it.selectedItem })
        // 3 stops on 1/125 s gives the same 1/15 sec as the first calculator.
        assertEquals("1/15 sec", binding.timeText.text)
        // preset 1 and the stops column's up button step row 1 up, preset 0 back down; the second
        // row stays at no filter
        binding.row1.presetNd3.performClick()
        binding.row1.presetNd1.performClick()
        assertEquals(5, binding.row1.opticalDensitySpinner.selectedItemPosition)
        binding.row1.presetNd1Main.performClick()
        binding.row1.presetNd1Main.performClick()
        // After the two further clicks, the time again matches the 1/15 sec seen before the preset
        // clicks.
        assertEquals("1/15 sec", binding.timeText.text)

        // memory recall opens the timer with the time (under a second: 10 s)
        binding.buttonMemoryRecall.performClick()
        idle()
        assertEquals(10, (main.screen() as TimerFragment).binding!!.secondsPicker.value)
    }
}
