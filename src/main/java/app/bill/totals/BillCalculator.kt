/*
 * Computes amounts for a bill's rows and turns them into per-tax and per-department summaries. A
 * row's base amount is unit price times quantity; option prices are added, then promo and custom
 * discounts are subtracted. A subtotal row discounts the running sum of the rows above it.
 * fillTaxAmounts walks the rows in order and groups net amounts by tax id and department. At each
 * subtotal it spreads that subtotal's discount over the groups and rows gathered so far through
 * distributeAmount, which lowers their amount fields. computeSumUp and mapItemAmounts both read
 * those adjusted figures, so rows must reach fillTaxAmounts sorted by row number.
 */
package app.bill.totals

import android.util.Pair

import com.torvifen.cassanova.app.bl.billutils.entity.BillItemTmpAmountData
import com.torvifen.cassanova.app.bl.billutils.entity.BillSumUp
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentTmpAmountData
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.TaxSumUp
import com.torvifen.cassanova.app.bl.billutils.entity.TaxTmpAmountData
import com.torvifen.cassanova.app.bl.billutils.entity.TmpAmountData
import com.torvifen.cassanova.app.bl.billutils.entity.impl.BillItemExtImpl
import com.torvifen.cassanova.app.bl.billutils.entity.impl.BillItemTmpAmountDataImpl
import com.torvifen.cassanova.app.bl.billutils.entity.impl.BillSumUpImpl
import com.torvifen.cassanova.app.bl.billutils.entity.impl.DepartmentSumpUpImpl
import com.torvifen.cassanova.app.bl.billutils.entity.impl.DepartmentTmpAmountDataImpl
import com.torvifen.cassanova.app.bl.billutils.entity.impl.TaxSumUpImpl
import com.torvifen.cassanova.app.bl.billutils.entity.impl.TaxTmpAmountDataImpl
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo
import com.torvifen.cassanova.bl.invoice.entity.Invoice
import com.torvifen.cassanova.bl.items.entity.BillItemOptionValue
import com.torvifen.cassanova.bl.payment.entity.Payment
import com.torvifen.cassanova.bl.receipt.entity.Receipt

import app.payment.ReceiptHelper
import app.payment.copyPayment
import app.payment.isUncollectedServices
import billing.BillType
import app.util5.ResourceHelper.computeRoundedAmount
import app.util5.DeviceLicenseUtils.newUuid
import app.util5.ResourceHelper.roundToScale

import fidelity.FidelitySystem
import sales.SalesType
import model.PrinterModel
import payment.PaymentType

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.TreeMap

/**
 * Holds only functions and no fields, so each result depends on the bill, lists and options passed
 * in; several functions sort or change those inputs in place.
 */
object BillCalculator {

    /**
     * Aggiunge il subtotale della carta fedeltà se necessario
     */
    fun addFidelitySubtotal(bill: Bill, printerModel : PrinterModel){
        // Models in the first branch get no extra row. Any other model gets one only when it is
        // not an RT printer, the bill has a fidelity-card payment with a positive amount, and the
        // item list is not empty.
        when(printerModel){
            PrinterModel.BIXOLON_SRP,
            PrinterModel.CUSTOM_ESC_POS,
            PrinterModel.ESC_POS,
            PrinterModel.POSIN,
            PrinterModel.VPK80III,
            PrinterModel.EPSON_TMT88V_I,
            PrinterModel.EPSON_TMP60,
            PrinterModel.EPSON_TMP60II,
            PrinterModel.EPSON_TMP80,
            PrinterModel.EPSON_TMT20,
            PrinterModel.EPSON_TMP20,
            PrinterModel.EPSON_TMT20II,
            PrinterModel.EPSON_TMT70,
            PrinterModel.EPSON_TMT70II,
            PrinterModel.EPSON_TMT81II,
            PrinterModel.EPSON_TMT82,
            PrinterModel.EPSON_TMT82II,
            PrinterModel.EPSON_TMT88V,
            PrinterModel.EPSON_TMT90II,
            PrinterModel.EPSON_TMU220-> {

            }
            else ->{
                if(!printerModel.isRtPrinter()) {
                    getFidelityCardAmount(bill)?.let { fidelityCardAmount ->
                        if (bill.items.size > 0) {
                            // Taken from the last element in list order, so the new row follows
                            // the highest row number only when bill.items is already sorted by row
                            // number.
                            val nextRowNumber = bill.items[bill.items.size - 1].rowNumber + 1
                            // The fidelity amount goes into variation, which sumAmounts and
                            // fillTaxAmounts pass to computeRoundedAmount for a subtotal; the
                            // amount derived from it is subtracted from the sum of the rows above.
                            val subtotalItem = BillItemImpl()
                                .setNoFiscalPrint(false)
                                .setRowNumber(nextRowNumber)
                                .setSubtotal(true)
                                .setMenu(false)
                                .setComposition(false)
                                .setRefund(false)
                                .setVariation(fidelityCardAmount)
                                .setSave(false)
                                .setId(newUuid())
                            // Changes the bill's own item list; calling this twice appends a
                            // second subtotal row.
                            bill.items.add(subtotalItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * Mappa gli importi di ogni riga articolo
     */
    @JvmStatic
    fun mapItemAmounts(bill: Bill): TreeMap<Int, BillItemExtImpl> {
        // Scale is fixed at two decimals here, independent of BillingUtils.decimalPlaces.
        val decimalPlaces = 2

        // Estraggo elementi
        val receipt: Receipt? = bill.receipt
        val creditNote: CreditNote? = bill.creditNote
        val invoice: Invoice? = bill.invoice
        // Copies the rows so the sort below leaves bill.items in its order; a null item list gives
        // an empty map.
        val list = LinkedList(bill.items ?: ArrayList())
        // The sort is needed because sumAmounts and fillTaxAmounts treat list position as row
        // order when finding the rows above a subtotal.
        Collections.sort(list, compareBy<BillItem> { it.rowNumber })

        // Mapping importi
        val map = TreeMap<Int, BillItemExtImpl>(naturalOrder<Int>())

        // 1) Importi subtotali
        for (i in list.indices.reversed()) {
            // Walks from last row to first; since the map is keyed by row number, the order
            // matters only when two rows share a row number.
            val item = list[i]
            if (item.subtotal) {
                // Calcolo l'outer total
                val index = list.indexOf(item)
                var outerTotal: BigDecimal? = null
                if (index >= 0) {
                    outerTotal = sumAmounts(decimalPlaces, false, list.subList(0, index))
                }
                // Only the promo part of the subtotal's discount is stored; base and amount stay
                // null for subtotal rows.
                val promoDiscount: BigDecimal? = getPromoDiscount(decimalPlaces, outerTotal, item.billItemPromo)
                val ext = BillItemExtImpl(
                    item,
                    bill,
                    receipt,
                    creditNote,
                    invoice,
                    null,
                    null,
                    promoDiscount,
                    decimalPlaces
                )
                map[item.rowNumber] = ext
            } else if (item.refund) {
                // Articolo reso
                val amount = if (item.subtotal) {
                    null
                } else {
                    getItemBaseAmount(item, decimalPlaces)!!.add(getOptionsAmount(item, decimalPlaces, false))
                }
                val ext = BillItemExtImpl(
                    item,
                    bill,
                    receipt,
                    creditNote,
                    invoice,
                    getItemBaseAmount(item, decimalPlaces),
                    amount,
                    null,
                    decimalPlaces
                )
                map[item.rowNumber] = ext
            }
        }

        // 2) Importi degli articoli dopo la ripartizione degli sconti
        val billTmpAmounts: LinkedList<BillItemTmpAmountData> = LinkedList()
        // Per-tax groups serve only as working data for fillTaxAmounts and are dropped afterwards.
        val taxesTmpAmountData: LinkedList<TaxTmpAmountData> = LinkedList()
        // Fills billTmpAmounts with one entry per non-subtotal row, refunds included, with every
        // subtotal discount above that row already taken off its amount.
        fillTaxAmounts(list, billTmpAmounts, taxesTmpAmountData, decimalPlaces)
        for (billItemTmpAmountData in billTmpAmounts) {
            val amount = billItemTmpAmountData.amount
            val ext = BillItemExtImpl(
                billItemTmpAmountData.item,
                bill,
                receipt,
                creditNote,
                invoice,
                billItemTmpAmountData.baseAmount,
                amount,
                null,
                decimalPlaces
            )
            // Refund rows appear again here, so the step-1 entry of a refund row is replaced by
            // the negated base amount from fillTaxAmounts; only subtotal entries survive from step
            // 1.
            map[billItemTmpAmountData.item.rowNumber] = ext
        }
        return map
    }

    /**
     * Pairs a row with its display amount through ReceiptFormatter.describeItemVariation. A
     * subtotal gets the running sum of the rows before it, and a normal row gets getItemTotal.
     */
    @JvmStatic
    fun getItemAmountPair(item: BillItem, bill: Bill): Pair<*, *> {
        val amount: BigDecimal = when {
            // Subtotale
            item.subtotal -> {
                // Calcolo l'outer total
                var index = 0
                // Matching uses equals; if the item is not in bill.items, the index ends at the
                // list size and every row is summed.
                for (billItem in bill.items) {
                    if (billItem == item) {
                        break
                    } else {
                        ++index
                    }
                }
                // Importo
                val decimalPlaces = BillingUtils.decimalPlaces
                // A view, not a copy: sumAmounts sorts it, which reorders the first index rows of
                // bill.items by row number.
                val billItems = bill.items.subList(0, index)
                var subtotal = sumAmounts(decimalPlaces, false, billItems)

                // Tolgo la variazione della promo
                var billItemPromoVariation = BillingUtils.getBillItemPromoVariation(item)
                if (billItemPromoVariation != null) {
                    subtotal = subtotal.subtract(billItemPromoVariation)
                }
                subtotal
            }

            else -> {
                getItemTotal(item)
            }
        }

        // Output
        return ReceiptFormatter.describeItemVariation(item, false, amount)
    }

    /**
     * Returns the running total of the rows, applying the last subtotal's discounts directly and
     * reaching earlier subtotals by recursion. Example: rows of 10.00 and 5.00, then a subtotal
     * whose promo and custom discounts come to 1.00 and 0.50, then 3.00. The last subtotal is at
     * index 2 with an inner total of 15.00; it contributes 13.50, so the result is 16.50. With no
     * subtotal, every row is added directly.
     */
    @JvmStatic
    fun sumAmounts(decimalPlaces: Int, fiscal: Boolean, billItems: MutableList<BillItem>?): BigDecimal {
            var billItems = billItems
        if(fiscal){
            // Filtering happens before sorting and again at each level of recursion, where the
            // list is already filtered.
            billItems = billItems?.let { ReceiptHelper.filterFiscalItems(it) }
        }
        // Totale
        var outerTotal = BigDecimal.ZERO

        // Blocco dei dati non nulli
        if (billItems != null) {

            // Indice dell'ultimo subtotale
            var lastSubtotalIndex = 0
            // Sorts the list it was given in place, so the caller's list or view is reordered.
            Collections.sort(billItems, compareBy<BillItem> { it.rowNumber })
            // lastSubtotalIndex stays 0 when no row is a subtotal, so the loop below then adds
            // every row.
            for (i in billItems.indices.reversed()) {
                if (billItems[i].subtotal) {
                    lastSubtotalIndex = i
                    break
                }
            }

            // Accumulo
            for (i in lastSubtotalIndex until billItems.size) {
                val item = billItems[i]
                // Rows above the last subtotal are never added directly; they reach the total only
                // through that subtotal's inner total.
                outerTotal = outerTotal.add(
                    if (item.subtotal) {
                        // Calcolo l'outer total
                        val innerTotal = sumAmounts(
                            decimalPlaces = decimalPlaces,
                            fiscal = fiscal,
                            billItems = billItems.subList(0, lastSubtotalIndex)
                        )
                        val promoDiscount = getPromoDiscount(decimalPlaces, innerTotal, item.billItemPromo)
                        // The custom discount is computed on the amount left after the promo, so
                        // the two discounts stack rather than both applying to the inner total.
                        val customDiscount = computeRoundedAmount(
                            totalAmount = innerTotal.subtract(promoDiscount),
                            originalAmount = item.variation,
                            discount = item.percentageVariation,
                            decimalScale = decimalPlaces
                        )

                        // Applico gli sconti
                        innerTotal
                            .subtract(promoDiscount)
                            .subtract(customDiscount)

                    } else {
                        // Importo articolo
                        val amount = getItemNetAmount(item, decimalPlaces)
                            ?.multiply(
                                if (item.refund == null || !item.refund) BigDecimal.ONE
                                else BigDecimal(-1)
                            )
                        // A refund row's net amount is negated; a null refund flag counts as a
                        // normal row.
                        amount
                    }
                )
            }
        }

        // Applico l'arrotondamento al totale
        return roundToScale(decimalPlaces, outerTotal)
    }

    /**
     * Net row amount is base plus options, minus the promo discount, minus the custom discount
     * computed on what the promo leaves; subtotal rows give null. For example, a base of 10.00 and
     * options of 2.00 with a 1.00 promo leave 11.00, and the custom discount is taken from that.
     */
    @JvmStatic
    fun getItemNetAmount(item: BillItem, roundDecimals: Int): BigDecimal? {
        val netAmount: BigDecimal?
        if (item.subtotal){
            netAmount = null
        } else {

            val baseAmount =
                if (!item.subtotal) getItemBaseAmount(item, roundDecimals)!!.add(
                    getOptionsAmount(
                        item,
                        roundDecimals,
                        false
                    )
                )
                else null
            // The promo discount is based on base plus options, unlike getItemDiscountedAmount,
            // which uses the base alone.
            val promoDiscount = getPromoDiscount(roundDecimals, baseAmount, item.billItemPromo)
            val baseAmountWithPromo = baseAmount!!.subtract(promoDiscount)
            val customDiscount = computeRoundedAmount(baseAmountWithPromo, item.variation, item.percentageVariation, roundDecimals)
            netAmount = baseAmountWithPromo.subtract(customDiscount)
        }
        return netAmount
    }

    /**
     * Base row amount is unit price times quantity rounded to decimalPlaces, e.g. 2.50 × 3 = 7.50.
     * Subtotal rows give null, and options are not included.
     */
    @JvmStatic
    fun getItemBaseAmount(item: BillItem, decimalPlaces: Int): BigDecimal? {
        val baseAmount: BigDecimal?

        if (item.subtotal){
            baseAmount = null
        } else {
            // Importo di riga
            baseAmount = roundToScale(
                selectedDecimalPoints = decimalPlaces,
                decimalValue = getUnitPrice(item, decimalPlaces)!!
                    .multiply(item.quantity)
            )
        }
        return baseAmount
    }

    /**
     * Same steps as getItemNetAmount but starting from the base without options; fillTaxAmounts
     * stores this as a row's base amount while using the net amount as its amount.
     */
    @JvmStatic
    fun getItemDiscountedAmount(item: BillItem, roundDecimals: Int): BigDecimal? {
        val discountedAmount: BigDecimal?
        if (item.subtotal){
            discountedAmount = null
        } else{
            val baseAmount = getItemBaseAmount(item, roundDecimals)
            val promoDiscount = getPromoDiscount(roundDecimals, baseAmount, item.billItemPromo)
            val baseAmountWithPromo = baseAmount!!.subtract(promoDiscount)
            val customDiscount = computeRoundedAmount(baseAmountWithPromo, item.variation, item.percentageVariation, roundDecimals)
            discountedAmount = baseAmountWithPromo.subtract(customDiscount)
        }
        return discountedAmount
    }

    /**
     * Unit price is the rounded list price plus, for composition rows, the sum of componentPrice ×
     * quantity × multiplier over the course SKUs, rounded HALF_UP; subtotal rows give null.
     * Example: a price of 8.00 with components 1.50×2×1 and 0.25×1×3 gives 8.00 + 3.75 = 11.75.
     */
    @JvmStatic
    fun getUnitPrice(item: BillItem, roundDecimals: Int): BigDecimal? {
        val unitPrice: BigDecimal? = if (item.subtotal) {
            null
        } else {
            val basePrice = roundToScale(roundDecimals, item.price)
            basePrice.add(
                (if (item.composition ?: false) {
                    // Costo accessori a pietanza componibile
                    var surcharge = BigDecimal.valueOf(0)
                    // A null SKU list adds nothing; a null composition flag counts as false.
                    item.billItemCourseSku?.apply {
                        forEach{
                            surcharge = surcharge.add(
                                it.componentPrice
                                    .multiply(it.quantity)
                                    .multiply(it.multiplier)
                            )
                        }
                    }
                    surcharge

                } else BigDecimal.ZERO)
                    // Approssimo l'importo
                    .setScale(roundDecimals, RoundingMode.HALF_UP)
            )
        }
        return unitPrice
    }

    /**
         * Accessori
         */
        @JvmStatic
        fun getOptionsAmount(item: BillItem, decimalPlaces: Int, checkLive: Boolean?): BigDecimal? {
            // Options total for a row, scaled by row quantity; subtotal rows give null. Plain
            // rows, where menu and composition are both false or null, price their own option
            // values. Menu or composition rows instead price the option values of their live
            // course SKUs. With checkLive false a non-subtotal row always gets a value, zero when
            // it has no options. With checkLive true it gets null when no option was counted.
            var optionsAmount: BigDecimal? = null
            var optionsDetected = false
            optionsAmount = if (item.subtotal == true) null
            else {
                var amount = BigDecimal(0)
                // Used only by percentage options, which apply to the base plus the options
                // already added.
                val baseAmount = getItemBaseAmount(item, decimalPlaces)

                // Costo accessori di articoli che non sono menu né composizioni
                if (item.menu?.let{!it} ?: true && item.composition?.let{!it} ?: true) {
                    if (item.billItemOptionValue != null){
                        // false sorts before true, so fixed-price options come first, and the sort
                        // reorders the row's own list. Each percentage option then applies to the
                        // base plus all fixed-price options. Example: base 10.00 with a 1.00
                        // option on quantity 2 adds 2.00, and a percentage option is then computed
                        // on 12.00.
                        Collections.sort(item.billItemOptionValue, compareBy<BillItemOptionValue> { it.price == null })
                        for (billItemOptionValue in item.billItemOptionValue) {
                            if (billItemOptionValue.price != null){
                                amount = amount.add(
                                    roundToScale(
                                        decimalPlaces, item.quantity
                                            .multiply(billItemOptionValue.price)
                                    )
                                )
                            } else {
                                amount = amount.add(
                                    computeRoundedAmount(
                                        totalAmount = baseAmount!!.add(amount),
                                        originalAmount = null,
                                        discount = billItemOptionValue.percentagePrice,
                                        decimalScale = decimalPlaces
                                    )
                                )
                            }
                            // Set for every option value iterated on a plain row, including
                            // percentage ones.
                            optionsDetected = true
                        }
                    }
                }
                // This is the same plain-row test with the branches swapped, so only one of the
                // two pricing blocks runs for a given row.
                if (item.menu?.let{!it} ?: true && item.composition?.let{!it} ?: true) {
                    // non faccio nulla
                } else {
                            // Costo accessori a menu o pietanza componibile al costo fisso
                    if (item.billItemCourseSku != null) for(billItemCourseSku in item.billItemCourseSku){
                        // A null live flag counts as live on both the SKU and its option values;
                        // option values without a price are skipped on this path.
                        if((billItemCourseSku.live == null || billItemCourseSku.live) && billItemCourseSku.billItemCourseSkuOptionValue != null){
                            for(billItemCourseSkuOptionValue in billItemCourseSku.billItemCourseSkuOptionValue) {
                                if((billItemCourseSkuOptionValue.live == null || billItemCourseSkuOptionValue.live) && billItemCourseSkuOptionValue.price != null){
                                    // Per-option amount is price × SKU quantity × SKU multiplier ×
                                    // row quantity, rounded per option, e.g. 0.50 × 2 × 1 × 3 =
                                    // 3.00.
                                    amount = amount.add(
                                        roundToScale(decimalPlaces,
                                            billItemCourseSkuOptionValue.price
                                                .multiply(billItemCourseSku.quantity)
                                                .multiply(billItemCourseSku.multiplier)
                                                .multiply(item.quantity)))
                                    optionsDetected = true
                                }
                            }
                        }
                    }
                }


                // Output
                if (!checkLive!! || optionsDetected) amount
                else null

            }
            return optionsAmount
        }
/**
 * Display total for a normal row at two decimals: base, minus BillingUtils' promo variation when
 * present, plus options. Unlike getItemNetAmount, the row's own variation and percentageVariation
 * are not subtracted.
 */
@JvmStatic
fun getItemTotal(item: BillItem): BigDecimal {
    val decimalPlaces = 2

    // Interpreto il valore fiscale come uno sconto ulteriore
    val promoVariation = BillingUtils.getBillItemPromoVariation(item)
    // With checkLive false, any non-subtotal row gets a non-null options amount.
    val optionsAmount = getOptionsAmount(item, decimalPlaces, false)

    // Calcolo il totale
    val totalAmount = BigDecimal.ZERO
        .add(getItemBaseAmount(item, decimalPlaces))

    // Interpreto il valore fiscale come uno sconto ulteriore
    var totalAmountWithPromo = totalAmount
    if (promoVariation != null) {
        totalAmountWithPromo = totalAmountWithPromo.subtract(promoVariation)
    }

    // Contributo degli accessori
    return if(optionsAmount != null) totalAmountWithPromo.add(optionsAmount) else totalAmountWithPromo

}

/**
 * Returns the sum of the amounts computeRoundedAmount derives from each promo's variation alone;
 * null entries add zero. It subtracts them from baseAmount and returns the difference, so
 * baseAmount's value does not change the result, though it must be non-null. A null or empty promo
 * list gives zero; per-promo amounts of 1.00 and 0.50 give 1.50.
 */
fun getPromoDiscount(decimalPlaces: Int, baseAmount: BigDecimal?, billItemPromo: List<BillItemPromo?>?): BigDecimal {
    var discountedAmount = baseAmount
    if (billItemPromo != null && baseAmount != null) {
        for (promo in billItemPromo) {
            val discount = if (promo != null) computeRoundedAmount(
                totalAmount = null,
                originalAmount = promo.variation,
                discount = null,
                decimalScale = decimalPlaces
            ) else BigDecimal(0)
            discountedAmount = discountedAmount!!.subtract(discount)
        }
    }

    // Sconto complessivo delle promo
    return baseAmount!!.subtract(discountedAmount)
}

/**
 * Net of VAT from a gross that includes it, rounded half away from zero. It computes gross / (1 +
 * rate/100), adds half a unit of the next decimal with the gross's sign, then truncates. Example:
 * 10.00 at rate 22 is 8.19672…, plus 0.005 gives 8.20172…, truncated to 8.20. A zero gross takes
 * the negative branch and still yields zero.
 */
@JvmStatic
fun getNetOfTax(grossAmount: BigDecimal?, ivaRate: BigDecimal, roundDecimals: Int): BigDecimal {
    // The rate is a percentage, so 22 becomes 0.22, divided at 34 significant digits.
    val multiplicand = ivaRate.divide(BigDecimal("100"), MathContext.DECIMAL128)
    val extraDetraction = if (grossAmount!!.compareTo(BigDecimal.ZERO) > 0) 1 else -1
    return grossAmount.divide(
        multiplicand.add(BigDecimal.ONE),
        MathContext.DECIMAL128
    ).add(
        BigDecimal(5).divide(
            BigDecimal(
                Math.pow(
                    10.0,
                    (roundDecimals + 1).toDouble()
                )
            )
        ).multiply(BigDecimal(extraDetraction))
    ).setScale(roundDecimals, RoundingMode.DOWN)
}

/**
 * The VAT part is gross minus the rounded net, so net plus tax equals a gross given at this scale;
 * 10.00 at rate 22 gives 10.00 − 8.20 = 1.80.
 */
@JvmStatic
fun getTaxAmount(grossAmount: BigDecimal?, ivaRate: BigDecimal, roundDecimals: Int): BigDecimal {
    val netOfTax = getNetOfTax(grossAmount, ivaRate, roundDecimals)
    return roundToScale(roundDecimals, grossAmount!!.subtract(netOfTax))
}

/**
 * Ripartizione
 */
fun fillTaxAmounts(
    itemsIncludingSubtotals: MutableList<BillItem>?,
    toBillTmpAmounts: LinkedList<BillItemTmpAmountData>,
    taxesTmpAmountData: LinkedList<TaxTmpAmountData>,
    decimalPlaces: Int
) {
    // Walks rows in order, adding each non-subtotal row to toBillTmpAmounts and to a group per tax
    // id, with per-department totals inside each group. At each subtotal, its promo and custom
    // discounts are computed on the sum of the rows above it. That discount is spread through
    // distributeAmount over tax groups, then over each group's departments and rows, lowering
    // their amount fields. Later subtotals therefore see already-discounted amounts, and both
    // output lists are read as well as extended here.
    if (itemsIncludingSubtotals != null) {

        // Indice per digressioni
        var tmpIndex: Int

        // Scorro i dati
        var innerTotal: BigDecimal?
        for (i in 0 until itemsIncludingSubtotals.size) {
            val item = itemsIncludingSubtotals[i]
            // Refund rows carry the negated base, without options or discounts, as both base and
            // amount; other rows carry the discounted amount as base and the net amount as amount.
            if (!item.subtotal) {
                // Dati di base
                val baseAmount = if(item.refund) getItemBaseAmount(item, decimalPlaces)!!.multiply(BigDecimal.ONE.negate())
                                 else getItemDiscountedAmount(item, decimalPlaces)
                val billItemTmpAmountData =
                    if(item.refund) BillItemTmpAmountDataImpl(getItemBaseAmount(item, decimalPlaces)!!.multiply(BigDecimal.ONE.negate()))
                    else  BillItemTmpAmountDataImpl(getItemNetAmount(item, decimalPlaces))
                billItemTmpAmountData.item = item
                billItemTmpAmountData.baseAmount = baseAmount

                // Aggiorno importi
                val tax = item.department.tax
                val department = item.department
                val amount = billItemTmpAmountData.amount

                // Ricerco il dato IVA
                var taxTmpAmountData: TaxTmpAmountData? = null
                // Groups are matched by tax id through compareTo, so two tax objects with equal
                // ids share a group.
                for (tmpTaxTmpAmountData in taxesTmpAmountData) {
                    if (tmpTaxTmpAmountData.tax.id.compareTo(tax.id) == 0) {
                        taxTmpAmountData = tmpTaxTmpAmountData
                        break
                    }
                }
                if (taxTmpAmountData == null) {

                    // Dato iniziale per ufficio
                    val amountDepartment = DepartmentTmpAmountDataImpl(department, BigDecimal.ZERO)
                    val departmentTmpAmountDataList =  LinkedList<DepartmentTmpAmountData>()
                    departmentTmpAmountDataList.add(amountDepartment)

                    // Nuovo dato allocato
                    taxTmpAmountData = TaxTmpAmountDataImpl(BigDecimal.ZERO).apply{
                        this.tax = tax
                        this.departments = departmentTmpAmountDataList
                    }
                    taxesTmpAmountData.add(taxTmpAmountData)
                }

                // Aggiorno i dati
                taxTmpAmountData!!.amount = taxTmpAmountData.amount.add(amount)

                // Ricerco il dato per ufficio
                var taxDepartmentTmpData: DepartmentTmpAmountData? = null
                // Each row amount is added to both the group total and its department's total
                // within the group.
                for (tmpTaxDepartmentTmpAmountData in taxTmpAmountData.departments) {
                    if (tmpTaxDepartmentTmpAmountData.department.id.compareTo(department.id) == 0
                    ) {
                        taxDepartmentTmpData = tmpTaxDepartmentTmpAmountData
                        break
                    }
                }
                if (taxDepartmentTmpData == null) {
                    taxDepartmentTmpData = DepartmentTmpAmountDataImpl(department, BigDecimal.ZERO)
                    taxTmpAmountData.departments.add(taxDepartmentTmpData)
                }
                taxDepartmentTmpData.amount = taxDepartmentTmpData.amount.add(amount)

                // Aggiorno
                toBillTmpAmounts.add(billItemTmpAmountData)
            } else {
                // Intercetto l'effettiva riga del sub-totale
                val subItems: MutableList<BillItem> = itemsIncludingSubtotals.subList(0, i + 1)
                var discount: BigDecimal? = null
                // In this branch the condition always holds, since the row is a subtotal and is
                // the last element of subItems, so discount is set before it is unwrapped below.
                if (item.subtotal && subItems.indexOf(item) >= 0) {
                    // Distribuisco gli sconti solo a subtotali giá avvenuti
                    innerTotal = null
                    if (item.subtotal) {
                        // Calcolo l'outer total
                        tmpIndex = subItems.indexOf(item)
                        if (tmpIndex >= 0) {
                            // Rows above the subtotal are summed with fiscal false; in
                            // computeSumUp they have already been filtered.
                            innerTotal = sumAmounts(decimalPlaces, false, subItems.subList(0, tmpIndex))
                        }
                    }

                    // Calcolo lo sconto relativo al sub totale
                    discount = getPromoDiscount(decimalPlaces, innerTotal, item.billItemPromo)
                    // The custom discount is computed on the inner total after the promo, and both
                    // are added into one amount to spread.
                    discount = discount.add(
                        computeRoundedAmount(
                            totalAmount = innerTotal!!.subtract(discount),
                            originalAmount = item.variation,
                            discount = item.percentageVariation,
                            decimalScale = decimalPlaces
                        )
                    )
                }

                // Ripartizione
                if (discount!!.compareTo(BigDecimal.ZERO) != 0) {

                    // Valori sui quali ho la facoltà di distribuire
                    val currentTaxesTmpAmounts: MutableList<TaxTmpAmountData>
                    // A positive discount goes only to tax groups whose current amount is
                    // positive, so groups at zero or below take no share; a negative discount goes
                    // over every group.
                    if (discount.compareTo(BigDecimal.ZERO) > 0) {
                        currentTaxesTmpAmounts = LinkedList()
                        for (taxReconciliation in taxesTmpAmountData) {
                            val reconciledAmount = taxReconciliation.amount
                            if (reconciledAmount?.compareTo(BigDecimal.ZERO)!! > 0) {
                                currentTaxesTmpAmounts.add(taxReconciliation)
                            }
                        }
                    } else {
                        currentTaxesTmpAmounts = taxesTmpAmountData
                    }

                    // Distribuisco sugli IVA
                    distributeAmount(decimalPlaces, discount, currentTaxesTmpAmounts)

                    // Distribuisco su ogni ufficio appartenente ad un IVA
                    for (taxReconciliation in currentTaxesTmpAmounts) {
                        // The share a tax group just received is then split across its departments
                        // in proportion to their own amounts.
                        val taxDepartmentTmpAmountDatas: List<DepartmentTmpAmountData> =
                            taxReconciliation.departments
                        distributeAmount(
                            decimalPlaces,
                            taxReconciliation.distributed,
                            taxDepartmentTmpAmountDatas
                        )
                    }

                    // Distribuisco su ogni articolo appartenente ad un IVA
                    for (taxReconciliation in currentTaxesTmpAmounts) {

                        // Accumulo gli articoli
                        val currentTmpAmountDatas: MutableList<TmpAmountData?> = LinkedList()
                        // Rows take their share from the tax group's share, not their
                        // department's, so rows are matched by tax id alone.
                        for (billItemReconciliation in toBillTmpAmounts) {
                            val departmentTax = billItemReconciliation.item.department.tax
                            // With a positive discount, refund rows are left out; with a negative
                            // one, they share too.
                            if (departmentTax.id.compareTo(taxReconciliation.tax.id) == 0 &&
                                ((discount.compareTo(BigDecimal.ZERO) <= 0) ||
                                        !billItemReconciliation.item.refund)
                            ) {
                                // Articolo coperto dall'IVA
                                currentTmpAmountDatas.add(billItemReconciliation)
                            }
                        }

                        // Distribuisco
                        distributeAmount(
                            decimalPlaces,
                            taxReconciliation.distributed,
                            currentTmpAmountDatas
                        )
                    }
                }
            }
        }
    }
}

/**
 * Sums up a bill with SumUpOptions(false, null); computeSumUp's payment step runs only when
 * printEnabled is true.
 */
@JvmStatic

fun sumUp(
    sumUp: BillSumUp?,
    bill: Bill,
    decimalPlaces: Int,
    fiscal: Boolean
): BillSumUp? {

    val printOptions = SumUpOptions(false, null)
    return computeSumUp(
        sumUp = sumUp,
        bill = bill,
        decimalPlaces = decimalPlaces,
        fiscal = fiscal,
        printOptions = printOptions
    )
}

/**
 * Builds this bill's per-tax summary and merges it into sumUp, or into a new empty summary when
 * sumUp is null, then returns that accumulator. Row amounts come from fillTaxAmounts, and net and
 * tax parts from getNetOfTax and getTaxAmount. Payments go to ReceiptFormatter only when printing
 * is enabled. Passing the result back in on the next call adds another bill to the same totals.
 */
@JvmStatic
fun computeSumUp(
    sumUp: BillSumUp?,
    bill: Bill,
    decimalPlaces: Int,
    fiscal: Boolean,
    printOptions: SumUpOptions
): BillSumUp? {

    // Predisposizione dati
    val itemsIncludingSubtotals: MutableList<BillItem>? = if (fiscal) {
            // With fiscal true, only rows kept by ReceiptHelper.filterFiscalItems are counted.
            ReceiptHelper.filterFiscalItems(bill.items)
    } else {
            bill.items
        }

        var currentSumUp = sumUp
        if (currentSumUp == null) {
                // netTotal is set from taxTotal after that is zero, so both start at zero.
                currentSumUp = BillSumUpImpl()
                    .apply {
                        taxesSumUp = LinkedList()
                        taxTotal = BigDecimal.ZERO
                        netTotal = taxTotal
                    }
            }

        // Riepilogo
        val billTmpAmounts : LinkedList<BillItemTmpAmountData> = LinkedList()
        val itemNetTaxSums : LinkedList<TaxTmpAmountData> = LinkedList()
        // Totals for this bill alone, merged into currentSumUp at the end.
        val grandSum = BillSumUpImpl()
            .apply{
                taxesSumUp = null
                netTotal = BigDecimal.ZERO
                taxTotal = netTotal
            }

    var taxSumUpVars : MutableList<TaxSumUp> = LinkedList()

        // Importi di base
        fillTaxAmounts(
            itemsIncludingSubtotals = itemsIncludingSubtotals,
            toBillTmpAmounts = billTmpAmounts,
            taxesTmpAmountData = itemNetTaxSums,
            decimalPlaces = decimalPlaces
        )

        // Highest rate first, which also fixes the order in which new groups receive labels below.
        Collections.sort(itemNetTaxSums, compareBy<TaxTmpAmountData> { it.tax.rate }.reversed())

        for(data in itemNetTaxSums){

            val tax = data.tax

            // Dati tipici
            val taxSumUp = TaxSumUpImpl()
            var departmentSumUps: MutableList<DepartmentSumpUp> = LinkedList()
            var paymentSumpUps: MutableList<PaymentSumpUp> = LinkedList()
            var grossAmount: BigDecimal?
            var netAmount: BigDecimal?
            var taxAmount: BigDecimal?
            // Dati assegnati
            grossAmount = data.amount
            // Net and tax are computed from each group's gross, and again below from each
            // department's gross. Each is rounded separately, so department figures need not add
            // up exactly to the group's.
            netAmount = getNetOfTax(data.amount, data.tax.rate, decimalPlaces)
            taxAmount = getTaxAmount(data.amount, data.tax.rate, decimalPlaces)
            // Dati al netto tasse per ufficio
            taxSumUp.tax = tax
            taxSumUp.departments = departmentSumUps
            // Starts empty here; the payment merge below reads this list.
            taxSumUp.payments = paymentSumpUps
            taxSumUp.grossAmount = grossAmount
            taxSumUp.netAmount = netAmount
            taxSumUp.taxAmount = taxAmount
            // New groups start unlabelled so the labelling step at the end can name them.
            taxSumUp.label = null

                // Scorro i dati degli uffici
                for(item in data.departments){

                    val department = item.department

                    // Solo il quanto totale in questione
                    grossAmount = item.amount
                    netAmount = getNetOfTax(
                        grossAmount = item.amount,
                        ivaRate = data.tax.rate,
                        roundDecimals = decimalPlaces
                    )
                    taxAmount = getTaxAmount(
                        grossAmount = item.amount,
                        ivaRate = data.tax.rate,
                        roundDecimals = decimalPlaces
                    )
                    val departmentSumUp = DepartmentSumpUpImpl(
                        department,
                        grossAmount,
                        netAmount,
                        taxAmount
                    )

                    // Dati assegnati
                    taxSumUp.departments.add(departmentSumUp)
                }

                // Accumulo le somme relative all'IVA
                taxSumUpVars.add(taxSumUp)

                // Totali netti
                grandSum.netTotal = roundToScale(decimalPlaces, grandSum.netTotal.add(taxSumUp.netAmount))
                // Grand totals add each group's figures and are re-rounded after every addition.
                grandSum.taxTotal = roundToScale(decimalPlaces, grandSum.taxTotal.add(taxSumUp.taxAmount))
            }
        grandSum.taxesSumUp = taxSumUpVars

            // Distribuisco sconti/promo
        if (printOptions.printEnabled) {
            val printerModel = printOptions.printerModel
            // Fiscal bills use getReceiptPayments; otherwise each printable payment passes through
            // copyPayment and gets its amount reduced by its change.
            val receiptPayments =
                if (fiscal) {
                    bill.getReceiptPayments(
                        false,
                        printerModel
                    )
                } else {
                    val receiptPayments1 = bill.getPrintablePayments(printerModel)
                    val stampedPayments = mutableListOf<Payment>().apply {
                        receiptPayments1.forEach { add(it) }
                    }
                    // Copie dei pagamenti con l'importo al netto del resto
                    stampedPayments.map { stampedPayment->
                        val db = copyPayment(stampedPayment)
                        val aAmount = db.amount
                        // A null change counts as zero, so such a payment keeps its amount.
                        db.amount = aAmount.subtract(db.change ?: BigDecimal.ZERO)
                        db
                    }
                }

            // For RT printers on receipt bills, uncollected-service payments go first with a
            // filter on the SERVICES sales type. The map that call returns is passed as
            // alreadyPaidFP to the call for the remaining payments.
            if (printerModel != null && printerModel.isRtPrinter() && bill.billType != null && bill.billType == BillType.RECEIPT
            ) {

                val ulc =
                    receiptPayments.filter { it.isUncollectedServices }.toMutableList()

                val t = ReceiptFormatter.distributePaymentDiscounts(
                    payments = ulc,
                    billSumUp = grandSum,
                    alreadyPaidFP = LinkedHashMap(),
                    excludeFilter = { it.department.salesType == SalesType.SERVICES }
                )
                ReceiptFormatter.distributePaymentDiscounts(
                    payments = receiptPayments.filter { !it.isUncollectedServices }
                        .toMutableList(),
                    billSumUp = grandSum,
                    alreadyPaidFP = t,
                    excludeFilter = { true }
                )
            } else {
                // Every other case makes one call with all payments and an empty map.
                ReceiptFormatter.distributePaymentDiscounts(
                    payments = receiptPayments,
                    billSumUp = grandSum,
                    alreadyPaidFP = LinkedHashMap(),
                    excludeFilter = { true }
                )
            }
        }

        // Netti
        val taxesSumUp = grandSum.taxesSumUp
        // currentSumUp.taxesSumUp must be non-null here; a newly created accumulator always has
        // one.
        val netTotals = currentSumUp.taxesSumUp
        if (taxesSumUp != null) {
            for (taxSumUp1 in taxesSumUp) {

                // Netti per IVA
                var data : TaxSumUp? = null
                for (tmpTaxSumUp in netTotals) {
                    // Groups match by tax id with ==. A group not yet present is added as the same
                    // object, so later merges change it in place.
                    if (taxSumUp1.tax.id == tmpTaxSumUp.tax.id) {
                        data = tmpTaxSumUp
                        break
                    }
                }

                // La aggiungo se non esiste
                if (data == null) {
                    netTotals.add(taxSumUp1)
                } else {
                    // Importi
                    data.taxAmount = data.taxAmount.add(taxSumUp1.taxAmount)
                    // Gross, net and tax amounts add up across bills, and departments merge
                    // through ReceiptFormatter.mergeDepartmentSumUps.
                    data.grossAmount = data.grossAmount.add(taxSumUp1.grossAmount)
                    data.netAmount = data.netAmount.add(taxSumUp1.netAmount)

                    // Merge uffici
                    ReceiptFormatter.mergeDepartmentSumUps(
                        source = taxSumUp1.departments,
                        destination = data.departments
                    )

                    // Merge pagamenti
                    val payments1 = taxSumUp1.payments
                    val payments2 = data.payments
                    if (payments1 != null) {
                        for (payment1 in payments1) {

                            // Se presente accumulo
                            var mPaymentSumpUp : PaymentSumpUp? = null
                            for (paymentSumpUp in payments2) {
                                    // Payments match when getPaymentKey gives equal results. A
                                    // match adds up the three totals and merges departments;
                                    // otherwise the entry is appended.
                                    if (getPaymentKey(payment1.payment) == getPaymentKey(paymentSumpUp.payment)) {
                                        mPaymentSumpUp = paymentSumpUp
                                        break
                                    }
                                }
                                if (mPaymentSumpUp == null) {
                                    payments2.add(payment1)
                                } else {
                                    mPaymentSumpUp.totalTaxed = mPaymentSumpUp.totalTaxed.add(payment1.totalTaxed)
                                    mPaymentSumpUp.totalAmount =
                                        mPaymentSumpUp.totalAmount.add(payment1.totalAmount)
                                    mPaymentSumpUp.totalTaxable = mPaymentSumpUp.totalTaxable.add(payment1.totalTaxable)
                                    ReceiptFormatter.mergeDepartmentSumUps(
                                        source = payment1.departments,
                                        destination = mPaymentSumpUp.departments
                                    )
                            }
                        }
                    }
                }
            }
        }

            // Netti complessivi
            currentSumUp!!.netTotal = currentSumUp.netTotal.add(grandSum.netTotal)
            // Bill totals come from this bill's grand sum, not from the merged groups.
            currentSumUp.taxTotal = currentSumUp.taxTotal.add(grandSum.taxTotal)

            // Assegnazione delle caption personalizzate
            var i = 0
            // i counts every group, labelled or not, so an unlabelled group gets the letter of its
            // position; the third group becomes C.
            for (data: TaxSumUp in
            currentSumUp.taxesSumUp) {
                if (data.label == null) {
                    data.label = ('A' + i).toString()
                }
                ++i
            }
            return currentSumUp
        }



/**
 * Returns the amount of the first fidelity-card payment whose fidelity system is null or one of
 * the two systems in the condition, when that amount is positive. The search stops at that first
 * match, so later payments are not checked; no payments or no match give null.
 */
@JvmStatic
fun getFidelityCardAmount(bill: Bill): BigDecimal? {
    // Recupero il pagamento della carta fedeltá
    val receiptPayments = bill.payments
    if (receiptPayments != null) {
        for (p in receiptPayments) {
            // Carta fedeltà
            if (p.paymentType.compareTo(PaymentType.FIDELITYCARD) == 0 &&
                (p.fidelitySystem == null ||
                        p.fidelitySystem!!.compareTo(FidelitySystem.CASSANOVA) == 0 ||
                        p.fidelitySystem!!.compareTo(FidelitySystem.NICECARD) == 0)
            ) {
                // Totale
                if (p.amount?.compareTo(BigDecimal.ZERO)!! > 0) {
                    return p.amount
                }
                return null
            }
        }
    }

    // Nessun importo
    return null
}

/**
 * Same search as getFidelityCardAmount but matching only the wallet system, which must be
 * non-null; a non-positive first match gives null.
 */
@JvmStatic
fun getWalletAmount(bill: Bill): BigDecimal? {
    // Recupero il pagamento del portafoglio
    val receiptPayments = bill.payments
    if (receiptPayments != null) {
        for (p in receiptPayments) {
            // Carta fedeltà
            if (p.paymentType.compareTo(PaymentType.FIDELITYCARD) == 0 &&
                p.fidelitySystem != null &&
                p.fidelitySystem?.compareTo(FidelitySystem.WALLET) == 0
            ) {
                // Totale
                if (p.amount?.compareTo(BigDecimal.ZERO)!! > 0) {
                    return p.amount
                }
                return null
            }
        }
    }

    // Nessun importo
    return null
}

@JvmStatic
fun isRefundOnly(bill: Bill): Boolean {
        // Nessun articolo
        if (bill.items == null) {
            // True when the rows form a block of non-refunds followed by a block of refunds,
            // either of which may be empty, and for a null item list. Example: sale, sale, refund
            // gives true; refund, sale gives false. Every refund flag must be non-null.
            return true
        }

        // Verifico che i resi seguano tutti i prodotti originali
        var i = 0
        // Blocco iniziale di prodotti originali
        while (i < bill.items!!.size && !bill.items!![i].refund!!) {
            // Skips the leading non-refund rows.
            ++i
        }

        // Blocco restante di resi
        while (i < bill.items!!.size && bill.items!![i].refund!!) {
            // Skips the refund rows that follow; any row left over means a sale comes after a
            // refund.
            ++i
        }

        // Confronto
        return i == bill.items!!.size
    }

    /**
     * Ripartizione importo tra i vari dati presenti nell’insieme
     * @param decimalPlaces Numero di cifre decimali
     * @param amount Importo da distribuire
     * @param tmpAmountDataList Insieme di dati di riferimento
     */
@JvmStatic
fun distributeAmount(
        decimalPlaces: Int,
        amount: BigDecimal,
        tmpAmountDataList: List<TmpAmountData?>?
    ) {
        // Spreads amount over the entries in proportion to the absolute value of each entry's
        // amount, writes each share to distributed and subtracts it from amount. Shares are
        // computed one decimal finer and truncated. Half a final unit, e.g. 0.005 for two
        // decimals, is then added to entries in turn until the shares, truncated to decimalPlaces,
        // sum exactly to amount. Example: 10.00 over three equal entries gives 3.333 each, summing
        // to 9.99; after four additions the shares are 3.34, 3.33 and 3.33.
        var decimalPlaces = decimalPlaces
        // Lavoro con una cifra decimale in più
        var amount = amount
        // The extra digit limits each share's truncation loss to less than a tenth of a final unit
        // before the correction loop.
        decimalPlaces++

        // Protezione
        if (tmpAmountDataList != null && tmpAmountDataList.size > 0) {

            // Totale
            var total = BigDecimal.ZERO
            for (tmpAmountData in tmpAmountDataList) {
                // The total of absolute amounts is kept at the final scale.
                total = roundToScale(
                    selectedDecimalPoints = decimalPlaces - 1,
                    decimalValue = total.add(tmpAmountData!!.amount?.abs())
                )
            }

            // Ripartizione
            for (tmpAmountData in tmpAmountDataList) {
                // A zero total gives every entry a zero share, so the correction loop builds the
                // shares from half units alone.
                if (total?.compareTo(BigDecimal.ZERO) != 0) {
                    tmpAmountData!!.distributed = tmpAmountData.amount?.abs()
                        ?.multiply(amount?.divide(total, MathContext.DECIMAL128))
                        ?.setScale(decimalPlaces, RoundingMode.DOWN)
                } else {
                    tmpAmountData!!.distributed = BigDecimal.ZERO
                }
            }

            // Totalizzo gli importi dopo la distribuzione
            val factor = BigDecimal(5).divide(
                BigDecimal(
                    Math.pow(
                        10.0,
                        decimalPlaces.toDouble()
                    )
                )
            )
            var finished = false
            var i = 0
            var index = 0
            // Stops only when the truncated shares sum to amount exactly, so amount must have no
            // more decimals than the original scale. Each pass after the first adds one half unit,
            // with amount's sign, to the next entry.
            while (!finished) {
                if (i != 0) {
                    // Aggiungo mezza unità di arrotondamento all'elemento corrente
                    tmpAmountDataList[index]?.distributed = tmpAmountDataList[index]?.distributed?.add(
                        factor.multiply(
                            BigDecimal(if (amount!!.compareTo(BigDecimal.ZERO) > 0) 1 else -1)
                        )
                    )

                    // Scorro gli elementi
                    ++index
                    // Wraps from the last entry back to the first, so additions cycle through the
                    // list.
                    index %= tmpAmountDataList.size
                }
                total = BigDecimal.ZERO
                for (tmpAmountData in tmpAmountDataList) {
                    total = roundToScale(
                        decimalPlaces - 1,
                        total.add(
                            tmpAmountData!!.distributed?.setScale(
                                decimalPlaces - 1,
                                RoundingMode.DOWN
                            )
                        )
                    )
                }
                // compareTo ignores scale, so 10.000 and 10.00 count as equal.
                finished = total?.compareTo(amount!!) == 0
                ++i
            }

            // Applico la distribuzione
            for (tmpAmountData in tmpAmountDataList) {

                // Aggiorno i dati
                tmpAmountData!!.distributed =
                    tmpAmountData.distributed?.setScale(decimalPlaces - 1, RoundingMode.DOWN)
                // Final shares are truncated to the original scale, the same values the loop
                // summed, so they add up to amount; a positive share lowers the entry's amount.
                tmpAmountData.amount = tmpAmountData.amount?.subtract(tmpAmountData.distributed)
            }
        }
    }



}
