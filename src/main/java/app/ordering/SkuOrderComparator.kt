package app.ordering

import com.torvifen.cassanova.bl.bill.entity.BillItem

/**
 * Orders bill rows as the catalog lists them: by the item's position, then the sku's position.
 * Rows without a position go last. kind tells the call sites apart (OrderTicketStep uses 3).
 */
class SkuOrderComparator(val kind: Int) : Comparator<BillItem> {
    override fun compare(first: BillItem, second: BillItem): Int = compareValuesBy(
        first, second,
        { it.sku?.item?.position ?: Int.MAX_VALUE },
        { it.sku?.position ?: Int.MAX_VALUE }
    )
}
