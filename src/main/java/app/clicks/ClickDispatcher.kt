/*
 * ClickDispatcher is one click listener whose action is chosen by the integer type given at
 * construction. Each branch casts primary and secondary to the classes it needs, so callers must
 * pair them with the matching type or the click throws ClassCastException. Type 0 runs a wrapped
 * listener and dismisses a Snackbar. Type 1 logs the chosen app to analytics and opens its store
 * page. Type 2 turns dialog input into a shutter-speed CalcItem, toggles it in ItemRegistry,
 * re-sorts and rebinds the list. Any other type toggles an existing item and refreshes the
 * activity's current adapter.
 */
package app.clicks

import android.os.Bundle
import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import model.CalcItem
import data.ItemRegistry
import app.screens.MoreAppsFragment
import app.screens.ShutterSpeedsAdapter
import com.welberio.ndcalculator.R
import com.welberio.ndcalculator.misc.AnalyticsApplication
import com.welberio.ndcalculator.ui.ShutterSpeedsListActivity
import com.google.android.material.snackbar.Snackbar
import java.util.Collections
import store.StoreLinks

class ClickDispatcher(
    private val primary: Any,
    private val type: Int,
    private val secondary: Any
) : View.OnClickListener {

    override fun onClick(view:View) {
        when (type) {
            // Run the wrapped listener, then notify the bar
            0 -> {
                val bar = primary as Snackbar
                (secondary as View.OnClickListener).onClick(view)
                bar.dismiss()
            }
            // Log the selected app, then open it
            1 -> {
                val fragment = primary as MoreAppsFragment
                val packageName = secondary as String
                val activity = fragment.requireActivity()
                val bundle = Bundle()
                // This cast requires the application object to be an AnalyticsApplication.
                val analytics = (activity.application as AnalyticsApplication).getFirebaseAnalytics()
                bundle.putString("item_id", packageName)
                bundle.putString("content_type", "View Other Apps")
                analytics.logScreen(bundle)
                StoreLinks.open(fragment.requireContext(), null, packageName)
            }
            // Add a shutter speed from the dialog input; exactly one field must be filled
            2 -> {
                val dialog = primary as Dialog
                val activity = secondary as ShutterSpeedsListActivity
                val edittextNominator = dialog.findViewById<AppCompatEditText>(R.id.seconds_input)
                val edittextDenominator = dialog.findViewById<AppCompatEditText>(R.id.denominator_input)
                if (edittextNominator.text.toString().isBlank() && edittextDenominator.text.toString().isBlank()) {
                    Toast.makeText(activity, activity.getString(R.string.fill_one_field), Toast.LENGTH_LONG).show()
                } else if (!edittextNominator.text.toString().isBlank() && !edittextDenominator.text.toString().isBlank()) {
                    Toast.makeText(activity, activity.getString(R.string.fill_only_one_field), Toast.LENGTH_LONG).show()
                } else {
                    // This item has an empty label and only acts as a marker; the check below
                    // skips all registry work if neither field replaced it.
                    var item = CalcItem("", 0.0)
                    if (!edittextNominator.text.toString().isBlank()) {
                        val label = "${edittextNominator.text} sec"
                        // For example, an input of 2 gives the label "2 sec" and the value 2.0.
                        val value = edittextNominator.text.toString().toDouble()
                        item = CalcItem(label, value)
                    } else if (!edittextDenominator.text.toString().isBlank()) {
                        val label = "1/${edittextDenominator.text} sec"
                        // For example, an input of 250 gives "1/250 sec" and 1 / 250.0 = 0.004; an
                        // input of 0 gives Infinity.
                        val value = 1 / edittextDenominator.text.toString().toDouble()
                        item = CalcItem(label, value)
                    }
                    if (item.label != "") {
                        ItemRegistry.toggle(activity, item)
                        // Sorting after the toggle keeps the list in comparator order wherever the
                        // new item was added.
                        Collections.sort(ItemRegistry.items, CalcItem.comparator)
                        val items = ItemRegistry.items
                        // A new adapter over the shared registry list is stored on the activity so
                        // the toggle branch below refreshes this same adapter.
                        val adapter = ShutterSpeedsAdapter(activity, items)
                        activity.adapter = adapter
                        adapter.notifyDataSetChanged()
                        activity.binding.recyclerView.setHasFixedSize(true)
                        activity.binding.recyclerView.adapter = activity.adapter
                        // The dialog closes only on success; after a validation toast it stays
                        // open so the input can be corrected.
                        dialog.dismiss()
                    }
                }
            }
            else -> {
                val activity = primary as ShutterSpeedsListActivity
                ItemRegistry.toggle(activity, secondary as CalcItem)
                // This relies on type 2 or other code having already set the activity's adapter;
                // if it is null, the !! throws.
                activity.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
