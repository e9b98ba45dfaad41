/*
 * Robolectric tests for the shutter-speed list screen, which is reached from the Settings button
 * as a user would reach it. openList removes the stored list first, so every test starts from the
 * default speeds. rows lays the RecyclerView out by hand and reads the label of every row. add
 * drives the floating button's dialog. The tests cover sorted insertion, delete with confirm and
 * Undo, reloading through SplashActivity, the one-field rule of the dialog, and the button hiding
 * while the list scrolls.
 */
package com.welberio.ndcalculator

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.SnackbarContentLayout
import com.welberio.ndcalculator.ui.ShutterSpeedsListActivity
import com.welberio.ndcalculator.ui.SplashActivity
import data.ItemRegistry
import model.CalcItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import state.AppState
import storage.ShutterSpeedStorage

@RunWith(RobolectricTestRunner::class)
class ShutterSpeedsListTest {
    /** Opens the list from Settings, as a user does. */
    private fun openList(): ShutterSpeedsListActivity {
        // With the stored file gone, the loader inside startMain finds nothing saved, and the list
        // shows exactly the defaults.
        ShutterSpeedStorage.file(RuntimeEnvironment.getApplication()).delete()
        val main = startMain(R.id.settings).get()
        (main.screen() as app.screens.SettingsFragment).binding!!.shutterSpeedsButton.performClick()
        // The list activity is built from the intent the Settings click started, not from a new
        // one.
        return Robolectric.buildActivity(ShutterSpeedsListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun ShutterSpeedsListActivity.rows(): List<String> {
        val list = binding.recyclerView
        // measure(0, 0) passes UNSPECIFIED specs; the 20000-pixel-tall layout lets every row be
        // bound as a child, so childCount covers the whole list rather than one screen.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        // Every row must be a TextView, or the cast throws.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun ShutterSpeedsListActivity.add(seconds: String, denominator: String): Dialog {
        binding.fab.performClick()
        // The dialog is returned, so callers can check whether a rejected input left it open.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.seconds_input).setText(seconds)
        dialog.findViewById<EditText>(R.id.denominator_input).setText(denominator)
        dialog.findViewById<View>(R.id.add_button).performClick()
        return dialog
    }

    @Test
    fun addDeleteUndoAndTheListSurvivesARestart() {
        val list = openList()
        assertEquals(ItemRegistry.defaults().map { it.label }, list.rows())
        // Seconds alone make "3 sec", and a denominator alone makes "1/320 sec".
        list.add("3", "")
        list.add("", "320")
        assertTrue(list.rows().containsAll(listOf("3 sec", "1/320 sec")))
        // The list is sorted by duration: 3 sec lands right after 2 sec and 1/320 right before
        // 1/250, so the shortest speed, 1/8000, is row 0.
        assertEquals(list.rows().indexOf("2 sec") + 1, list.rows().indexOf("3 sec"))
        assertEquals(list.rows().indexOf("1/250 sec") - 1, list.rows().indexOf("1/320 sec"))

        // long press the first row: confirm deletes it, Undo in the snackbar brings it back
        list.binding.recyclerView.getChildAt(0).performLongClick()
        // The size is read before confirming, so the loop below can tell when the delete has
        // landed.
        val count = ItemRegistry.items.size
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the row is deleted; until the list is laid out again its rows have no position, and a
        // long press asks nothing
        val looper = shadowOf(android.os.Looper.getMainLooper())
        // Tasks run one at a time until the item is gone, stopping before the relayout that idle()
        // would also run.
        while (ItemRegistry.items.size == count && !looper.isIdle) looper.runOneTask()
        assertFalse(list.binding.recyclerView.getChildAt(1).performLongClick())
        idle()
        // The row is gone from the view and from the list that AppState holds.
        assertFalse(list.rows().contains("1/8000 sec"))
        assertFalse(AppState.shutterItems!!.contains(CalcItem("1/8000 sec", 1.0 / 8000)))
        // The snackbar is found through its text view, whose parent layout also holds the Undo
        // action.
        val snackbar = list.findViewById<View>(com.google.android.material.R.id.snackbar_text).parent as SnackbarContentLayout
        assertEquals("Shutter speed removed", snackbar.messageView.text)
        snackbar.actionView.performClick()
        idle()
        assertTrue(list.rows().contains("1/8000 sec"))

        // a new start of the app loads the changed list, and the calculators offer it
        ItemRegistry.items = ArrayList()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The added speeds and the restored 1/8000 all come back, so each change was written to
        // storage.
        assertTrue(AppState.shutterItems!!.map { it.label }.containsAll(listOf("3 sec", "1/320 sec", "1/8000 sec")))
    }

    @Test
    fun theAddDialogWantsExactlyOneField() {
        val list = openList()
        // Both fields are empty, so a toast is shown and the dialog stays open.
        var dialog = list.add("", "")
        assertEquals("Fill in one of the two fields", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // Both fields are filled, so a different toast is shown and the dialog still stays.
        dialog = list.add("5", "100")
        assertEquals("Fill in only one of the two fields", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.cancel_button).performClick()
        assertFalse(dialog.isShowing)
        // After the two rejections and the cancel, the list still equals the defaults.
        assertEquals(ItemRegistry.defaults(), ItemRegistry.items)
    }

    @Test
    fun theButtonHidesWhileScrollingAndShowsAtRest() {
        val list = openList()
        val recycler = list.binding.recyclerView
        // Exact 1080 by 400 specs make the list shorter than its content, so it can scroll.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 400)
        // a drag scrolls the list down: the button hides
        recycler.scrollBy(0, 200)
        idle()
        // isOrWillBeShown is false once the button is hidden or on its way to hiding.
        assertFalse(list.binding.fab.isOrWillBeShown)
        // a fling ends at rest: the button shows again
        recycler.smoothScrollBy(0, 200)
        // Two seconds of main-looper time let the smooth scroll finish and the list settle to
        // SCROLL_STATE_IDLE.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, recycler.scrollState)
        assertTrue(list.binding.fab.isOrWillBeShown)
    }
}
