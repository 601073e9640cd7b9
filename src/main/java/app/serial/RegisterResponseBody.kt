/*
 * Serializable registration response with customer display, account, sales point and device IDs;
 * no field has a default.
 */
package app.serial

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponseBody(
    val idCustomerDisplay: String,
    val idAccount: String,
    val idSalesPoint: String,
    val idDevice: String,
    val version: Int,
) : SerialBase()
