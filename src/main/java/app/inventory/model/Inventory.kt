/*
 * One inventory record: its total, per-denomination entries, type and currency.
 */
package app.inventory.model

import com.torvifen.cassanova.alrovio.drawer.DenominationEntry
import java.math.BigDecimal

data class Inventory(
    val total: BigDecimal,
    val entries: List<DenominationEntry>,
    val type: InventoryType,
    val currency: String,
)
