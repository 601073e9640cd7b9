/*
 * Serializable Payload subtype of optional document fields, strings plus a list of Payment, each
 * defaulting to null so partial input still decodes.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmp.cashlogy.DocumentPayload")
data class DocumentPayload(
    val type: String? = null,
    val identifier: String? = null,
    val amount: String? = null,
    val date: String? = null,
    val cashRegister: String? = null,
    val operator: String? = null,
    val payments: List<Payment>? = null,
    val error: String? = null
) : Payload()
