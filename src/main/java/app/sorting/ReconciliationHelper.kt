/*
 * Builds a reconciliation (a period closing summary) for this device, totals it by tax, department
 * and payment, and saves it together with the work shifts it closes. buildReconciliation picks the
 * reconciliation type from the receipt printer and seeds zeroed tax, department and payment rows.
 * It then reads the bills issued or canceled between the two closure dates and the deferred
 * invoices, and folds them into one sum-up per document category. accumulateAmounts copies those
 * sum-ups into the rows, with the findOrCreate helpers adding any row that is missing.
 * saveReconciliation fills ids and parent links before storing, and calls updateWorkShifts first
 * so that the reconciliation's previous clock decides which shifts get linked and re-clocked.
 */
package app.sorting

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Pair
import app.bill.totals.BillCalculator
import app.bill.totals.BillingUtils
import app.bill.totals.SumUpOptions
import app.bill.totals.buildPaymentKey
import app.bill.totals.getReceiptPayments
import app.bill.totals.isRt10Printer
import billing.BillType
import app.cashflow.CashFlowMode
import app.db.invoice.InvoiceReader
import app.db.migration.DatabaseManager
import app.db.query.BillInvoiceQuery
import app.db.workshift.CashFlowDao
import app.db.workshift.CashFlowMovementGateway
import app.db.workshift.WorkShiftReader
import reconciliation.ReconciliationType
import app.invoice.deferredbill.DeferredInvoiceBillFinder
import db.deferredbill.DeferredInvoiceBillRetriever
import app.invoice.service.InvoiceMapper
import app.paging.QueryResult
import app.payment.ReceiptHelper
import app.payment.isTicket
import app.payment.service.CustomPaymentFinderImpl
import app.payment.service.PaymentFinder
import payment.PaymentType
import app.printing2.PrinterException
import app.printing2.ReceiptPrinter
import app.printing2.ReceiptPrinting
import app.purchase.BillEnricher
import app.selection.FieldSelection
import app.selection.SortOrder
import paging.PagedResult
import app.sqlite.CustomPaymentReader
import app.sqlite.PaymentSqliteRetriever
import app.util5.DeviceLicenseUtils
import cashflow.mapper.CashFlowMovementMapper
import cashflow.mapper.WorkShiftMapper
import com.torvifen.cassanova.app.bl.billutils.entity.BillSumUp
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.TaxSumUp
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl
import com.torvifen.cassanova.bl.cash.flow.entity.impl.CashFlowMovementFilterImpl
import com.torvifen.cassanova.bl.cash.flow.entity.impl.WorkShiftFilterImpl
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.payment.entity.CustomPayment
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentFilterImpl
import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxPayment
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationFilterImpl
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxDepartmentImpl
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxImpl
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxPaymentImpl
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.manager.CustomPaymentManager
import com.torvifen.cassanova.manager.ReconciliationStorage
import com.torvifen.cassanova.storage.StorageHandle
import com.torvifen.cassanova.sync.bl.ClockManager
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.HashSet
import java.util.LinkedList
import org.apache.commons.lang3.time.DateUtils

/**
 * Builds and saves reconciliations.
 */
object ReconciliationHelper {

    /**
     * Adds the sum-ups of the period to the reconciliation and to its taxes, departments and payments.
     */
    fun accumulateAmounts(
        reconciliation: ReconciliationImpl,
        invoices: BillSumUp?,
        fiscalizedReceipts: BillSumUp?,
        fiscalizedCanceledReceipts: BillSumUp?,
        creditNotes: BillSumUp?,
        bills: BillSumUp?,
        invoicesCanceled: BillSumUp?,
        billsCanceled: BillSumUp?,
        isRtPrinter: Boolean
    ) {
        // Every block below dereferences this list with !!, so the reconciliation must already
        // carry a non-null tax list, as buildReconciliation sets before calling. Each category is
        // added on top of the current values, so calling this twice with the same sum-ups counts
        // them twice.
        val taxes = reconciliation.reconciliationTaxes
        // Invoices add to the grand total, the tax row, its department rows and its payment rows,
        // but never touch the cash, electronic or ticket breakdowns, which only receipts feed.
        if (invoices?.taxesSumUp != null) {
            for (invoice in invoices.taxesSumUp) {
                // The grand total is the sum of the per-tax amounts. For example, two tax sum-ups
                // of 100.00 and 21.00 add 121.00.
                reconciliation.originalInvoicesAmount = reconciliation.originalInvoicesAmount.add(invoice.amount)

                // The tax row is matched by tax id. A tax that had no salable department when the
                // rows were seeded is appended here with zeroed amounts.
                val reconciliationTax = findOrCreateTax(taxes!!, invoice)
                reconciliationTax.originalInvoicesAmount = reconciliationTax.originalInvoicesAmount.add(invoice.amount)

                // Department sum-ups are assumed non-null here. Only the fiscalized receipt block
                // guards against a null department list.
                for (departmentSumpUp in invoice.departments) {
                    val reconciliationDepartment = findOrCreateDepartment(reconciliationTax.reconciliationTaxDepartments!!, departmentSumpUp)
                    reconciliationDepartment.originalInvoicesAmount = reconciliationDepartment.originalInvoicesAmount.add(departmentSumpUp.amount)
                }

                // Payment rows are keyed by payment type plus custom payment id, so an invoice
                // paid with two custom payments updates two separate rows under the same tax.
                invoice.payments?.forEach { payment ->
                    val reconciliationTaxPayment = findOrCreatePayment(reconciliationTax.reconciliationTaxPayments!!, payment)
                    reconciliationTaxPayment.originalInvoicesAmount = reconciliationTaxPayment.originalInvoicesAmount.add(payment.amount)
                }
            }
        }
        // Fiscalized receipts are the only category whose payments are split into cash,
        // electronic, custom, ticket and deferred shares, first at reconciliation level, then per
        // tax, then per department.
        if (fiscalizedReceipts?.taxesSumUp != null) {
            for (fiscalizedReceipt in fiscalizedReceipts.taxesSumUp) {
                reconciliation.originalReceiptsAmount = reconciliation.originalReceiptsAmount.add(fiscalizedReceipt.amount)

                // With the flag off, only the cash share is tracked. The other breakdown fields
                // keep whatever value they had, which is zero for a freshly built reconciliation.
                if (isRtPrinter) {
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliation.originalCashAmount },
                        { reconciliation.originalCashAmount = it }, { ReceiptHelper.isCash(it) }, { it.amount })
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliation.originalElectronicAmount },
                        { reconciliation.originalElectronicAmount = it }, { ReceiptHelper.isElectronicMoney(it) }, { it.amount })
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliation.originalNotCashedAmount },
                        { reconciliation.originalNotCashedAmount = it }, { it.payment.paymentType == PaymentType.CUSTOM }, { it.amount })
                    // This uses the same custom payment filter as the line above but negates each
                    // amount. A custom payment of 5.00 therefore raises the not-cashed total by
                    // 5.00 and lowers the discount-on-payment total by 5.00.
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliation.originalDiscountOnPaymentAmount },
                        { reconciliation.originalDiscountOnPaymentAmount = it }, { it.payment.paymentType == PaymentType.CUSTOM }, { it.amount.negate() })
                    // The ticket filter is independent of the cash and electronic filters. A
                    // payment that matches several filters is added to each matching total.
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliation.originalTicketsAmount },
                        { reconciliation.originalTicketsAmount = it }, { it.payment.isTicket }, { it.amount })
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliation.originalDeferredReceiptsAmount },
                        { reconciliation.originalDeferredReceiptsAmount = it }, { ReceiptHelper.isDeferred(it) }, { it.amount })
                } else {
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliation.originalCashAmount },
                        { reconciliation.originalCashAmount = it }, { ReceiptHelper.isCash(it) }, { it.amount })
                }

                // The same payment filters are applied again to the tax row, so per tax the
                // breakdowns add up to the reconciliation-level figures for this category.
                val reconciliationTax = findOrCreateTax(taxes!!, fiscalizedReceipt)
                reconciliationTax.originalReceiptsAmount = reconciliationTax.originalReceiptsAmount.add(fiscalizedReceipt.amount)

                if (isRtPrinter) {
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliationTax.originalCashAmount },
                        { reconciliationTax.originalCashAmount = it }, { ReceiptHelper.isCash(it) }, { it.amount })
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliationTax.originalElectronicAmount },
                        { reconciliationTax.originalElectronicAmount = it }, { ReceiptHelper.isElectronicMoney(it) }, { it.amount })
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliationTax.originalNotCashedAmount },
                        { reconciliationTax.originalNotCashedAmount = it }, { it.payment.paymentType == PaymentType.CUSTOM }, { it.amount })
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliationTax.originalDiscountOnPaymentAmount },
                        { reconciliationTax.originalDiscountOnPaymentAmount = it }, { it.payment.paymentType == PaymentType.CUSTOM }, { it.amount.negate() })
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliationTax.originalTicketsAmount },
                        { reconciliationTax.originalTicketsAmount = it }, { it.payment.isTicket }, { it.amount })
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliationTax.originalDeferredReceiptsAmount },
                        { reconciliationTax.originalDeferredReceiptsAmount = it }, { ReceiptHelper.isDeferred(it) }, { it.amount })
                } else {
                    sumFilteredAmounts(fiscalizedReceipt.payments, { reconciliationTax.originalCashAmount },
                        { reconciliationTax.originalCashAmount = it }, { ReceiptHelper.isCash(it) }, { it.amount })
                }

                // For departments, the amounts come from the department sum-ups nested inside each
                // accepted payment, not from the department's own total. The department's cash
                // share is therefore the part of the cash payments attributed to it.
                if (fiscalizedReceipt.departments != null) {
                    for (departmentSumpUp in fiscalizedReceipt.departments) {
                        val reconciliationDepartment = findOrCreateDepartment(reconciliationTax.reconciliationTaxDepartments!!, departmentSumpUp)
                        reconciliationDepartment.originalReceiptsAmount = reconciliationDepartment.originalReceiptsAmount.add(departmentSumpUp.amount)

                        if (isRtPrinter) {
                            // Each department sum-up is matched by department id across all
                            // accepted payments. For example, cash payments carrying 8.00 and 2.00
                            // for this department add 10.00.
                            sumDepartmentAmounts(fiscalizedReceipt.payments, { reconciliationDepartment.originalCashAmount },
                                { reconciliationDepartment.originalCashAmount = it }, { ReceiptHelper.isCash(it) }, { it.amount },
                                departmentSumpUp.department.id)
                            sumDepartmentAmounts(fiscalizedReceipt.payments, { reconciliationDepartment.originalElectronicAmount },
                                { reconciliationDepartment.originalElectronicAmount = it }, { ReceiptHelper.isElectronicMoney(it) }, { it.amount },
                                departmentSumpUp.department.id)
                            sumDepartmentAmounts(fiscalizedReceipt.payments, { reconciliationDepartment.originalNotCashedAmount },
                                { reconciliationDepartment.originalNotCashedAmount = it }, { it.payment.paymentType == PaymentType.CUSTOM }, { it.amount },
                                departmentSumpUp.department.id)
                            sumDepartmentAmounts(fiscalizedReceipt.payments, { reconciliationDepartment.originalDiscountOnPaymentAmount },
                                { reconciliationDepartment.originalDiscountOnPaymentAmount = it }, { it.payment.paymentType == PaymentType.CUSTOM },
                                { it.amount.negate() }, departmentSumpUp.department.id)
                            sumDepartmentAmounts(fiscalizedReceipt.payments, { reconciliationDepartment.originalTicketsAmount },
                                { reconciliationDepartment.originalTicketsAmount = it }, { it.payment.isTicket }, { it.amount },
                                departmentSumpUp.department.id)
                            sumDepartmentAmounts(fiscalizedReceipt.payments, { reconciliationDepartment.originalDeferredReceiptsAmount },
                                { reconciliationDepartment.originalDeferredReceiptsAmount = it }, { ReceiptHelper.isDeferred(it) }, { it.amount },
                                departmentSumpUp.department.id)
                        } else {
                            sumDepartmentAmounts(fiscalizedReceipt.payments, { reconciliationDepartment.originalCashAmount },
                                { reconciliationDepartment.originalCashAmount = it }, { ReceiptHelper.isCash(it) }, { it.amount },
                                departmentSumpUp.department.id)
                        }
                    }
                }

                // The payment row receives the full payment amount regardless of type, unlike the
                // filtered breakdown fields above.
                fiscalizedReceipt.payments?.forEach { fiscalizedReceiptPayment ->
                    val reconciliationTaxPayment = findOrCreatePayment(reconciliationTax.reconciliationTaxPayments!!, fiscalizedReceiptPayment)
                    reconciliationTaxPayment.originalReceiptsAmount = reconciliationTaxPayment.originalReceiptsAmount.add(fiscalizedReceiptPayment.amount)
                }
            }
        }
        // Canceled fiscal receipts add their amount to the canceled totals. Their cash payments
        // are also added to the reconciliation's cash amount with a positive sign, so the cash
        // figure depends on the sign the sum-up already carries for canceled receipts.
        if (fiscalizedCanceledReceipts?.taxesSumUp != null) {
            for (fiscalizedCanceledReceipt in fiscalizedCanceledReceipts.taxesSumUp) {
                reconciliation.originalReceiptsCanceledAmount = reconciliation.originalReceiptsCanceledAmount.add(fiscalizedCanceledReceipt.amount)

                // This reconciliation-level cash update runs whatever the printer flag, while the
                // tax-level and department-level cash updates below run only when the flag is set.
                sumFilteredAmounts(fiscalizedCanceledReceipt.payments, { reconciliation.originalCashAmount },
                    { reconciliation.originalCashAmount = it }, { ReceiptHelper.isCash(it) }, { it.amount })

                val reconciliationTax = findOrCreateTax(taxes!!, fiscalizedCanceledReceipt)
                reconciliationTax.originalReceiptsCanceledAmount = reconciliationTax.originalReceiptsCanceledAmount.add(fiscalizedCanceledReceipt.amount)

                if (isRtPrinter) {
                    sumFilteredAmounts(fiscalizedCanceledReceipt.payments, { reconciliationTax.originalCashAmount },
                        { reconciliationTax.originalCashAmount = it }, { ReceiptHelper.isCash(it) }, { it.amount })
                }

                // Departments are added to the canceled-receipt amount one by one. With the flag
                // set, their cash share is taken from the canceled receipt's cash payments.
                for (departmentSumpUp in fiscalizedCanceledReceipt.departments) {
                    val reconciliationDepartment = findOrCreateDepartment(reconciliationTax.reconciliationTaxDepartments!!, departmentSumpUp)
                    reconciliationDepartment.originalReceiptsCanceledAmount = reconciliationDepartment.originalReceiptsCanceledAmount.add(departmentSumpUp.amount)

                    if (isRtPrinter) {
                        sumDepartmentAmounts(fiscalizedCanceledReceipt.payments, { reconciliationDepartment.originalCashAmount },
                            { reconciliationDepartment.originalCashAmount = it }, { ReceiptHelper.isCash(it) }, { it.amount },
                            departmentSumpUp.department.id)
                    }
                }

                fiscalizedCanceledReceipt.payments?.forEach { fiscalizedCanceledReceiptPayment ->
                    val reconciliationTaxPayment = findOrCreatePayment(reconciliationTax.reconciliationTaxPayments!!, fiscalizedCanceledReceiptPayment)
                    reconciliationTaxPayment.originalReceiptsCanceledAmount = reconciliationTaxPayment.originalReceiptsCanceledAmount.add(fiscalizedCanceledReceiptPayment.amount)
                }
            }
        }
        // Credit notes are added as absolute values. A credit note sum-up of -12.50 raises the
        // credit note totals by 12.50, whatever sign the sum-up carries.
        if (creditNotes?.taxesSumUp != null) {
            for (creditNote in creditNotes.taxesSumUp) {
                // Credit notes update only the reconciliation, tax and department amounts. No
                // payment rows are touched for them.
                reconciliation.originalCreditNotesAmount = reconciliation.originalCreditNotesAmount.add(creditNote.amount.abs())

                val reconciliationTax = findOrCreateTax(taxes!!, creditNote)
                reconciliationTax.originalCreditNotesAmount = reconciliationTax.originalCreditNotesAmount.add(creditNote.amount.abs())

                // The department amount is made absolute separately, so each department adds a
                // positive value even when the tax-level amount is negative.
                for (departmentSumpUp in creditNote.departments) {
                    val reconciliationDepartment = findOrCreateDepartment(reconciliationTax.reconciliationTaxDepartments!!, departmentSumpUp)
                    reconciliationDepartment.originalCreditNotesAmount = reconciliationDepartment.originalCreditNotesAmount.add(departmentSumpUp.amount.abs())
                }
            }
        }
        // Non-fiscal bills follow the same shape as invoices: the grand total, the tax row, the
        // department rows and the payment rows, with no cash or electronic split.
        if (bills?.taxesSumUp != null) {
            for (bill in bills.taxesSumUp) {
                reconciliation.originalBillsAmount = reconciliation.originalBillsAmount.add(bill.amount)

                val reconciliationTax = findOrCreateTax(taxes!!, bill)
                reconciliationTax.originalBillsAmount = reconciliationTax.originalBillsAmount.add(bill.amount)

                for (departmentSumpUp in bill.departments) {
                    val reconciliationDepartment = findOrCreateDepartment(reconciliationTax.reconciliationTaxDepartments!!, departmentSumpUp)
                    reconciliationDepartment.originalBillsAmount = reconciliationDepartment.originalBillsAmount.add(departmentSumpUp.amount)
                }

                bill.payments?.forEach { payment ->
                    val reconciliationTaxPayment = findOrCreatePayment(reconciliationTax.reconciliationTaxPayments!!, payment)
                    reconciliationTaxPayment.originalBillsAmount = reconciliationTaxPayment.originalBillsAmount.add(payment.amount)
                }
            }
        }
        // Canceled bills are added as carried by their sum-up, in the same way as issued bills,
        // into separate canceled fields.
        if (billsCanceled?.taxesSumUp != null) {
            for (billCanceled in billsCanceled.taxesSumUp) {
                reconciliation.originalBillsCanceledAmount = reconciliation.originalBillsCanceledAmount.add(billCanceled.amount)

                val reconciliationTax = findOrCreateTax(taxes!!, billCanceled)
                reconciliationTax.originalBillsCanceledAmount = reconciliationTax.originalBillsCanceledAmount.add(billCanceled.amount)

                for (departmentSumpUp in billCanceled.departments) {
                    val reconciliationDepartment = findOrCreateDepartment(reconciliationTax.reconciliationTaxDepartments!!, departmentSumpUp)
                    reconciliationDepartment.originalBillsCanceledAmount = reconciliationDepartment.originalBillsCanceledAmount.add(departmentSumpUp.amount)
                }

                billCanceled.payments?.forEach { payment ->
                    val reconciliationTaxPayment = findOrCreatePayment(reconciliationTax.reconciliationTaxPayments!!, payment)
                    reconciliationTaxPayment.originalBillsCanceledAmount = reconciliationTaxPayment.originalBillsCanceledAmount.add(payment.amount)
                }
            }
        }
        // Canceled invoices mirror the invoice block, but write into the canceled-invoice fields
        // of the reconciliation, tax, department and payment rows.
        if (invoicesCanceled?.taxesSumUp != null) {
            for (invoiceCanceled in invoicesCanceled.taxesSumUp) {
                reconciliation.originalInvoicesCanceledAmount = reconciliation.originalInvoicesCanceledAmount.add(invoiceCanceled.amount)

                val reconciliationTax = findOrCreateTax(taxes!!, invoiceCanceled)
                reconciliationTax.originalInvoicesCanceledAmount = reconciliationTax.originalInvoicesCanceledAmount.add(invoiceCanceled.amount)

                for (departmentSumpUp in invoiceCanceled.departments) {
                    val reconciliationDepartment = findOrCreateDepartment(reconciliationTax.reconciliationTaxDepartments!!, departmentSumpUp)
                    reconciliationDepartment.originalInvoicesCanceledAmount = reconciliationDepartment.originalInvoicesCanceledAmount.add(departmentSumpUp.amount)
                }

                invoiceCanceled.payments?.forEach { payment ->
                    val reconciliationTaxPayment = findOrCreatePayment(reconciliationTax.reconciliationTaxPayments!!, payment)
                    reconciliationTaxPayment.originalInvoicesCanceledAmount = reconciliationTaxPayment.originalInvoicesCanceledAmount.add(payment.amount)
                }
            }
        }
    }

    /**
     * Builds a reconciliation document.
     *
     * @param lastClosureDate start of the period; when null only the empty document is returned
     * @param closureDate     end of the period
     * @return reconciliation document
     */
    @Throws(ServiceException::class)
    fun buildReconciliation(context: Context, lastClosureDate: Date?, closureDate: Date?, showIntegratedFidelity: Boolean?): ReconciliationImpl {
        // This first printer lookup only sets the reconciliation type. If the driver throws
        // PrinterException, the exception is swallowed and the type stays null, so the skeleton
        // can still be built without a working printer.
        val documentSettings = StorageHandle.getInstance().getReceiptDocumentSettings()
        var reconciliationType: ReconciliationType? = null
        try {
            val receiptPrinter = ReceiptPrinting.getPrinterDriver(context, documentSettings.idPrinter)
            // The type is chosen by nesting: a non-fiscal printer gives NON_FISCAL, a fiscal
            // non-RT printer gives MF, an RT printer gives RT_10 when isRt10Printer accepts its
            // model and RT otherwise.
            reconciliationType =
                if (receiptPrinter.isFiscalPrinter) {
                    if (receiptPrinter.isRtPrinter) {
                        if (isRt10Printer(receiptPrinter.printerModel)) {
                            ReconciliationType.RT_10
                        } else ReconciliationType.RT
                    } else ReconciliationType.MF
                } else ReconciliationType.NON_FISCAL
        } catch (ignored: PrinterException) {
        }

        val reconciliation = ReconciliationImpl()
        reconciliation.originalReceiptsCount = 0
        // Reconciliation-level amounts start at zero with the amount precision as scale, while tax
        // and department rows use plain ZERO. As a result, the top-level totals keep at least that
        // scale after additions.
        reconciliation.originalReceiptsAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalCreditNotesAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalCreditNotesCount = 0
        reconciliation.originalInvoicesAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalInvoicesCount = 0
        reconciliation.originalNotCashedAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalReceiptsCanceledCount = 0
        reconciliation.originalReceiptsCanceledAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalCreditNotesCount = 0
        reconciliation.originalCreditNotesAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalDeferredInvoiceAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalDeferredReceiptsAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalCashAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalElectronicAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalDiscountOnPaymentAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalTicketsAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalTicketsCount = 0
        reconciliation.originalBillsCount = 0
        reconciliation.originalBillsAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalBillsCanceledCount = 0
        reconciliation.originalBillsCanceledAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.originalInvoicesCanceledCount = 0
        reconciliation.originalInvoicesCanceledAmount = BigDecimal.ZERO.setScale(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), RoundingMode.HALF_DOWN)
        reconciliation.date = Date()
        reconciliation.number = 0
        reconciliation.idDevice = ActivationManager.getInstance().deviceId
        // Both the id and the operator object are taken from the current operator. With no
        // operator logged in, both stay null.
        reconciliation.idUserApp = CurrentOperatorManager.getInstance().currentOperator?.id
        reconciliation.userApp = CurrentOperatorManager.getInstance().currentOperator
        reconciliation.reconciliationType = reconciliationType
        var closenessDate = reconciliation.date
        // A missing activation or a demo activation skips the working-hours shift, so the
        // reference date is simply the creation day.
        if (ActivationManager.getInstance().activation != null && ActivationManager.getInstance().activation.demo != true) {
            val workingHours = ActivationManager.getInstance().activation?.salesPoint?.workingHours
            // Only the first working-hours entry is used, and its end hour is subtracted from the
            // creation time. For example, closing at 02:00 with an end hour of 3 gives 23:00 of
            // the previous day, so the reconciliation is dated to the business day that just
            // ended.
            if (workingHours != null && workingHours.isNotEmpty()) closenessDate = DateUtils.addHours(closenessDate,
                -workingHours[0].endHour)
        }
        // The reference date keeps only the calendar day of the shifted time, with the time of day
        // set to zero.
        reconciliation.referenceDate = DateUtils.truncate(closenessDate, Calendar.DAY_OF_MONTH)
        reconciliation.reconciliationPayments = ArrayList()
        // The tax rows are seeded from the taxes of the salable departments, so a tax used by no
        // salable department appears only if a sum-up later creates it through findOrCreateTax.
        val departments = StorageHandle.getSalableDepartments() as PagedResult<Department>
        val taxes = departments.records.map { x -> x.tax }
        val tmpt: MutableList<Tax> = ArrayList()
        val distinctTaxIds: MutableSet<String?> = HashSet()
        for (t in taxes)
        {
            // Departments sharing a tax would list it several times. The id set keeps the first
            // Tax object per id. A department without a tax makes the !! throw.
            if (distinctTaxIds.add(t!!.id)) {
                tmpt.add(t)
            }
        }
        // Taxes are ordered by rate from highest to lowest, then by description. Rates 22, 4 and
        // 10 end up ordered 22, 10, 4.
        val taxRateComparator = Comparator<Tax> { o1, o2 -> o2.rate!!.compareTo(o1.rate) }
        val sortedTaxes = tmpt.sortedWith(taxRateComparator.thenBy { it.description })
        val reconciliationTaxes: MutableList<ReconciliationTax> = ArrayList()
        for (tax in sortedTaxes) {
            // Each tax row gets its id up front, because createTaxPayments stamps it on every
            // payment row it creates.
            val reconciliationTaxId = DeviceLicenseUtils.newUuid()
            val reconciliationTax = ReconciliationTaxImpl()
            reconciliationTax.id = reconciliationTaxId
            reconciliationTax.idTax = tax.id
            reconciliationTax.tax = tax
            reconciliationTax.originalReceiptsAmount = ZERO
            reconciliationTax.originalInvoicesAmount = ZERO
            reconciliationTax.originalNotCashedAmount = ZERO
            reconciliationTax.originalReceiptsCanceledAmount = ZERO
            reconciliationTax.originalCreditNotesAmount = ZERO
            reconciliationTax.originalDeferredReceiptsAmount = ZERO
            reconciliationTax.originalCashAmount = ZERO
            reconciliationTax.originalElectronicAmount = ZERO
            reconciliationTax.originalDiscountOnPaymentAmount = ZERO
            reconciliationTax.originalTicketsAmount = ZERO
            reconciliationTax.originalBillsAmount = ZERO
            reconciliationTax.originalBillsCanceledAmount = ZERO
            reconciliationTax.originalInvoicesCanceledAmount = ZERO
            reconciliationTax.originalPendingGoodsAmount = ZERO
            reconciliationTax.originalNotCashedServicesAmount = ZERO
            reconciliationTax.originalNotCashedGiftsAmount = ZERO
            val reconciliationTaxDepartments: MutableList<ReconciliationTaxDepartment> = ArrayList()
            // The tax id match ignores case. Departments inside a tax are ordered by description,
            // so the seeded rows come out in display order before any sum-up appends more.
            departments.records?.filter { x -> x!!.idTax.equals(tax.id, ignoreCase = true) }?.sortedWith(compareBy<Department> { it.description })?.forEach { department ->
                val reconciliationTaxDepartment = ReconciliationTaxDepartmentImpl()
                reconciliationTaxDepartment.idDepartment = department.id
                reconciliationTaxDepartment.department = department
                reconciliationTaxDepartment.originalReceiptsAmount = ZERO
                reconciliationTaxDepartment.originalInvoicesAmount = ZERO
                reconciliationTaxDepartment.originalNotCashedAmount = ZERO
                reconciliationTaxDepartment.originalReceiptsCanceledAmount = ZERO
                reconciliationTaxDepartment.originalCreditNotesAmount = ZERO
                reconciliationTaxDepartment.originalDeferredReceiptsAmount = ZERO
                reconciliationTaxDepartment.originalCashAmount = ZERO
                reconciliationTaxDepartment.originalElectronicAmount = ZERO
                reconciliationTaxDepartment.originalDiscountOnPaymentAmount = ZERO
                reconciliationTaxDepartment.originalTicketsAmount = ZERO
                reconciliationTaxDepartment.originalBillsAmount = ZERO
                reconciliationTaxDepartment.originalBillsCanceledAmount = ZERO
                reconciliationTaxDepartment.originalInvoicesCanceledAmount = ZERO
                reconciliationTaxDepartments.add(reconciliationTaxDepartment)
            }
            reconciliationTax.reconciliationTaxDepartments = reconciliationTaxDepartments
            // Each tax row gets a full set of payment rows even when no payment of that kind
            // occurs. This means the payment list is never empty after seeding.
            reconciliationTax.reconciliationTaxPayments = createTaxPayments(reconciliationTaxId)
            reconciliationTaxes.add(reconciliationTax)
        }
        reconciliation.reconciliationTaxes = reconciliationTaxes
        // The sort and selection fetch only the serial number and number of the newest live
        // reconciliation, to continue its numbering.
        val sortOrder = SortOrder()
        sortOrder.put("date", -1)
        val selection = FieldSelection()
        selection.put("serialNumber", true)
        selection.put("number", true)
        val reconciliationFilter = ReconciliationFilterImpl()
        reconciliationFilter.live = true
        // Offset 0 and size 1 with a descending date sort return at most the latest live
        // reconciliation.
        val reconciliations: Collection<Reconciliation>? = queryReconciliations(reconciliationFilter, 0, 1, selection, sortOrder).records
        reconciliation.serialNumber = reconciliations?.firstOrNull()?.serialNumber
        // The next number follows the latest live reconciliation. With none stored, the number is
        // 0 + 1 = 1 and the serial number stays null.
        reconciliation.number = (reconciliations?.firstOrNull()?.number ?: 0L) + 1L
        // Without a start date, the caller gets the numbered skeleton with zeroed rows and no
        // bill, deferred invoice or cash flow data.
        if (lastClosureDate == null) {
            return reconciliation
        }
        // Query entries to build reconciliation totals
        val documentSettings1 = StorageHandle.getInstance().getReceiptDocumentSettings()
        val receiptPrinter: ReceiptPrinter

        // Unlike the first lookup, a printer failure here is fatal. It is rethrown as
        // ServiceException, because the totals below need the printer model and its RT and fiscal
        // flags.
        try {
            receiptPrinter = ReceiptPrinting.getPrinterDriver(context, documentSettings1.idPrinter)
        } catch (e: PrinterException) {
            val exception = ServiceException("", e)
            throw exception
        }
        val printerModel = receiptPrinter.printerModel
        val bills: MutableList<Bill> = ArrayList()
        run {
            // The first query takes documents created in the period by their date: bills,
            // invoices, credit notes on receipt, receipts and receipts for deferred invoices.
            var filter = BillFilterImpl().setDateFrom(lastClosureDate).setDateTo(closureDate).setIdDevice(ActivationManager.getInstance().deviceId)
                .setDocument(true).setBillType(arrayOf(BillType.BILL.toString(), BillType.INVOICE.toString(),
                    BillType.CREDITNOTE_ON_RECEIPT.toString(), BillType.RECEIPT.toString(), BillType.RECEIPT_FOR_DEFERRED_INVOICE.toString()))
            val documentBills = StorageHandle.getBills(null, filter)
            // The second query takes non-live receipts, bills and invoices whose last update falls
            // in the period. This catches documents canceled now but possibly issued in an earlier
            // period.
            filter = BillFilterImpl().setLastUpdateFrom(lastClosureDate).setLastUpdateTo(closureDate).setIdDevice(ActivationManager.getInstance().deviceId)
                .setDocument(true).setLive(false)
                .setBillType(arrayOf(BillType.RECEIPT.toString(), BillType.BILL.toString(), BillType.INVOICE.toString()))
            val canceledBills = StorageHandle.getBills(null, filter)
            bills.addAll(documentBills.records as List<Bill>)
            bills.addAll(canceledBills.records as List<Bill>)
        }
        // A document issued and canceled in the same period is returned by both queries. Keeping
        // the first occurrence per id processes it once, and the date and live checks below can
        // still count it both as issued and as canceled.
        val distinctBillIds: MutableSet<String?> = HashSet()
        val finalBillList: MutableList<Bill> = ArrayList()
        for (b in bills) {
            if (distinctBillIds.add(b.id)) {
                finalBillList.add(b)
            }
        }
        val deferredInvoices: QueryResult<Bill>
        try {
            // The database handle is released in finally on both success and failure. Every
            // service built inside shares this one handle.
            deferredInvoices = with(DatabaseManager.getInstance().acquire()) {
                val billService = BillInvoiceQuery(this, null)
                val billRepository = BillEnricher(billService, null)
                val itemService = StorageHandle.createBillItemService(this)
                billRepository.billItemService = itemService
                // The deferred bill finder is given the bill enricher that carries items and
                // payments, and the invoice mapper uses it. Bills loaded through the second
                // enricher therefore arrive with their invoice and its deferred bills attached.
                val deferredInvoiceBillRepository = DeferredInvoiceBillFinder(DeferredInvoiceBillRetriever(this), null)
                deferredInvoiceBillRepository.billRepository = billRepository
                val invoiceService = InvoiceMapper(InvoiceReader(this), null)
                invoiceService.deferredBillLoader = deferredInvoiceBillRepository

                val billRepository2 = BillEnricher(billService, null)
                billRepository2.invoiceService = invoiceService
                val paymentService = PaymentFinder(PaymentSqliteRetriever(this), null)
                paymentService.customPaymentFinder = CustomPaymentFinderImpl(CustomPaymentReader(this))
                billRepository.paymentService = paymentService
                billRepository2.paymentService = paymentService

                // Only live deferred invoices with a datetime in the period are loaded. Their
                // underlying bills are merged into the invoice sum-up after the main loop.
                billRepository2.findBills(null, null, null, null, BillFilterImpl().setDatetimeTo(closureDate).setIdDevice(ActivationManager.getInstance().deviceId)
                    .setDatetimeFrom(lastClosureDate).setBillType(arrayOf(BillType.DEFERRED_INVOICE.toString())).setLive(true)) as QueryResult<Bill>
            }
        } catch (e: app.service.ServiceException) {
            throw ServiceException("application exception", e)
        } finally {
            DatabaseManager.getInstance().release()
        }


        // An empty or null result leaves the deferred invoice amount at zero.
        val deferredInvoicesAmount = deferredInvoices.records?.fold(ZERO) { acc, bill -> acc.add(bill.amount) } ?: ZERO
        reconciliation.originalDeferredInvoiceAmount = deferredInvoicesAmount
        // Each deferred invoice adds one to the invoice count. These are counted here, separately
        // from the invoices found in the bill loop.
        deferredInvoices.records?.forEach { item -> reconciliation.originalInvoicesCount = reconciliation.originalInvoicesCount!! + 1 }

        var firstInvoice: Pair<Date?, String>? = null
        var lastInvoice: Pair<Date?, String>? = null
        var sumUpInvoices: BillSumUp? = null
        var sumupfiscalizedReceipts: BillSumUp? = null
        var sumupfiscalizedCanceledReceipts: BillSumUp? = null
        var sumupCreditNotes: BillSumUp? = null
        var sumupBills: BillSumUp? = null
        var sumupCanceledInvoices: BillSumUp? = null
        var sumupCanceledBills: BillSumUp? = null
        // Bills are dated to the second, as the queries above compare them: the period starts at its second.
        val lastClosureDate = DateUtils.truncate(lastClosureDate, Calendar.SECOND)
        // For each bill, only the first matching branch runs. An attached invoice takes priority,
        // then a credit note on receipt, then a receipt, then a plain bill, and any other type is
        // ignored.
        for (bill in finalBillList) {
            // The fidelity subtotal is added to non-invoice bills before any totals are computed,
            // so the sum-ups and ticket counts below see the adjusted bill.
            if (bill.invoice == null) BillCalculator.addFidelitySubtotal(bill, printerModel)
            // A receipt whose items are all non-fiscal adds nothing, not even to the canceled
            // counters, even when it was canceled in the period.
            if (bill.billType == BillType.RECEIPT && ReceiptHelper.allItemsNoFiscal(
                    bill
                )) {
                // Receipts whose items are all non-fiscal are left out
            } else if (bill.invoice != null) {
                // The date check is needed because bills from the last-update query may have been
                // issued before the period. Those must count only as canceled, not as issued.
                if (bill.date.compareTo(lastClosureDate) >= 0 && bill.date.compareTo(closureDate!!) <= 0) {
                    // The first and last invoice numbers are tracked by bill date. With equal
                    // dates, the earlier bill in the list keeps its place.
                    if (firstInvoice == null || bill.date!!.before(firstInvoice.first)) {
                        firstInvoice = Pair(bill.date, BillingUtils.formatDocumentNumber(bill.invoice!!.documentNumbering, bill.invoice!!.number))
                    }
                    if (lastInvoice == null || bill.date!!.after(lastInvoice.first)) {
                        lastInvoice = Pair(bill.date, BillingUtils.formatDocumentNumber(bill.invoice!!.documentNumbering, bill.invoice!!.number))
                    }
                    reconciliation.originalInvoicesCount = reconciliation.originalInvoicesCount!! + 1
                    sumUpInvoices = BillCalculator.computeSumUp(sumUpInvoices, bill, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), false,
                        SumUpOptions(true, printerModel))
                }
                // A bill counts as canceled only when it is not live and its last update lies in
                // the period. A bill issued and canceled in the same period therefore adds to both
                // the issued and the canceled totals.
                if (!bill.live!!) {
                    if (bill.lastUpdate!!.compareTo(lastClosureDate) >= 0 && bill.lastUpdate!!.compareTo(closureDate!!) <= 0) {
                        reconciliation.originalInvoicesCanceledCount = reconciliation.originalInvoicesCanceledCount!! + 1
                        sumupCanceledInvoices = BillCalculator.computeSumUp(sumupCanceledInvoices, bill, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), false,
                            SumUpOptions(true, printerModel))
                    }
                }
            } else if (bill.creditNote != null && bill.billType!!.compareTo(BillType.CREDITNOTE_ON_RECEIPT) == 0) {
                // Credit notes use BillCalculator.sumUp instead of computeSumUp, so no
                // SumUpOptions or printer model apply to them.
                if (bill.date.compareTo(lastClosureDate) >= 0 && bill.date.compareTo(closureDate!!) <= 0) {
                    reconciliation.originalCreditNotesCount = reconciliation.originalCreditNotesCount!! + 1
                    // With integrated fidelity shown, each credit note also counts as one receipt.
                    if (showIntegratedFidelity != null && showIntegratedFidelity == true) {
                        reconciliation.originalReceiptsCount = reconciliation.originalReceiptsCount!! + 1
                    }
                    sumupCreditNotes = BillCalculator.sumUp(sumupCreditNotes, bill, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), false)
                }
            } else if (((bill.billType == BillType.RECEIPT) || (bill.billType == BillType.RECEIPT_FOR_DEFERRED_INVOICE)) && (bill.receipt != null)) {
                if (bill.date.compareTo(lastClosureDate) >= 0 && bill.date.compareTo(closureDate!!) <= 0) {
                    reconciliation.originalReceiptsCount = reconciliation.originalReceiptsCount!! + 1
                    // The ticket count adds the ticket number of each ticket payment, with a
                    // missing number counted as 0. Two ticket payments with numbers 3 and 2 add 5.
                    reconciliation.originalTicketsCount = reconciliation.originalTicketsCount!! + bill.getReceiptPayments(
                        false, printerModel,
                    ).stream()
                        .filter { x -> x.isTicket }
                        .mapToInt { t -> t.ticketNumber ?: 0 }
                        .sum()
                    // Receipts pass true as the fourth argument of computeSumUp, where invoices
                    // and bills pass false.
                    sumupfiscalizedReceipts = BillCalculator.computeSumUp(sumupfiscalizedReceipts, bill, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), true,
                        SumUpOptions(true, printerModel))
                }
                if (!bill.live!!) {
                    if (bill.lastUpdate!!.compareTo(lastClosureDate) >= 0 && bill.lastUpdate!!.compareTo(closureDate!!) <= 0) {
                        // On an RT printer, a canceled receipt also raises the receipt count, in
                        // addition to the canceled count.
                        if (receiptPrinter.isRtPrinter) {
                            reconciliation.originalReceiptsCount = reconciliation.originalReceiptsCount!! + 1
                        }
                        reconciliation.originalReceiptsCanceledCount = reconciliation.originalReceiptsCanceledCount!! + 1
                        sumupfiscalizedCanceledReceipts = BillCalculator.computeSumUp(sumupfiscalizedCanceledReceipts, bill, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), true,
                            SumUpOptions(true, printerModel))
                    }
                }
            } else if (bill.billType == BillType.BILL) {
                // Plain bills follow the same issued-then-canceled pattern as invoices, but have
                // no first or last number tracking.
                if (bill.date.compareTo(lastClosureDate) >= 0 && bill.date.compareTo(closureDate!!) <= 0) {
                    reconciliation.originalBillsCount = reconciliation.originalBillsCount!! + 1
                    sumupBills = BillCalculator.computeSumUp(sumupBills, bill, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), false,
                        SumUpOptions(true, printerModel))
                }
                if (!bill.live!!) {
                    if (bill.lastUpdate!!.compareTo(lastClosureDate) >= 0 && bill.lastUpdate!!.compareTo(closureDate!!) <= 0) {
                        reconciliation.originalBillsCanceledCount = reconciliation.originalBillsCanceledCount!! + 1
                        sumupCanceledBills = BillCalculator.computeSumUp(sumupCanceledBills, bill, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), false,
                            SumUpOptions(true, printerModel))
                    }
                }
            }
        }
        // Each deferred bill of a deferred invoice is given the invoice's payments before being
        // summed. This way its payment rows reflect how the invoice was paid.
        deferredInvoices.records?.forEach { deferredInvoicesBill ->
            if (deferredInvoicesBill!!.invoice != null && deferredInvoicesBill.invoice!!.deferredBills != null) {
                deferredInvoicesBill.invoice!!.deferredBills.forEach { deferredBill ->
                    val billFromInvoice: Bill = deferredBill!!.bill.setPayments(deferredInvoicesBill.payments)
                    sumUpInvoices = BillCalculator.computeSumUp(sumUpInvoices, billFromInvoice, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), false,
                        SumUpOptions(true, printerModel))
                }
            }
        }
        // The breakdown flag passed here is true only for the RT 10 model, so the cash,
        // electronic, ticket and deferred split runs for that model alone. On other printers, only
        // cash is tracked.
        accumulateAmounts(
            reconciliation, sumUpInvoices, sumupfiscalizedReceipts, sumupfiscalizedCanceledReceipts, sumupCreditNotes,
            sumupBills, sumupCanceledInvoices, sumupCanceledBills, isRt10Printer(printerModel))

        // A fiscal printer that is not RT raises the receipt count by one more after all bills are
        // counted. A null count becomes 1.
        if (receiptPrinter.isFiscalPrinter && !receiptPrinter.isRtPrinter) reconciliation.originalReceiptsCount = reconciliation.originalReceiptsCount?.plus(1) ?: 1
        reconciliation.originalFirstInvoice = if (firstInvoice == null) null else firstInvoice.second
        reconciliation.originalLastInvoice = if (lastInvoice == null) null else lastInvoice.second

        // Query entries to build cash flow totals (if present)
        val db = DatabaseManager.getInstance().acquire()
        try {
            // The cash flow mode is read synchronously on this thread. A stored value that matches
            // no CashFlowMode constant makes valueOf throw, and the handle is still released by
            // finally.
            val mode = io.reactivex.rxjava3.core.Single.fromCallable { CashFlowDao.queryCashFlowMode(db) }
                .map { value: String -> CashFlowMode.valueOf(value) }.blockingGet() as CashFlowMode
            if (mode != CashFlowMode.DISABLED) {
                val workShiftFilter = WorkShiftFilterImpl()
                workShiftFilter.open = true
                // Only open work shifts are read, and their movements are selected by the shift
                // ids. With no open shift, the id array is empty.
                val workShifts = WorkShiftMapper(WorkShiftReader(db)).queryWorkShifts(null, null, workShiftFilter).records.toList()
                val cashflowFilter = CashFlowMovementFilterImpl()
                cashflowFilter.idWorkShift = workShifts.map { shift -> shift.id }.toTypedArray()
                reconciliation.cashflowMovements = CashFlowMovementMapper(CashFlowMovementGateway(db)).queryCashFlowMovements(null, cashflowFilter).records.toList()
                reconciliation.workshifts = workShifts
                reconciliation.workshiftType = mode
            }
        } finally {
            DatabaseManager.getInstance().release()
        }
        return reconciliation
    }

    /**
     * Finds the reconciliation tax of the given tax sum-up, creating and adding it when missing.
     */
    fun findOrCreateTax(reconciliationTaxes: MutableList<ReconciliationTax>,
                        tax: TaxSumUp): ReconciliationTax {
        // Rows are matched by tax id, and rows whose tax or tax id is null are skipped. The list
        // is searched from the start, so the first match wins.
        var reconciliationTax = reconciliationTaxes.firstOrNull { x -> x.tax != null && x.tax!!.id != null && x.tax!!.id!!.compareTo(tax.tax.id) == 0 }
        if (reconciliationTax == null) {
            // A created row is appended to the end of the list, after the rows seeded in rate
            // order. It starts with an empty department list and a full set of payment rows.
            val reconciliationTaxId = DeviceLicenseUtils.newUuid()
            reconciliationTax = ReconciliationTaxImpl()
            reconciliationTax.id = reconciliationTaxId
            reconciliationTax.tax = tax.tax
            reconciliationTax.idTax = tax.tax.id
            reconciliationTax.originalInvoicesAmount = ZERO
            reconciliationTax.originalReceiptsAmount = ZERO
            reconciliationTax.originalNotCashedAmount = ZERO
            reconciliationTax.originalReceiptsCanceledAmount = ZERO
            reconciliationTax.originalCreditNotesAmount = ZERO
            reconciliationTax.originalDeferredReceiptsAmount = ZERO
            reconciliationTax.originalCashAmount = ZERO
            reconciliationTax.originalElectronicAmount = ZERO
            reconciliationTax.originalDiscountOnPaymentAmount = ZERO
            reconciliationTax.originalTicketsAmount = ZERO
            reconciliationTax.originalBillsAmount = ZERO
            reconciliationTax.originalBillsCanceledAmount = ZERO
            reconciliationTax.originalInvoicesCanceledAmount = ZERO
            reconciliationTax.reconciliationTaxDepartments = LinkedList()
            reconciliationTax.reconciliationTaxPayments = createTaxPayments(reconciliationTaxId)
            reconciliationTaxes.add(reconciliationTax)
        }
        return reconciliationTax
    }

    /**
     * The department list belongs to a single tax row, so the same department under two taxes gets
     * two separate rows. Created rows have no id or parent id yet, and saveReconciliation fills
     * both.
     */
    fun findOrCreateDepartment(reconciliationTaxDepartments: MutableList<ReconciliationTaxDepartment?>,
                               departmentSumpUp: DepartmentSumpUp): ReconciliationTaxDepartment {
        // Null entries and entries without a department id are skipped. The match compares
        // department ids as strings.
        var reconciliationTaxDepartment = reconciliationTaxDepartments.firstOrNull { x ->
            x != null && x.department != null && x.department!!.id != null &&
                x.department!!.id!!.compareTo(departmentSumpUp.department.id) == 0
        }
        if (reconciliationTaxDepartment == null) {
            reconciliationTaxDepartment = ReconciliationTaxDepartmentImpl()
            reconciliationTaxDepartment.idDepartment = departmentSumpUp.department.id
            reconciliationTaxDepartment.department = departmentSumpUp.department
            reconciliationTaxDepartment.originalInvoicesAmount = ZERO
            reconciliationTaxDepartment.originalReceiptsAmount = ZERO
            reconciliationTaxDepartment.originalNotCashedAmount = ZERO
            reconciliationTaxDepartment.originalReceiptsCanceledAmount = ZERO
            reconciliationTaxDepartment.originalCreditNotesAmount = ZERO
            reconciliationTaxDepartment.originalDeferredReceiptsAmount = ZERO
            reconciliationTaxDepartment.originalCashAmount = ZERO
            reconciliationTaxDepartment.originalElectronicAmount = ZERO
            reconciliationTaxDepartment.originalDiscountOnPaymentAmount = ZERO
            reconciliationTaxDepartment.originalTicketsAmount = ZERO
            reconciliationTaxDepartment.originalBillsAmount = ZERO
            reconciliationTaxDepartment.originalBillsCanceledAmount = ZERO
            reconciliationTaxDepartment.originalInvoicesCanceledAmount = ZERO
            reconciliationTaxDepartments.add(reconciliationTaxDepartment)
        }
        return reconciliationTaxDepartment
    }

    fun findOrCreatePayment(reconciliationTaxPayments: MutableList<ReconciliationTaxPayment?>,
                            paymentSumpUp: PaymentSumpUp): ReconciliationTaxPayment {
        // The row key joins the payment type name with the custom payment id, or with nothing when
        // there is none. A match needs buildPaymentKey to produce the same string for the sum-up,
        // for example the type name alone for a non-custom payment.
        val paymentId = buildPaymentKey(paymentSumpUp)
        // Payments are matched by payment type followed by the custom payment id
        var reconciliationTaxPayment =
            reconciliationTaxPayments.firstOrNull { x ->
                val key = if (x != null) "${x.paymentType}${x.idCustomPayment ?: ""}" else null
                key == paymentId
            }
        // A created row has no id and no parent tax id, and saveReconciliation fills both before
        // storing.
        if (reconciliationTaxPayment == null) {
            reconciliationTaxPayment = ReconciliationTaxPaymentImpl()
            reconciliationTaxPayment.paymentType = paymentSumpUp.payment.paymentType
            reconciliationTaxPayment.idCustomPayment = paymentSumpUp.payment.idCustomPayment
            reconciliationTaxPayment.customPayment = paymentSumpUp.payment.customPayment
            reconciliationTaxPayment.originalReceiptsAmount = ZERO
            reconciliationTaxPayment.originalReceiptsCanceledAmount = ZERO
            reconciliationTaxPayment.originalBillsCanceledAmount = ZERO
            reconciliationTaxPayment.originalBillsAmount = ZERO
            reconciliationTaxPayment.originalInvoicesCanceledAmount = ZERO
            reconciliationTaxPayment.originalInvoicesAmount = ZERO
            reconciliationTaxPayments.add(reconciliationTaxPayment)
        }
        return reconciliationTaxPayment
    }

    /**
     * Builds one payment row for each non-custom payment type, in enum order, followed by one row
     * per custom payment returned by the query, sorted by description. All of them are zeroed and
     * linked to the given tax id.
     */
    fun createTaxPayments(reconciliationTaxId: String): List<ReconciliationTaxPayment> {
        // The custom payment query reads rows that are not disabled, with the discount flag set.
        // The handle is acquired for the query and released right after it.
        val customPayments = with(DatabaseManager.getInstance().acquire()) {
            val filter = CustomPaymentFilterImpl()
            filter.disabled = false
            filter.discount = true
            CustomPaymentManager.query(this, filter, null, null).blockingGet() as QueryResult<CustomPayment>
        }
        DatabaseManager.getInstance().release()
        // CUSTOM is excluded from the fixed rows, because each custom payment gets its own row
        // carrying its id below.
        val reconciliationPaymentsFromPaymentType = PaymentType.values().filter { paymentType: PaymentType? ->
            // Ignore custom payments here
            PaymentType.CUSTOM != paymentType
        }.map { type: PaymentType? ->
            val reconciliationTaxPayment = ReconciliationTaxPaymentImpl()
            reconciliationTaxPayment.id = DeviceLicenseUtils.newUuid()
            reconciliationTaxPayment.idReconciliationTax = reconciliationTaxId
            reconciliationTaxPayment.paymentType = type
            reconciliationTaxPayment.originalReceiptsAmount = ZERO
            reconciliationTaxPayment.originalReceiptsCanceledAmount = ZERO
            reconciliationTaxPayment.originalBillsAmount = ZERO
            reconciliationTaxPayment.originalBillsCanceledAmount = ZERO
            reconciliationTaxPayment.originalInvoicesCanceledAmount = ZERO
            reconciliationTaxPayment.originalInvoicesAmount = ZERO
            return@map reconciliationTaxPayment
        }
        // A null record list from the query leaves only the fixed payment-type rows.
        val reconciliationPaymentsFromCustomPayments = customPayments.records?.sortedWith(Comparator { arg0: CustomPayment, arg1: CustomPayment ->
            compareValues(
                arg0.description, arg1.description)
        })?.map { customPayment ->
            val reconciliationTaxPayment = ReconciliationTaxPaymentImpl()
            reconciliationTaxPayment.id = DeviceLicenseUtils.newUuid()
            reconciliationTaxPayment.idReconciliationTax = reconciliationTaxId
            reconciliationTaxPayment.paymentType = PaymentType.CUSTOM
            reconciliationTaxPayment.originalReceiptsAmount = ZERO
            reconciliationTaxPayment.originalReceiptsCanceledAmount = ZERO
            reconciliationTaxPayment.originalBillsAmount = ZERO
            reconciliationTaxPayment.originalBillsCanceledAmount = ZERO
            reconciliationTaxPayment.originalInvoicesCanceledAmount = ZERO
            reconciliationTaxPayment.originalInvoicesAmount = ZERO
            reconciliationTaxPayment.idCustomPayment = customPayment.id
            reconciliationTaxPayment.customPayment = customPayment
            return@map reconciliationTaxPayment
        }

        // The fixed rows always come before the custom ones, and a read-only copy is returned.
        val reconciliationPayments = reconciliationPaymentsFromPaymentType.toMutableList()
        if (reconciliationPaymentsFromCustomPayments != null) {
            reconciliationPayments.addAll(reconciliationPaymentsFromCustomPayments)
        }

        return reconciliationPayments.toList()
    }

    /**
     * Adds to the value read by [init] the amounts of the items accepted by [filter] and hands the total to [accum].
     */
    fun <T> sumFilteredAmounts(list: List<T>?, init: () -> BigDecimal, accum: (BigDecimal) -> Unit, filter: (T) -> Boolean, amount: (T) -> BigDecimal) {
        // The items accepted by the filter are summed through the amount function and then added
        // to the current value. For example, payments of 10 cash and 5 card, a cash filter and a
        // current value of 3 write back 13. A null list writes back the current value unchanged.
        val addon = list?.filter { a -> filter(a) }?.fold(ZERO) { acc, b -> acc.add(amount(b))} ?: ZERO
        val tmp = init().add(addon)
        accum(tmp)
    }

    /**
     * Like [sumFilteredAmounts], but sums the department amounts of the given department within the accepted payments.
     */
    fun sumDepartmentAmounts(list: List<PaymentSumpUp?>?, init: () -> BigDecimal, accum: (BigDecimal) -> Unit, filter: (PaymentSumpUp) -> Boolean,
                             amount: (DepartmentSumpUp) -> BigDecimal, departmentId: String) {
        // The payments are filtered first, then only the nested department sum-ups matching the
        // given department id are summed. A null element in the list makes the !! throw.
        val addon = list?.filter { a -> filter(a!!) }?.flatMap { a -> a!!.departments
            .filter { dsu -> dsu.department.id == departmentId } }?.fold(ZERO) { acc, b -> acc.add(amount(b))} ?: ZERO
        val tmp = init().add(addon)
        accum(tmp)
    }

    /**
     * Queries reconciliations from the storage.
     *
     * @param offset    the offset
     * @param size      the maximum size to retrieve
     * @param selection field selection. Can be null.
     * @param sort      field sorting. Can be null.
     * @return the documents result
     * @throws ServiceException on service exception
     */
    @Throws(ServiceException::class)
    fun queryReconciliations(filter: ReconciliationFilterImpl, offset: Int?, size: Int?, selection: FieldSelection?, sort: SortOrder?): PagedResult<Reconciliation> {
        // The handle is released in finally, after the storage call returns or fails. Storage
        // failures are rethrown as this module's ServiceException.
        val db = DatabaseManager.getInstance().acquire()

        return try {
            ReconciliationStorage.queryReconciliations(db, offset, size, sort, selection, filter) as PagedResult<Reconciliation>
        } catch (e: app.service.ServiceException) {
            throw ServiceException("application exception", e)
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    /**
     * Saves a reconciliation.
     *
     * @param reconciliation reconciliation
     * @param db             db
     * @throws ServiceException on service exception
     */
    @Throws(ServiceException::class)
    fun saveReconciliation(reconciliation: ReconciliationImpl, db: SQLiteDatabase) {
        // updateWorkShifts runs before the new clock is assigned, because it reads the
        // reconciliation's previous clock to decide whether shifts are newly linked or re-clocked.
        // Assigning the clock first would make a new reconciliation look already stamped.
        // Workshift-type reconciliations skip this linking.
        try {
            // Take a new sync clock
            val clock = ClockManager.getInstance().currentClock()

            // Get or generate reconciliation id
            if (reconciliation.id == null) reconciliation.id = DeviceLicenseUtils.newUuid()

            // Get sales account reference
            if (reconciliation.salesAccount == null) reconciliation.idSalesAccount = null
            else reconciliation.idSalesAccount = reconciliation.salesAccount!!.id

            // Link work shifts
            if (reconciliation.reconciliationType != ReconciliationType.WORKSHIFT) updateWorkShifts(db, clock, reconciliation)

            // Add clock and store reconciliation
            reconciliation.clock = clock
            reconciliation.lastUpdate = Date()
            // A reconciliation whose live flag was never set is stored as live, while an explicit
            // false is kept.
            reconciliation.live = reconciliation.live ?: true
            reconciliation.idUserApp = reconciliation.userApp?.id

            // Get or generate ids for taxes, payments and departments
            reconciliation.reconciliationTaxes.asSequence()
                .distinctBy { it.idTax }
                .toMutableList()
                .forEach { reconciliationTax: ReconciliationTax ->
                    if (reconciliationTax.id == null) {
                        // Taxes are walked once per tax id, so a second row with a duplicate tax
                        // id gets no id or parent link here. The copy made by toMutableList holds
                        // the same objects, so the changes reach the reconciliation itself.
                        reconciliationTax.id = DeviceLicenseUtils.newUuid()
                    }

                    // Each tax, department and payment row is linked to its parent only here. This
                    // is why rows created by the findOrCreate helpers can leave these fields
                    // empty.
                    reconciliationTax.idReconciliation = reconciliation.id

                    reconciliationTax.reconciliationTaxDepartments?.forEach { reconciliationTaxDepartment ->
                        if (reconciliationTaxDepartment.id == null) {
                            reconciliationTaxDepartment.id = DeviceLicenseUtils.newUuid()
                        }
                        reconciliationTaxDepartment.idReconciliationTax = reconciliationTax.id
                    }

                    reconciliationTax.reconciliationTaxPayments?.forEach { reconciliationTaxPayment: ReconciliationTaxPayment ->
                        if (reconciliationTaxPayment.id == null) {
                            reconciliationTaxPayment.id = DeviceLicenseUtils.newUuid()
                        }
                        reconciliationTaxPayment.idReconciliationTax = reconciliationTax.id
                    }
                }

            // The reconciliation is stored with its clock, ids and links all set by the steps
            // above.
            ReconciliationStorage.save(reconciliation, db)
        } catch (e: app.service.ServiceException) {
            throw ServiceException("application exception", e)
        }
    }

    /**
     * Updates workshifts with the supplied reconciliation ID if not already
     * linked.
     *
     * @param db            Database
     * @param clock         Clock
     * @param reconciliation Reconciliation
     */
    fun updateWorkShifts(
        db: SQLiteDatabase, clock: Long,
        reconciliation: ReconciliationImpl,
    ) {
        // A reconciliation without clock is new; one with a clock after the synced history is not synced yet
        val clockIsNull = reconciliation.clock == null
        // The reconciliation counts as not yet synced when its clock is above the synced history
        // clock. A synced reconciliation with a clock at or below that value leaves its work
        // shifts untouched.
        val clockNotUpdated = reconciliation.clock != null &&
            reconciliation.clock!! > ClockManager.getInstance().syncClockInfo.syncedHistoryClock
        if (clockIsNull || clockNotUpdated) {
            // Select work shift filter
            val workShiftFilter = WorkShiftFilterImpl()

            // New reconciliation select all or select by id
            val reconciliationId = reconciliation.id
            // A new reconciliation claims every open work shift, while an unsynced one re-reads
            // only the shifts already linked to its id.
            if (clockIsNull) workShiftFilter.open = true
            else workShiftFilter.idReconciliation = arrayOf(reconciliationId)

            // Retrieve
            var workShifts = WorkShiftMapper(WorkShiftReader(db)).queryWorkShifts(null, null, workShiftFilter).records

            // Update reconciliation id if necessary, retrieve new list
            workShifts = workShifts?.map { x ->
                if (x.idReconciliation == null) x.idReconciliation = reconciliationId
                // The in-memory shifts get the reconciliation id only where none was set. Their
                // clock fields keep the values read before the update below, which the clock
                // checks further down depend on.
                return@map x
            } ?: emptyList()

            // Save
            val placeholders = workShifts.joinToString(", ") { "?" }
            // The last update is stored in whole seconds. For example, 1,700,000,123,456 ms
            // becomes 1,700,000,123.
            val timestamp = Date().time / 1000
            // COALESCE keeps an existing link, so a shift already tied to another reconciliation
            // keeps that link while still getting the new clock and last update.
            db.execSQL(
                "UPDATE table_work_shift SET lastUpdate = '$timestamp', clock = $clock, idReconciliation = COALESCE(idReconciliation, ?) WHERE id IN ($placeholders)",
                arrayOf<Any?>(reconciliationId, *workShifts.map { x -> x.id }.toTypedArray())
            )

            workShifts.forEach { workShift ->
                // Check clock and last update
                val downloadedWorkShift = ClockManager.getInstance().syncClockInfo.syncedHistoryClock
                // A shift with no clock before this call has never been stamped, which alone
                // triggers the updates of its linked records.
                val lastClock = workShift.clock == null
                // A shift not synced yet is forced when no linked record is already synced
                val forcedUpdate = if (workShift.clock == null || workShift.clock!! > downloadedWorkShift) listOf(
                    "table_cash_flow_movement",
                    "reconciliation",
                    "bill"
                ).all { x ->
                    val recordsLastClock = db.rawQuery(
                        "SELECT COUNT(*) FROM $x WHERE idWorkshift = ? AND clock <= ${downloadedWorkShift!!}",
                        arrayOf(workShift.id)
                    )
                    // The count query always returns one row. The shift is forced only when all
                    // three tables hold zero records for it with a clock at or below the synced
                    // history clock.
                    recordsLastClock.moveToFirst()
                    val trueValue: Boolean = recordsLastClock.getInt(0) <= 0
                    recordsLastClock.close()
                    trueValue
                }
                else false

                // Update related cash flow movements, reconciliations and bill (clock
                // only)
                val shiftId = workShift.id
                // Movements and reconciliations of the shift get the new clock and last update
                // through the shift id. Bills are re-stamped through BillSyncer using only their
                // clock, id and document connections.
                if (lastClock || forcedUpdate) {
                    // Cash flow movements
                    db.execSQL(
                        "UPDATE table_cash_flow_movement SET clock = " + clock +
                            ", lastUpdate = '" + Date().time / 1000 + "' WHERE idWorkshift = ?",
                        arrayOf<Any?>(shiftId)
                    )

                    // Reconciliations
                    db.execSQL(
                        "UPDATE reconciliation SET clock = " + clock +
                            ", lastUpdate = '" + Date().time / 1000 + "' WHERE idWorkshift = ?",
                        arrayOf<Any?>(shiftId)
                    )

                    // Bills
                    val selectionFront = FieldSelection()
                    selectionFront.put("clock", true)
                    selectionFront.put("id", true)
                    selectionFront.put("documentConnections", true)

                    // The bills are read through StorageHandle instead of the passed db handle,
                    // and each one is passed to BillSyncer with the new clock and an empty list.
                    val billFilter = BillFilterImpl().setIdWorkShift(arrayOf(shiftId))
                    val foundBills = StorageHandle.getBills(
                        selectionFront,
                        billFilter
                    ).records as List<Bill>?
                    foundBills?.forEach { currentBill: Bill ->
                        BillSyncer.syncBills(
                            db, clock, currentBill,
                            ArrayList()
                        )
                    }
                }
            }
        }
    }
}
