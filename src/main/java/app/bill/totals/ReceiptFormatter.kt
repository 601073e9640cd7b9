package app.bill.totals

import android.util.Pair
import app.model.VariationType
import app.pos.resources.StringResources
import app.util5.ResourceHelper
import i18n.CurrentLocale
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.impl.BillSumUpImpl
import com.torvifen.cassanova.app.bl.billutils.entity.impl.DepartmentSumpUpImpl
import com.torvifen.cassanova.app.bl.billutils.entity.impl.DepartmentTmpAmountDataImpl
import com.torvifen.cassanova.app.bl.billutils.entity.impl.PaymentSumpUpImpl
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.items.entity.PresetVariation
import com.torvifen.cassanova.bl.payment.entity.Payment
import java.math.BigDecimal

/**
 * Helpers for bill data: localized variation descriptions and the folding of department and
 * payment sum-ups. (The mapping of an order item into a ticket line is OrderTicketLineMapper.)
 */
object ReceiptFormatter {

    /**
     * Descriptions for a preset variation, keyed by language code.
     *
     * [forDisplay] true  → uses [PresetVariation.description],
     *                       with optional per-language overrides from [PresetVariation.localizedDescriptions].
     * [forDisplay] false → uses [PresetVariation.descriptionReceipt].
     *
     * The percentage or amount of the variation is appended to each description.
     * Returns an empty map when there is no variation or no description for the requested use.
     */
    @JvmStatic
    fun buildVariationDescriptions(
        pv: PresetVariation?,
        forDisplay: Boolean,
        languageCodes: ArrayList<String>
    ): HashMap<String, String> {
        if (pv == null) return HashMap()
        val perLang: HashMap<String, String> = if (forDisplay) {
            // Without a display description the result is empty even when a percentage or amount
            // exists, and callers then fall back to their automatic labels.
            val base: String = pv.description ?: return HashMap()
            val overrides = pv.localizedDescriptions
            // Overrides match the language code case-insensitively and the first match wins. Codes
            // with no override get the base description.
            languageCodes.associateWithTo(HashMap()) { code ->
                val match = overrides?.firstOrNull { it.locale.lowercase() == code.lowercase() }
                if (match != null) match.value else base
            }
        } else {
            if (pv.descriptionReceipt == null) return HashMap()
            ResourceHelper.appendToValues(ResourceHelper.listToEmptyValueMap(languageCodes)) { pv.descriptionReceipt }
        }
        return when {
            // Preset percentage variation: " [-<percentage>%]" after the description ("-" only for a discount).
            pv.percentageVariation != null -> {
                val opened = ResourceHelper.appendToValues(perLang) { " [" }
                // A positive value is a discount and gets a leading "-". For 10 the description
                // ends with " [-" + fullAmount(10) + "%]". A negative value shows only its
                // absolute value with no sign.
                val signed = if (pv.percentageVariation > BigDecimal.ZERO) ResourceHelper.appendToValues(opened) { "-" } else opened
                val withPct = ResourceHelper.appendToValues(signed) { BillingUtils.formatAmount(pv.percentageVariation.abs()) }
                val withPercentSign = ResourceHelper.appendToValues(withPct) { "%" }
                ResourceHelper.appendToValues(withPercentSign) { "]" }
            }
            // Preset amount variation: " [-<amount>]" after the description ("-" only for a discount).
            pv.variation != null -> {
                val opened = ResourceHelper.appendToValues(perLang) { " [" }
                val signed = if (pv.variation > BigDecimal.ZERO) ResourceHelper.appendToValues(opened) { "-" } else opened
                val withAmt = ResourceHelper.appendToValues(signed) { BillingUtils.formatAmount(pv.variation.abs()) }
                ResourceHelper.appendToValues(withAmt) { "]" }
            }
            else -> perLang
        }
    }

    /**
     * Builds the description of an item's variation in the current language.
     * Returns a pair (description, variation amount: negative for a discount, positive for a surcharge).
     *
     * Priority: PresetVariation description → auto "Discount"/"Surcharge" label matching the sign.
     * On the fiscal receipt, preset and automatic variation descriptions get a "* " prefix.
     */
    @JvmStatic
    fun describeItemVariation(item: BillItem, isForDisplay: Boolean, amount: BigDecimal): Pair<String?, BigDecimal> {
        // Preset descriptions are built for this single key only, so the lookup by current
        // language at the end may fall back to the first available value.
        val langs = arrayListOf("default")

        var descriptions: Map<String, String> = ResourceHelper.emptyLanguageMap()

        // Branch order decides the label. save == false (not null) wins over an amount variation,
        // and an amount variation wins over a percentage one.
        when {
            // Fidelity discount.
            item.save == false -> {
                descriptions = ResourceHelper.getStringsForAllLanguages(StringResources.printer_receipt_discout_variation_for_fidelity)
            }

            // Amount variation (automatic or preset).
            item.variation != null -> {
                // Auto-variation with dedicated labels (rounding / discount / surcharge).
                val autoDescr =
                    if (item.variationType?.toString() == VariationType.ROUNDING.toString()) {
                        ResourceHelper.getStringsForAllLanguages(StringResources.rounding)
                    } else null

                val pv = buildVariationDescriptions(item.presetVariation, isForDisplay, langs)

                if (pv.isEmpty()) {
                    // Automatic variation: "* " prefix only for fiscal receipt.
                    val label = autoDescr
                        ?: if (item.variation > BigDecimal.ZERO) ResourceHelper.getStringsForAllLanguages(StringResources.discount_variation)
                        else ResourceHelper.getStringsForAllLanguages(StringResources.surcharge_variation)
                    val prefixes = ResourceHelper.emptyLanguageMap().mapValues { (_, entry) -> entry + (if (isForDisplay) "" else "* ") }
                    descriptions = ResourceHelper.mergeTranslations(prefixes, label)
                } else {
                    // Preset variation with custom description.
                    val prefixes = ResourceHelper.emptyLanguageMap().mapValues { (_, entry) -> entry + (if (isForDisplay) "" else "* ") }
                    descriptions = ResourceHelper.mergeTranslations(prefixes, pv)
                }
            }

            // Percentage variation (automatic or preset).
            item.percentageVariation != null -> {
                // Auto-variation with dedicated labels (customer / fidelity circuit / organization).
                val autoDescr =
                    when (item.variationType?.toString()) {
                        VariationType.CUSTOMER.toString() ->
                            ResourceHelper.getFormattedStringsForAllLanguages(StringResources.discount_customer, BillingUtils.formatAmount(item.percentageVariation))
                        VariationType.FIDELITY_CIRCUIT.toString() ->
                            ResourceHelper.getFormattedStringsForAllLanguages(StringResources.discount_fidelity_circuit, BillingUtils.formatAmount(item.percentageVariation))
                        VariationType.ORGANIZATION.toString() ->
                            ResourceHelper.getFormattedStringsForAllLanguages(StringResources.discount_organization, BillingUtils.formatAmount(item.percentageVariation))
                        else -> null
                    }

                val pv = buildVariationDescriptions(item.presetVariation, isForDisplay, langs)

                if (pv.isEmpty()) {
                    val entryTotalVariation = ResourceHelper
                        .computeRoundedAmount(amount, null, item.percentageVariation, BillingUtils.DECIMAL_PRECISION_AMOUNT)
                    // The label follows the sign of the computed row amount, not of the percentage
                    // itself. The surcharge text gets the absolute percentage so no minus sign is
                    // printed.
                    val label = autoDescr ?: if (entryTotalVariation > BigDecimal.ZERO) {
                        ResourceHelper.getFormattedStringsForAllLanguages(StringResources.discount_percentage_variation, BillingUtils.formatAmount(item.percentageVariation))
                    } else {
                        ResourceHelper.getFormattedStringsForAllLanguages(StringResources.surcharge_percentage_variation, BillingUtils.formatAmount(item.percentageVariation.abs()))
                    }
                    val prefixes = ResourceHelper.emptyLanguageMap().mapValues { (_, entry) -> entry + (if (isForDisplay) "" else "* ") }
                    descriptions = ResourceHelper.mergeTranslations(prefixes, label)
                } else {
                    val prefixes = ResourceHelper.emptyLanguageMap().mapValues { (_, entry) -> entry + (if (isForDisplay) "" else "* ") }
                    descriptions = ResourceHelper.mergeTranslations(prefixes, pv)
                }
            }
        }

        // The returned amount is computed independently of the description branch, so a fidelity
        // row that also carries a variation still returns that variation. A positive value
        // (discount) flips to negative and anything else is returned as its absolute value:
        // variation 2.50 gives -2.50, and variation -1.00 gives 1.00.
        val actual = if (item.variation != null) {
            if (item.variation > BigDecimal.ZERO) item.variation.negate() else item.variation.abs()
        } else if (item.percentageVariation != null) {
            ResourceHelper.computeRoundedAmount(amount, null, item.percentageVariation, BillingUtils.DECIMAL_PRECISION_AMOUNT).let {
                if (it > BigDecimal.ZERO) it.negate() else it.abs()
            }
        } else {
            BigDecimal.ZERO
        }

        // If the current language has no entry, the first value is used. An empty map yields a
        // null description.
        val body = descriptions[CurrentLocale.locale.language]
            ?: descriptions.values.firstOrNull()
        return Pair(body, actual)
    }

    // =========================================================================
    // Sum-up merging helpers
    // =========================================================================

    /**
     * Merges [source] sum-ups into [destination], summing amounts for departments
     * that share the same ID.
     */
    @JvmStatic
    fun mergeDepartmentSumUps(source: List<DepartmentSumpUp>?, destination: MutableList<DepartmentSumpUp>) {
        // A null source is a no-op. Departments are matched by ID, so duplicates inside source are
        // also folded together.
        source?.forEach { deptSumUp ->
            val existing = destination.firstOrNull { it.department.id == deptSumUp.department.id }
            if (existing != null) {
                existing.totalAmount = existing.totalAmount.add(deptSumUp.totalAmount)
                existing.totalTaxable = existing.totalTaxable.add(deptSumUp.totalTaxable)
                existing.totalTaxed = existing.totalTaxed.add(deptSumUp.totalTaxed)
            } else {
                // The source object itself is added, so later merges with the same department ID
                // change it in place.
                destination.add(deptSumUp)
            }
        }
    }

    // =========================================================================
    // Discount distribution across payments
    // =========================================================================

    /**
     * Distributes department discounts across a list of payments,
     * calculating how much discount each payment covers per department.
     * The payment sum-ups of [billSumUp] are updated in place.
     *
     * @param payments       list of payments to distribute
     * @param billSumUp      the bill summary sum-up containing taxes/departments
     * @param alreadyPaidFP  amounts already assigned per department ID, subtracted from each department's total
     * @param excludeFilter  keeps only the departments for which it returns true
     * @return map of departmentId → discount assigned in this pass
     */
    @JvmStatic
    fun distributePaymentDiscounts(
        payments: List<Payment>,
        billSumUp: BillSumUpImpl,
        alreadyPaidFP: LinkedHashMap<String, BigDecimal>,
        excludeFilter: (DepartmentSumpUp) -> Boolean
    ): LinkedHashMap<String, BigDecimal> {
        val result = LinkedHashMap<String, BigDecimal>()

        // Build per-department accumulators from all departments in the bill
        val taxDepartments = billSumUp.taxesSumUp.flatMap { it.departments }
        // Each kept department starts from the absolute value of its total minus what was already
        // assigned to it. For a total of -30 with 10 already paid, the starting amount is 20. A
        // department missing from alreadyPaidFP counts as 0.
        val tmpData = taxDepartments
            .filter(excludeFilter)
            .map {
                DepartmentTmpAmountDataImpl(
                    it.department,
                    it.totalAmount.abs().subtract(alreadyPaidFP[it.department.id] ?: BigDecimal.ZERO)
                )
            }

        // The same accumulators are reused for every payment, and each pass reads distributed
        // after distributeAmount has run for that payment.
        for (payment in payments) {
            val paymentAmount = payment.amount
            BillCalculator.distributeAmount(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), paymentAmount, tmpData)

            billSumUp.taxesSumUp.forEach { taxSumUp ->
                val applicable = tmpData.filter { it.department.idTax == taxSumUp.tax.id }
                if (applicable.isNotEmpty()) {
                    // An existing payment sum-up is reused when its key matches this payment.
                    // Otherwise a zeroed one is created and attached to the tax.
                    val paymentSumUp = taxSumUp.payments.firstOrNull { buildPaymentKey(it) == getPaymentKey(payment) }
                        ?: PaymentSumpUpImpl().also {
                            it.payment = payment
                            val z = BigDecimal.ZERO
                            it.totalAmount = z; it.totalTaxable = z; it.totalTaxed = z
                            it.departments = ArrayList()
                            taxSumUp.payments.add(it)
                        }

                    // Tracks the sum of discounts across all departments in this payment for this tax
                    var paymentTotalDiscount = BigDecimal.ZERO

                    applicable.forEach { tmp ->
                        var deptSumUp = paymentSumUp.departments.firstOrNull { it.department.id == tmp.department.id }
                        // A zeroed department entry is created on the first discount for this
                        // payment and department.
                        if (deptSumUp == null) {
                            deptSumUp = DepartmentSumpUpImpl(
                                tmp.department,
                                BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO
                            )
                            paymentSumUp.departments.add(deptSumUp)
                        }
                        // The result sums each department's discount over all payments and taxes
                        // processed in this call.
                        paymentTotalDiscount = paymentTotalDiscount.add(tmp.distributed)
                        result[tmp.department.id] =
                            (result[tmp.department.id] ?: BigDecimal.ZERO).add(tmp.distributed)
                        // Update the payment-level department sum-up
                        deptSumUp.totalAmount = deptSumUp.totalAmount.add(tmp.distributed)
                        // Department-level taxable and taxed amounts grow with each payment's
                        // share, using the tax rate of the enclosing tax sum-up.
                        deptSumUp.totalTaxable += BillCalculator.getNetOfTax(tmp.distributed, taxSumUp.tax.rate, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt())
                        deptSumUp.totalTaxed += BillCalculator.getTaxAmount(tmp.distributed, taxSumUp.tax.rate, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt())
                    }

                    paymentSumUp.totalAmount = paymentSumUp.totalAmount.add(paymentTotalDiscount)
                    paymentSumUp.totalTaxable =
                        BillCalculator.getNetOfTax(paymentTotalDiscount, taxSumUp.tax.rate, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt())
                    paymentSumUp.totalTaxed =
                        BillCalculator.getTaxAmount(paymentTotalDiscount, taxSumUp.tax.rate, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt())
                }
            }
        }

        return result
    }
}
