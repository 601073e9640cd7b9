/*
 * Validates the invoice data held in the view model's result and, if it passes, attaches the
 * customer, organization and a new invoice to the bill. The checks run only when checkLimits is
 * true and follow a fixed order: a missing customer and organization first, then the organization,
 * then the customer, returning the first failure. With no current result the outcome is
 * InvalidBill.
 */
package app.billing

import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceImpl
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel
import com.torvifen.cassanova.lite.viewmodel.BillValidation
import com.torvifen.cassanova.lite.viewmodel.toDocumentNumbering
import java.util.concurrent.Callable

class InvoiceBillTask(val viewModel: BillPaymentsInvoiceViewModel, val checkLimits: Boolean, val bill: Bill) : Callable<BillValidation> {
    override fun call(): BillValidation = viewModel.run {
        resultSubject.value?.let { result ->
            val documentNumberingModel = result.documentNumberingModel
            val organization = result.organization
            val customer = result.customer
            if (checkLimits && customer == null && organization == null) {
                BillValidation.MissingCustomerOrOrganization
            } else if (checkLimits && organization != null && eInvoiceHelper.validateOrganization(organization).outcome.isRight) {
                BillValidation.InvalidOrganizationForEInvoice((eInvoiceHelper.validateOrganization(organization).outcome.right as Number).toInt())
            } else if (checkLimits && customer != null && eInvoiceHelper.validateCustomer(customer).outcome.isRight) {
                BillValidation.InvalidCustomerForEInvoice((eInvoiceHelper.validateCustomer(customer).outcome.right as Number).toInt())
            } else {
                // The given bill itself is changed and then wrapped in Success. With checkLimits
                // false, a bill can end up with neither customer nor organization.
                bill.apply {
                    this.customer = customer
                    this.organization = organization
                    this.invoice = InvoiceImpl().apply {
                        this.documentNumbering = documentNumberingModel?.toDocumentNumbering()
                        this.idDocumentNumbering = documentNumberingModel?.toDocumentNumbering()?.id
                        this.number = result.number
                    }
                }.let { BillValidation.Success(it) }
            }
        } ?: BillValidation.InvalidBill
    }

}
