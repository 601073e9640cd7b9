/*
 * Stateless helpers for receipts and daily closures. Predicates classify payments, bills and bill
 * items from their nullable flags. Small builders narrow Int values into byte arrays. Mappers copy
 * domain entities field by field into DAO objects and a SKU criteria. The no-fiscal checks are
 * linked: hasNoFiscalPrintItems first asks allItemsNoFiscal whether the whole bill is non-fiscal,
 * and the answer decides which department tax flag it reads.
 */
package app.payment

import app.constants.AppConstants
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSku
import com.torvifen.cassanova.bl.menu.entity.impl.BillItemCourseSkuFilterImpl
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.dal.menu.entity.impl.DAOBillItemCourseSkuImpl
import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationTaxImpl
import zalladex.SkuCriteriaImpl
import java.math.BigDecimal
import payment.PaymentType

object ReceiptHelper : AppConstants {
    const val reservedD = 0
    const val reservedA = 0
    const val reservedB = 0
    const val reservedC = 0

    /** A daily closure's cash share: the payments in cash. */
    @JvmStatic
    fun isCash(payment: PaymentSumpUp): Boolean = payment.payment.paymentType == PaymentType.CASH

    /** A daily closure's electronic share: the collected payments other than custom ones (cards, transfers, ...). */
    @JvmStatic
    fun isElectronicMoney(payment: PaymentSumpUp): Boolean =
        payment.payment.paymentType != PaymentType.CUSTOM && payment.payment.isCollected

    /** A daily closure's deferred share: the deferred payments. */
    @JvmStatic
    fun isDeferred(payment: PaymentSumpUp): Boolean = payment.payment.isDeferred

    /**
     * A null risto flag counts as false, so only an explicit true matches.
     */
    @JvmStatic
    fun isRistoItem(item: BillItem): Boolean {
        return item.risto == true
    }

    /**
     * A null prepaid flag counts as not prepaid.
     */
    @JvmStatic
    fun isPrepaid(bill: Bill): Boolean {
        return bill.prepaid == true
    }

    @JvmStatic
    fun isSplitPayment(bill: Bill): Boolean {
        // The first non-null flag wins, checked on the bill, then its invoice, then its credit
        // note. An explicit false on the bill ends the search even if the invoice says true, and
        // three nulls give false.
        return bill.splitPayment ?: bill.invoice?.splitPayment ?: bill.creditNote?.splitPayment
        ?: false
    }

    @JvmStatic
    fun allItemsNoFiscal(bill: Bill): Boolean {
        // A null or empty item list gives true. An item with no flag whose department has no tax
        // counts as non-fiscal. One whose tax has a null noFiscalPrint counts as fiscal and makes
        // the result false.
        return bill.items?.all { item ->
            val explicitNoFiscal = item.noFiscalPrint

            // 1. Se il flag esplicito dell'articolo è valorizzato, decide quello;
            // 2. altrimenti decide il flag 'noFiscalPrint' della tax del reparto (false se non valorizzato);
            //    senza reparto o senza tax l'articolo non esclude il risultato (true).
            return@all explicitNoFiscal ?: (item.department?.tax?.let { it.noFiscalPrint ?: false }
            ?: true
                    )
        } ?: true
    }

    /**
     * Restituisce true se almeno un articolo del bill non va stampato fiscalmente
     */
    @JvmStatic
    fun hasNoFiscalPrintItems(bill: Bill): Boolean {
        // Computed once before the loop because it chooses which tax flag applies to every item
        // that has no flag of its own.
        val allItemsNoFiscal = allItemsNoFiscal(bill)
        return bill.items?.any {
            // The item's own flag wins. Otherwise the tax's noFiscalPrint decides on an
            // all-non-fiscal bill, and noFiscalPrintOnMixedReceipt decides on a mixed bill. A
            // missing department, tax or flag means false, and a null item list gives false.
            it.noFiscalPrint ?: when (allItemsNoFiscal) {
                true -> it.department?.tax?.noFiscalPrint ?: false
                false -> it.department?.tax?.noFiscalPrintOnMixedReceipt ?: false
            }
        } ?: false
    }

    /**
     * Metodo usato per determinare se uno scontrino ha uno tra CF e VATN.
     */
    @JvmStatic
    fun hasFiscalIdentifier(bill: Bill): Boolean {
        // True when the VAT number or the tax code is non-blank; both null or blank give false.
        return !(bill.vatNumber.isNullOrBlank() && bill.taxCode.isNullOrBlank())
    }

    /**
     * Metodo usato per determinare se uno scontrino ha un codice lotteria valido
     * (8 caratteri, spazi esterni esclusi).
     */
    @JvmStatic
    fun hasValidLotteryCode(bill: Bill): Boolean {
        // The blank check rejects null and whitespace-only codes first. A 10-character value with
        // one space at each end trims to 8 and passes.
        return !bill.lotteryCode.isNullOrBlank() && bill.lotteryCode
            ?.let {
                it.trim().length == 8
            } == true
    }

    /**
     * Quantity times multiplier, each defaulting to one when null; price is not read. Quantity 3
     * with multiplier 0.5 gives 1.5.
     */
    @JvmStatic
    fun computeSkuAmount(sku: BillItemCourseSku): BigDecimal {
        var skuPrice = sku.quantity ?: BigDecimal.ONE
        skuPrice = skuPrice.multiply(sku.multiplier ?: BigDecimal.ONE)
        return skuPrice
    }

    @JvmStatic
    fun filterFiscalItems(list: List<BillItem>): ArrayList<BillItem> {
        // Only an explicit false is kept, so null-flag items are dropped. The result is a new
        // list.
        return list.filterTo(ArrayList()) { it.noFiscalPrint == false }
    }

    /**
     * Keeps the low 8 bits in two's complement: 200 becomes -56 and 256 becomes 0.
     */
    @JvmStatic
    fun toSignedByte(value: Int): Byte {
        return value.toByte()
    }

    /**
     * Values are narrowed in order and tail fills the extra last slot. Two values give 3 bytes,
     * and an empty array gives just the tail.
     */
    @JvmStatic
    fun toByteArrayWithTail(tail: Int, values: IntArray): ByteArray {
        val bytes = ByteArray(values.size + 1)
        var index = 0
        while (index < values.size) {
            bytes[index] = toSignedByte(values[index])
            index++
        }
        bytes[values.size] = toSignedByte(tail)
        return bytes
    }

    /**
     * Same narrowing without the extra byte; empty input gives an empty array.
     */
    @JvmStatic
    fun toByteArray(values: IntArray): ByteArray {
        val bytes = ByteArray(values.size)
        var i = 0
        while (i < values.size) {
            bytes[i] = toSignedByte(values[i])
            i++
        }
        return bytes
    }

    /**
     * Null gives null. Otherwise a new DAO gets each listed field, and unlisted DAO fields keep
     * their defaults.
     */
    @JvmStatic
    fun toDaoSku(sku: BillItemCourseSku?): DAOBillItemCourseSkuImpl? {
        if (sku != null) {
            val billItemCourseSku: DAOBillItemCourseSkuImpl = DAOBillItemCourseSkuImpl()
            billItemCourseSku.id = sku.id
            billItemCourseSku.idBillItem = sku.idBillItem
            billItemCourseSku.idCourse = sku.idCourse
            billItemCourseSku.idSku = sku.idSku
            billItemCourseSku.idItem = sku.idItem
            billItemCourseSku.idCategory = sku.idCategory
            billItemCourseSku.idDepartment = sku.idDepartment
            billItemCourseSku.idTax = sku.idTax
            billItemCourseSku.idStockMovement = sku.idStockMovement
            billItemCourseSku.quantity = sku.quantity
            billItemCourseSku.price = sku.price
            billItemCourseSku.multiplier = sku.multiplier
            billItemCourseSku.componentPrice = sku.componentPrice
            billItemCourseSku.idOutgoingMovement = sku.idOutgoingMovement
            return billItemCourseSku
        }
        return null
    }

    /**
     * Copies both the original* amounts and the current amounts into a new DAO.
     */
    @JvmStatic
    fun toDaoReconciliationTax(tax: ReconciliationTax): DAOReconciliationTaxImpl {
        val daoTax: DAOReconciliationTaxImpl = DAOReconciliationTaxImpl()
        daoTax.id = tax.id
        daoTax.idReconciliation = tax.idReconciliation
        daoTax.idTax = tax.idTax
        daoTax.originalReceiptsAmount = tax.originalReceiptsAmount
        daoTax.originalNotCashedAmount = tax.originalNotCashedAmount
        daoTax.originalInvoicesAmount = tax.originalInvoicesAmount
        daoTax.originalReceiptsCanceledAmount = tax.originalReceiptsCanceledAmount
        daoTax.originalCreditNotesAmount = tax.originalCreditNotesAmount
        daoTax.originalPendingGoodsAmount = tax.originalPendingGoodsAmount
        daoTax.originalNotCashedServicesAmount = tax.originalNotCashedServicesAmount
        daoTax.originalDeferredReceiptsAmount = tax.originalDeferredReceiptsAmount
        daoTax.originalNotCashedGiftsAmount = tax.originalNotCashedGiftsAmount
        daoTax.originalCashAmount = tax.originalCashAmount
        daoTax.originalElectronicAmount = tax.originalElectronicAmount
        daoTax.originalDiscountOnPaymentAmount = tax.originalDiscountOnPaymentAmount
        daoTax.originalTicketsAmount = tax.originalTicketsAmount
        daoTax.receiptsAmount = tax.receiptsAmount
        daoTax.notCashedAmount = tax.notCashedAmount
        daoTax.invoicesAmount = tax.invoicesAmount
        daoTax.receiptsCanceledAmount = tax.receiptsCanceledAmount
        daoTax.creditNotesAmount = tax.creditNotesAmount
        daoTax.cashAmount = tax.cashAmount
        daoTax.electronicAmount = tax.electronicAmount
        daoTax.discountOnPaymentAmount = tax.discountOnPaymentAmount
        daoTax.ticketsAmount = tax.ticketsAmount
        daoTax.pendingGoodsAmount = tax.pendingGoodsAmount
        daoTax.notCashedServicesAmount = tax.notCashedServicesAmount
        daoTax.deferredReceiptsAmount = tax.deferredReceiptsAmount
        daoTax.notCashedGiftsAmount = tax.notCashedGiftsAmount
        daoTax.originalBillsAmount = tax.originalBillsAmount
        daoTax.originalBillsCanceledAmount = tax.originalBillsCanceledAmount
        daoTax.originalInvoicesCanceledAmount = tax.originalInvoicesCanceledAmount
        return daoTax
    }

    /**
     * Each singular filter id field goes to the matching plural criteria field.
     */
    @JvmStatic
    fun toFilterModel(filter: BillItemCourseSkuFilterImpl): SkuCriteriaImpl {
        val skuCriteria: SkuCriteriaImpl = SkuCriteriaImpl()
        skuCriteria.ids = filter.id
        skuCriteria.billItemIds = filter.idBillItem
        skuCriteria.courseIds = filter.idCourse
        skuCriteria.skuIds = filter.idSku
        skuCriteria.itemIds = filter.idItem
        skuCriteria.categoryIds = filter.idCategory
        skuCriteria.departmentIds = filter.idDepartment
        skuCriteria.taxIds = filter.idTax
        skuCriteria.stockMovementIds = filter.idStockMovement
        return skuCriteria
    }
}
