package com.torvifen.cassanova.lite.viewmodel

import com.torvifen.cassanova.bl.bill.entity.Bill

/**
 * The two failures are kept apart so callers can tell which check failed.
 */
sealed class TaxCodeResult {
    data class Success(val bill: Bill) : TaxCodeResult()
    data object InvalidBill : TaxCodeResult()  // Bill is not valid
    data object InvalidTaxCode : TaxCodeResult()  // Tax Code is not valid
}
