/*
 * Serializable bill row with position, type, amount, optional quantity and details, and a
 * description map; BigDecimal fields use BigDecimalSerializer.
 */
@file:UseSerializers(BigDecimalSerializer::class)

package app.customerdisplay

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import app.serialization.BigDecimalSerializer

/**
 * The fixed serial name keeps encoded rows readable even if this class moves package.
 */
@Serializable
@SerialName("com.torvifen.kmp.customerdisplay.entity.CDBillItem")
data class CDBillItem(
        val index: Int,
        val type: CDBillItemType,
        val amount: BigDecimal,
        val quantity: BigDecimal?,
        val description: Map<String, String>,
        val details: List<CDBillItemDetails>?
)
