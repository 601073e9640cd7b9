/*
 * An immutable pair of a lottery code and a tax code, each optional.
 */
package app.billing

data class BillPaymentsReceiptModel(
    val lotteryCode: String?,
    val taxCode: String?,
)
