// Stand-in for androidx.core's AccessibilityViewCommand as ObjectWrapper names it.
package viewcommand

import android.view.View

/**
 * Takes no arguments object, unlike androidx AccessibilityViewCommand.
 */
interface ViewCommand {
    fun perform(view: View): Boolean
}
