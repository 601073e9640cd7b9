/*
 * Shows a Tax as its description, which must be non-null.
 */
package app.billing

import com.torvifen.cassanova.bl.items.entity.Tax

class TaxLabel(val tax: Tax) {
    override fun toString(): String = tax.description!!
}
