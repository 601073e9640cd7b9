/*
 * Converts business-layer entities and filters into DAO objects and listing criteria, and narrows
 * a field selection to the reconciliation columns. Each converter is an extension function in the
 * companion object, exposed to Java as a static method. Each one creates a fresh target, copies
 * properties one by one inside `also`, and returns it. Most entity converters then set clock,
 * lastUpdate and live through chained setters and cast the result back to the DAO interface; the
 * reconciliation converter also calls `normalizeAmounts` and `normalizeTotals` on the finished
 * object. Enum fields cross between type families by constant name, and nullable receivers give
 * back null instead of an object.
 */
package app.reconciliation

import app.selection.FieldSelections
import com.torvifen.cassanova.app.dal.settings.entity.DAOAdditionalCurrency
import com.torvifen.cassanova.app.dal.settings.entity.impl.DAOAdditionalCurrencyImpl
import com.torvifen.cassanova.app.db.settings.entity.AdditionalCurrency
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo
import com.torvifen.cassanova.bl.fidelity.entity.BillPromoFilter
import com.torvifen.cassanova.bl.fentemex.entity.FenteMexItem
import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationFilterImpl
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillPromoImpl
import com.torvifen.cassanova.dal.fentemex.entity.DAOFenteMexItem
import com.torvifen.cassanova.dal.fentemex.entity.impl.DAOFenteMexItemImpl
import com.torvifen.cassanova.dal.reconciliation.entity.DAOReconciliation
import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationImpl
import app.selection.FieldSelection
import reconciliation.ReconciliationStatus
import reconciliation.ReconciliationType
import app.filter4.ReconciliationCriteria
import sdi.SdiStatus
import sales.SalesType
import app.listing.criteria.BillPromoCriteria

/**
 * Holds no instance state of its own; everything callable lives in the companion object, so
 * creating an `EntityConverters` instance gives a caller nothing extra.
 */
class EntityConverters {

    companion object {
        /**
         * All three constants are `0`. As `const val` they are compile-time constants inlined at
         * each use, so a caller compiled against one keeps the old literal until it is recompiled.
         */
        const val DEFAULT_FLAG = 0

        const val DEFAULT_MODE = 0

        const val DEFAULT_OPTION = 0

        /**
         * The receiver is non-null, so a Java caller passing null hits Kotlin's parameter null
         * check and fails before any DAO is created.
         */
        @JvmStatic
        fun AdditionalCurrency.toAdditionalCurrencyDao(): DAOAdditionalCurrency {
            // The plain fields are filled first, then `setClock`, `setLastUpdate` and `setLive`
            // run in that order on the same object. The final cast succeeds only if `setLive`
            // hands back something implementing `DAOAdditionalCurrency`; otherwise a
            // `ClassCastException` is thrown.
            return DAOAdditionalCurrencyImpl().also {
                // Inside the `also` block, `it` is the new DAO and bare names such as `id` resolve
                // to the receiver's properties, so each line reads "target field = source field".
                it.id = id
                it.rate = rate
                it.code = code
                it.name = name
                it.numberOfDecimals = numberOfDecimals
                it.local = local
            }.setClock(clock)
                .setLastUpdate(lastUpdate)
                .setLive(live) as DAOAdditionalCurrency
        }

        /**
         * A null promo yields null rather than an empty DAO. Unlike the other entity converters,
         * no clock, lastUpdate or live value is set here, and the concrete `DAOBillPromoImpl` type
         * is returned without any cast.
         */
        @JvmStatic
        fun BillPromo?.toBillPromoDao(): DAOBillPromoImpl? {
            // `run` rebinds `this` to the non-null promo, so the bare names inside the `also`
            // block read the promo's properties, and the lambda's result (the DAO) becomes the
            // return value.
            return this?.run {
                DAOBillPromoImpl().also {
                    it.id = id
                    it.idBill = idBill
                    it.idPromo = idPromo
                    it.idCommunication = idCommunication
                    it.fidelitySystem = fidelitySystem
                    it.idCustomerDevice = idCustomerDevice
                    it.idFidelityAccount = idFidelityAccount
                    // `order` is copied into the DAO, but `toBillPromoFilter` has no matching
                    // criterion, so order cannot be used for filtering through that path.
                    it.order = order
                }
            }
        }

        /**
         * Copies every item field, converts `salesType` between enum types and then stamps the
         * record metadata. As with the currency converter, the trailing cast depends on what
         * `setLive` returns.
         */
        @JvmStatic
        fun FenteMexItem.toFenteMexItemDao(): DAOFenteMexItem {
            return DAOFenteMexItemImpl().also {
                it.id = id
                it.fenteMexId = fenteMexId
                it.skuId = skuId
                it.departmentId = departmentId
                it.taxId = taxId
                it.categoryId = categoryId
                it.itemId = itemId
                it.salesModeId = salesModeId
                it.rowNumber = rowNumber
                it.quantity = quantity
                it.packages = packages
                it.price = price
                it.percentageVariation = percentageVariation
                it.variation = variation
                it.subtotal = subtotal
                it.menu = menu
                it.note = note
                it.printed = printed
                it.presetVariationId = presetVariationId
                it.userRistoId = userRistoId
                // The enum is translated by constant name: a source constant named X becomes
                // `SalesType.X`. If `SalesType` has no constant with that name, `valueOf` throws
                // `IllegalArgumentException` and no DAO is returned. A null `salesType` stays
                // null.
                it.salesType = salesType?.let { s ->
                    SalesType.valueOf(s.name)
                }
                // `composition` is assigned as the same value the item holds, with no per-element
                // conversion, unlike `salesType` above.
                it.composition = composition
            }.setClock(clock)
                .setLastUpdate(lastUpdate)
                .setLive(live) as DAOFenteMexItem
        }

        /**
         * Builds the DAO, stamps metadata, casts, then normalizes. Callers therefore receive an
         * object on which `normalizeAmounts` and `normalizeTotals` have already run once.
         */
        @JvmStatic
        fun Reconciliation.toReconciliationDao(): DAOReconciliation {
            // The parentheses close after the cast, so the trailing `also` operates on the
            // `DAOReconciliation` and can call its normalization methods. Without them, the `also`
            // would bind to the setter chain before the cast.
            return (DAOReconciliationImpl().also {
                it.id = id
                it.number = number
                it.serialNumber = serialNumber
                // Converted by constant name, like `salesType`. An unknown name throws
                // `IllegalArgumentException`, and null passes through as null.
                it.reconciliationType = reconciliationType?.let { rtt ->
                    ReconciliationType.valueOf(rtt.name)
                }
                // Each `original*` field is copied verbatim into its same-named counterpart. No
                // arithmetic between original and current values happens in this converter; any
                // adjustment is left to the normalization calls at the end.
                it.originalReceiptsCount = originalReceiptsCount
                it.originalReceiptsAmount = originalReceiptsAmount
                it.originalNotCashedAmount = originalNotCashedAmount
                it.originalFirstInvoice = originalFirstInvoice
                it.originalLastInvoice = originalLastInvoice
                it.originalInvoicesCount = originalInvoicesCount
                it.originalInvoicesAmount = originalInvoicesAmount
                it.originalCreditNotesCount = originalCreditNotesCount
                it.originalCreditNotesAmount = originalCreditNotesAmount
                it.originalReceiptsCanceledCount = originalReceiptsCanceledCount
                it.originalReceiptsCanceledAmount =
                    originalReceiptsCanceledAmount
                it.originalCashAmount = originalCashAmount
                it.originalElectronicAmount = originalElectronicAmount
                it.originalDiscountOnPaymentAmount =
                    originalDiscountOnPaymentAmount
                it.originalTicketsAmount = originalTicketsAmount
                it.originalTicketsCount = originalTicketsCount
                it.originalDeferredReceiptsAmount =
                    originalDeferredReceiptsAmount
                // The current-value block mirrors the original block field for field. If a counter
                // is added to `Reconciliation`, it has to be added here, in
                // `reconciliationFieldsMask` and possibly in both blocks.
                it.receiptsCount = receiptsCount
                it.receiptsAmount = receiptsAmount
                it.notCashedAmount = notCashedAmount
                it.firstInvoice = firstInvoice
                it.lastInvoice = lastInvoice
                it.invoicesCount = invoicesCount
                it.invoicesAmount = invoicesAmount
                it.creditNotesCount = creditNotesCount
                it.creditNotesAmount = creditNotesAmount
                it.receiptsCanceledCount = receiptsCanceledCount
                it.receiptsCanceledAmount = receiptsCanceledAmount
                it.cashAmount = cashAmount
                it.electronicAmount = electronicAmount
                it.discountOnPaymentAmount = discountOnPaymentAmount
                it.ticketsAmount = ticketsAmount
                it.ticketsCount = ticketsCount
                it.deferredReceiptsAmount = deferredReceiptsAmount
                // The bills and canceled-invoice originals sit after the current values but are
                // still plain copies with no current counterpart assigned in this function.
                it.originalBillsCount = originalBillsCount
                it.originalBillsAmount = originalBillsAmount
                it.originalBillsCanceledCount = originalBillsCanceledCount
                it.originalBillsCanceledAmount =
                    originalBillsCanceledAmount
                it.originalInvoicesCanceledCount = originalInvoicesCanceledCount
                it.originalInvoicesCanceledAmount =
                    originalInvoicesCanceledAmount
                // Identifiers and dates are copied unchanged; null values, where the types allow
                // them, are stored as null.
                it.idWorkshift = idWorkshift
                it.idSalesAccount = idSalesAccount
                it.idUserApp = idUserApp
                it.idUserFO = idUserFO
                it.referenceDate = referenceDate
                it.date = date
                it.idDevice = idDevice
                // The source property carries an `e` prefix while the target enum is
                // `ReconciliationStatus`. Matching is by constant name, so both enums must spell
                // each status identically or `valueOf` throws.
                it.eReconciliationStatus = eReconciliationStatus?.let { ers ->
                    ReconciliationStatus.valueOf(ers.name)
                }
                // `sdiStatus` follows the same name-based mapping; a null status stays null.
                it.sdiStatus =
                    sdiStatus?.let { ss -> SdiStatus.valueOf(ss.name) }
            }.setClock(clock)
                .setLastUpdate(lastUpdate)
                .setLive(live) as DAOReconciliation).also {
                // Called after all fields and the clock, lastUpdate and live metadata are in
                // place, amounts first and then totals. Reordering these two calls, or moving them
                // before the field copies, changes what each one sees.
                it.normalizeAmounts()
                it.normalizeTotals()
            }
        }

        /**
         * Returns a new selection containing, mapped to `true`, only those reconciliation field
         * names that `FieldSelections.isSelected` reports as chosen in the receiver. Names outside
         * this list never appear in the result, whatever the receiver holds, and the receiver
         * itself is not modified.
         */
        @JvmStatic
        fun FieldSelection.reconciliationFieldsMask(): FieldSelection {
            return FieldSelection().also {
                // Example: if the receiver selects `number` and some unrelated name, only `number`
                // is tested true here, and the result holds just `number` mapped to `true`.
                if (FieldSelections.isSelected("number", this)) {
                    it.put("number", true)
                }
                if (FieldSelections.isSelected("serialNumber", this)) {
                    it.put("serialNumber", true)
                }
                if (FieldSelections.isSelected("reconciliationType", this)) {
                    it.put("reconciliationType", true)
                }
                // The same pattern repeats for every field copied by `toReconciliationDao`. Keep
                // this list and that converter in step when adding or renaming a field, or the new
                // field will silently drop out of the mask.
                if (FieldSelections.isSelected("originalReceiptsCount", this)) {
                    it.put("originalReceiptsCount", true)
                }
                if (FieldSelections.isSelected("originalReceiptsAmount", this)) {
                    it.put("originalReceiptsAmount", true)
                }
                if (FieldSelections.isSelected("originalNotCashedAmount", this)) {
                    it.put("originalNotCashedAmount", true)
                }
                if (FieldSelections.isSelected("originalFirstInvoice", this)) {
                    it.put("originalFirstInvoice", true)
                }
                if (FieldSelections.isSelected("originalLastInvoice", this)) {
                    it.put("originalLastInvoice", true)
                }
                if (FieldSelections.isSelected("originalInvoicesCount", this)) {
                    it.put("originalInvoicesCount", true)
                }
                if (FieldSelections.isSelected("originalInvoicesAmount", this)) {
                    it.put("originalInvoicesAmount", true)
                }
                if (FieldSelections.isSelected("originalCreditNotesCount", this)) {
                    it.put("originalCreditNotesCount", true)
                }
                if (FieldSelections.isSelected("originalCreditNotesAmount", this)) {
                    it.put("originalCreditNotesAmount", true)
                }
                if (FieldSelections.isSelected("originalReceiptsCanceledCount", this)) {
                    it.put("originalReceiptsCanceledCount", true)
                }
                if (FieldSelections.isSelected("originalReceiptsCanceledAmount", this)) {
                    it.put("originalReceiptsCanceledAmount", true)
                }
                if (FieldSelections.isSelected("originalCashAmount", this)) {
                    it.put("originalCashAmount", true)
                }
                if (FieldSelections.isSelected("originalElectronicAmount", this)) {
                    it.put("originalElectronicAmount", true)
                }
                if (FieldSelections.isSelected("originalDiscountOnPaymentAmount", this)) {
                    it.put("originalDiscountOnPaymentAmount", true)
                }
                if (FieldSelections.isSelected("originalTicketsAmount", this)) {
                    it.put("originalTicketsAmount", true)
                }
                if (FieldSelections.isSelected("originalTicketsCount", this)) {
                    it.put("originalTicketsCount", true)
                }
                if (FieldSelections.isSelected("originalDeferredReceiptsAmount", this)) {
                    it.put("originalDeferredReceiptsAmount", true)
                }
                if (FieldSelections.isSelected("receiptsCount", this)) {
                    it.put("receiptsCount", true)
                }
                if (FieldSelections.isSelected("receiptsAmount", this)) {
                    it.put("receiptsAmount", true)
                }
                if (FieldSelections.isSelected("notCashedAmount", this)) {
                    it.put("notCashedAmount", true)
                }
                if (FieldSelections.isSelected("firstInvoice", this)) {
                    it.put("firstInvoice", true)
                }
                if (FieldSelections.isSelected("lastInvoice", this)) {
                    it.put("lastInvoice", true)
                }
                if (FieldSelections.isSelected("invoicesCount", this)) {
                    it.put("invoicesCount", true)
                }
                if (FieldSelections.isSelected("invoicesAmount", this)) {
                    it.put("invoicesAmount", true)
                }
                if (FieldSelections.isSelected("creditNotesCount", this)) {
                    it.put("creditNotesCount", true)
                }
                if (FieldSelections.isSelected("creditNotesAmount", this)) {
                    it.put("creditNotesAmount", true)
                }
                if (FieldSelections.isSelected("receiptsCanceledCount", this)) {
                    it.put("receiptsCanceledCount", true)
                }
                if (FieldSelections.isSelected("receiptsCanceledAmount", this)) {
                    it.put("receiptsCanceledAmount", true)
                }
                if (FieldSelections.isSelected("cashAmount", this)) {
                    it.put("cashAmount", true)
                }
                if (FieldSelections.isSelected("electronicAmount", this)) {
                    it.put("electronicAmount", true)
                }
                if (FieldSelections.isSelected("discountOnPaymentAmount", this)) {
                    it.put("discountOnPaymentAmount", true)
                }
                if (FieldSelections.isSelected("ticketsAmount", this)) {
                    it.put("ticketsAmount", true)
                }
                if (FieldSelections.isSelected("ticketsCount", this)) {
                    it.put("ticketsCount", true)
                }
                if (FieldSelections.isSelected("deferredReceiptsAmount", this)) {
                    it.put("deferredReceiptsAmount", true)
                }
                if (FieldSelections.isSelected("originalBillsCount", this)) {
                    it.put("originalBillsCount", true)
                }
                if (FieldSelections.isSelected("originalBillsAmount", this)) {
                    it.put("originalBillsAmount", true)
                }
                if (FieldSelections.isSelected("originalBillsCanceledCount", this)) {
                    it.put("originalBillsCanceledCount", true)
                }
                if (FieldSelections.isSelected("originalBillsCanceledAmount", this)) {
                    it.put("originalBillsCanceledAmount", true)
                }
                if (FieldSelections.isSelected("originalInvoicesCanceledCount", this)) {
                    it.put("originalInvoicesCanceledCount", true)
                }
                if (FieldSelections.isSelected("originalInvoicesCanceledAmount", this)) {
                    it.put("originalInvoicesCanceledAmount", true)
                }
                if (FieldSelections.isSelected("idWorkshift", this)) {
                    it.put("idWorkshift", true)
                }
                if (FieldSelections.isSelected("idSalesAccount", this)) {
                    it.put("idSalesAccount", true)
                }
                if (FieldSelections.isSelected("idUserApp", this)) {
                    it.put("idUserApp", true)
                }
                if (FieldSelections.isSelected("idUserFO", this)) {
                    it.put("idUserFO", true)
                }
                if (FieldSelections.isSelected("referenceDate", this)) {
                    it.put("referenceDate", true)
                }
                if (FieldSelections.isSelected("date", this)) {
                    it.put("date", true)
                }
                if (FieldSelections.isSelected("idDevice", this)) {
                    it.put("idDevice", true)
                }
                if (FieldSelections.isSelected("eReconciliationStatus", this)) {
                    it.put("eReconciliationStatus", true)
                }
                if (FieldSelections.isSelected("sdiStatus", this)) {
                    it.put("sdiStatus", true)
                }
                // `clock`, `lastUpdate`, `live` and `id` correspond to the values the DAO receives
                // through `setClock`, `setLastUpdate`, `setLive` and the `id` assignment. They are
                // tested last, but each test is independent, so their position does not affect the
                // result.
                if (FieldSelections.isSelected("clock", this)) {
                    it.put("clock", true)
                }
                if (FieldSelections.isSelected("lastUpdate", this)) {
                    it.put("lastUpdate", true)
                }
                if (FieldSelections.isSelected("live", this)) {
                    it.put("live", true)
                }
                if (FieldSelections.isSelected("id", this)) {
                    it.put("id", true)
                }
            }
        }

        /**
         * Fields of `ReconciliationCriteria` not assigned below keep whatever value its
         * no-argument constructor gives them.
         */
        @JvmStatic
        fun ReconciliationFilterImpl.toReconciliationFilter(): ReconciliationCriteria {
            // Only these bounds and sets are copied, each under the criteria's name (as ReconciliationService copies them).
            return ReconciliationCriteria().also {
                it.ids = ids
                it.excludedIds = excludedIds
                it.idsWorkshift = idsWorkshift
                it.excludedIdsWorkshift = excludedIdsWorkshift
                it.live = live
                it.reconciliationTypes = reconciliationTypes
                it.eReconciliationStatuses = eReconciliationStatuses
                // `dateFrom` and `dateTo` are copied independently, with no comparison between
                // them, and `referenceDate` travels alongside as its own criterion.
                it.dateFrom = dateFrom
                it.dateTo = dateTo
                it.referenceDate = referenceDate
            }
        }

        /**
         * A null filter yields null criteria. Each singular filter property feeds a plural
         * criteria property, for example the filter's `idBill` becomes `idBills` and
         * `fidelitySystem` becomes `fidelitySystems`.
         */
        @JvmStatic
        fun BillPromoFilter?.toBillPromoFilter(): BillPromoCriteria? {
            return this?.run {
                BillPromoCriteria().also {
                    // `run` makes `this` the non-null filter, so these bare names read the
                    // filter's values while `it` is the new `BillPromoCriteria`.
                    it.ids = id
                    it.idBills = idBill
                    it.idPromos = idPromo
                    it.idCommunications = idCommunication
                    it.fidelitySystems = fidelitySystem
                    it.idCustomerDevices = idCustomerDevice
                    it.idFidelityAccounts = idFidelityAccount
                }
            }
        }

    }
}
