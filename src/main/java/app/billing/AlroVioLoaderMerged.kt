package app.billing

// Left out of the build: two functions R8 merged into AlroVioLoader.kt that nothing calls and whose
// types exist nowhere in the program (the receipt reference ReceiptRef that
// BillPaymentsReceiptViewModel.receiptSubject would hold, StorageHandle.validateBill and its
// ValidationResult). Kept here with their lines as they were.

import app.validation.ValidationResult
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel

fun BillPaymentsReceiptViewModel.loadBill(billId: String?) {
    val currentReceipt = receiptSubject.w()
    // The reference is replaced only when a receipt is already loaded and points to another bill;
    // with none loaded, nothing is published.
    if (currentReceipt != null && currentReceipt.reference != billId) {
        receiptSubject.b(ReceiptRef(billId, null))
    }
}

fun ReceiptViewModel.isBillValid(bill: Bill): Boolean {
    return try {
        // Any result other than OK counts as invalid, and so does any exception thrown by
        // validation.
        storageHandle.validateBill(bill) == ValidationResult.OK
    } catch (e: Throwable) {
        false
    }
}
