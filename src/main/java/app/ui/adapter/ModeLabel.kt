/*
 * Pairs an ItemType with its display label. Two instances are equal when both mode and label
 * match, and hashCode combines the same two fields.
 */
package app.ui.adapter

class ModeLabel(val mode: ItemType, val label: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModeLabel) return false

        if (mode != other.mode) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return label
    }
}
