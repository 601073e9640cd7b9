/*
 * Immutable snapshot of an invoice's customer, organization, numbering choice and number, where
 * number may be null but hintNumber always holds a value.
 */
package app.billing

import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection

data class BillPaymentsInvoiceModel(
  val customer: Customer?,
  val organization: Organization?,
  val number: Long?,
  val hintNumber: Long,
  val documentNumberingModel: DocumentNumberingSelection?,
  val documentNumberingDescription: String?
)
