package app.bill.totals

import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo

/**
 * Orders promotions as they were applied (bill_promo.promoOrder): kind 0 compares the bill's promos,
 * kind 1 a row's promos by the order of the bill promo they belong to. A missing order goes last.
 */
class PromoOrderComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = compareValues(orderOf(first), orderOf(second))

    private fun orderOf(promo: Any?): Int = when (kind) {
        0 -> (promo as BillPromo?)?.order
        else -> (promo as BillItemPromo?)?.billPromo?.order
    } ?: Int.MAX_VALUE
}
