/*
 * Carries one payment as strings for kotlinx serialization; decoding requires type and amount, and
 * any other absent field becomes null.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded data names this class by the serial name below, not its Kotlin package.
 */
@Serializable
@SerialName("com.torvifen.kmp.cashlogy.Payment")
data class Payment(
    val type: String,
    val amount: String,
    val cashier: String? = null,
    val cashingDate: String? = null,
    val paid: String? = null,
    val change: String? = null,
    val amountReturned: String? = null,
    val addedChange: String? = null,
    val status: String? = null,
    val error: String? = null,
    val mediaType: String? = null,
    val mediaSubType: String? = null,
    val mediaNumber: String? = null,
    val transactionId: String? = null,
    val timestamp: String? = null,
    val terminalManufacturer: String? = null
)
