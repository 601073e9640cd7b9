/*
 * Outcome of a bill check: the valid bill, or InvalidBill when it fails.
 */
package com.torvifen.cassanova.lite.viewmodel

import com.torvifen.cassanova.bl.bill.entity.Bill

sealed class BillResult {
    data class Success(val bill: Bill) : BillResult()
    data object InvalidBill : BillResult()  // Bill is not valid
}
