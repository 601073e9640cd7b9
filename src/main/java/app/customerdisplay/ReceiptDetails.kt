package app.customerdisplay

/**
 * Receipt details; the given [result] is not kept.
 *
 * @property details the receipt details.
 */
class ReceiptDetails (
    result: ReceiptResult,
    val details: List<ReceiptDetail>
)
