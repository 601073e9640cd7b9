/*
 * Pairs a PrinterConfigMode with its label; toString returns the label.
 */
package app.ui.adapter

import app.payment2.PrinterConfigMode

class TypedLabel(val type: PrinterConfigMode, val label: String) {
    override fun toString(): String {
        return label
    }
}
