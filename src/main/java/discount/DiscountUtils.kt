package discount

import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.fidelity.entity.FidelityCircuit
import com.torvifen.cassanova.bl.organization.entity.Organization
import java.math.BigDecimal
import java.math.MathContext

/**
 * The percentage discount that a customer, organization or fidelity circuit gives on a bill, or
 * null when it gives none.
 */
object DiscountUtils {

    private val HUNDRED = BigDecimal(100)

    /** The customer's discounts 1 to 4 applied one after the other, as one percentage. */
    @JvmStatic
    fun variationOf(customer: Customer): BigDecimal? =
        cascade(customer.variation1, customer.variation2, customer.variation3, customer.variation4)

    /** The organization's discounts 1 to 4 applied one after the other, as one percentage. */
    @JvmStatic
    fun variationOf(organization: Organization): BigDecimal? =
        cascade(organization.variation1, organization.variation2, organization.variation3, organization.variation4)

    @JvmStatic
    fun variationOf(fidelityCircuit: FidelityCircuit?): BigDecimal? = fidelityCircuit?.variation

    /**
     * Example: 10% then 5% leave 90% x 95% = 85.5% to pay, a 14.5% discount. Null when no discount
     * is set.
     */
    private fun cascade(vararg variations: BigDecimal?): BigDecimal? {
        val set = variations.filterNotNull()
        if (set.isEmpty()) return null
        var remaining = BigDecimal.ONE
        for (variation in set) {
            remaining = remaining.multiply(HUNDRED.subtract(variation).divide(HUNDRED, MathContext.DECIMAL64))
        }
        return HUNDRED.subtract(remaining.multiply(HUNDRED)).stripTrailingZeros()
    }
}
