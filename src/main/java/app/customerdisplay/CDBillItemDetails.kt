/*
 * Serializable bill line with a type, text map and optional amount.
 */
package app.customerdisplay

import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * Nested details reuse this type, so lines can form a tree.
 */
@Serializable
data class CDBillItemDetails(
    val type: CDBillItemDetailsType,
    val description: Map<String, String>,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal? = null,
    val details: List<CDBillItemDetails>? = null,
)
