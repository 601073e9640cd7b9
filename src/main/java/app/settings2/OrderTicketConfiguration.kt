/*
 * Holds one snapshot of order-ticket printing and numbering settings, as produced by the
 * preferences loader.
 */
package app.settings2

import printing.TallonPrintPolicy

/**
 * All eighteen fields are read-only except nextNumber, which callers can advance in place.
 */
data class OrderTicketConfiguration(
    val tallonWithReceipt: Boolean,
    val tallonWithBill: Boolean,
    val printRistoNote: Boolean,
    val copyOrderNoteOnDocument: Boolean,
    val copyOrderItemNoteOnDocument: Boolean,
    val printCategoryAlways: Boolean,
    val printPiecesCountAlways: Boolean,
    val tallonPrintDirect: Boolean,
    val fenteMexTallonPolicyOption: TallonPrintPolicy,
    var nextNumber: Int,
    val maxNumber: Int,
    val prefix: String,
    val upperSpace: Int,
    val itemUpperCase: Boolean,
    val itemOptionUpperCase: Boolean,
    val itemOptionStyleBold: Boolean,
    val itemOptionDimensionDouble: Boolean,
    val cutCategory: Boolean
)
