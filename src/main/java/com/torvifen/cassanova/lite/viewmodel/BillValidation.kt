/*
 * Outcome of checking a bill: the bill itself, or which check failed, with an error description
 * Int for both e-invoice cases.
 */
package com.torvifen.cassanova.lite.viewmodel

import com.torvifen.cassanova.bl.bill.entity.Bill

sealed class BillValidation {
    data class Success(val bill: Bill) : BillValidation()
    data object InvalidBill : BillValidation()
    data object MissingCustomerOrOrganization : BillValidation()
    data class InvalidOrganizationForEInvoice(val errorDescriptionRes: Int) : BillValidation()
    data class InvalidCustomerForEInvoice(val errorDescriptionRes: Int) : BillValidation()
}
