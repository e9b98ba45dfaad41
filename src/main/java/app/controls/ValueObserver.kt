/*
 * Pushes a LiveData value into the calculator views. Index 5 sets the time text; any other index
 * selects the matching spinner.
 */
package app.controls

/** Shows a calculator value: 0 to 3 the filter positions, 4 the shutter position, 5 the time text. */
class ValueObserver(private val fragment: NdCalculatorFragment, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (index == 5) {
            // A null value leaves the text view empty.
            fragment.timeView().text = value as String?
        } else {
            // A spinner already showing the value is left alone, so its listener does not fire again.
            fragment.spinners(index).filter { it.selectedItemPosition != value }.forEach { it.setSelection(value as Int) }
        }
    }
}
