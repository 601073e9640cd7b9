/*
 * Serializable bill snapshot with totals, currency, optional note and customer, and its rows; each
 * BigDecimal field goes through BigDecimalSerializer.
 */
@file:UseSerializers(BigDecimalSerializer::class)

package app.customerdisplay

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import app.serialization.BigDecimalSerializer

/**
 * The serial name, not the Kotlin package, identifies this type in encoded data.
 */
@Serializable
@SerialName("com.torvifen.kmp.customerdisplay.entity.CDBill")
data class CDBill(
        val amount: BigDecimal,
        val change: BigDecimal,
        val note: String?,
        val rows: List<CDBillItem>,
        val customer: CDCustomer?,
        val currency: String
)
