/*
 * Serializable customer record: a name and a nullable prepaid amount encoded by
 * BigDecimalSerializer.
 */
package app.customerdisplay

import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class CDCustomer(
    val name: String,
    @Serializable(with = BigDecimalSerializer::class)
    val prepaidAmount: BigDecimal?,
)
