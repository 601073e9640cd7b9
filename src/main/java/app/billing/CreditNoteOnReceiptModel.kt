/*
 * Immutable value grouping a receipt number, item states, a nullable number with a non-null hint,
 * an optional numbering selection and description, and a Bill.
 */
package app.billing

import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection

data class CreditNoteOnReceiptModel(
    val receiptNumber: String,
    val items: List<BillItemState>,
    val number: Long?,
    val hintNumber: Long,
    val documentNumberingModel: DocumentNumberingSelection?,
    val documentNumberingDescription: String?,
    val creditNoteBill: Bill,
)
