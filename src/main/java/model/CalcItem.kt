/*
 * Models a shutter speed with value equality and a comparator that sorts by seconds.
 */
package model

/**
 * One shutter speed: the label the lists show and its length in seconds. Items are equal by value,
 * so an item built again (undo, add) finds its twin in the list.
 */
data class CalcItem(@JvmField val label: String, @JvmField val seconds: Double) {
    companion object {
        // Shortest exposure first
        @JvmField
        val comparator: Comparator<CalcItem> = compareBy { it.seconds }
    }
}
