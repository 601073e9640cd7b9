/*
 * Pairs a SalesType with the label shown as its text.
 */
package app.billing

import sales.SalesType

class SalesTypeLabel(val salesType: SalesType, val label: String) {
    override fun toString(): String = label
}
