package app.printing2

import android.content.Context

import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.bl.payment.entity.Payment
import com.torvifen.cassanova.bl.printer.entity.AutoConfigResponse
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl

import app.bill.totals.BillCalculator
import app.bill.totals.BillingUtils
import app.bill.totals.findMatchingPrinterMap
import app.bill.totals.isRtPrinter
import app.bill.totals.sumPaymentAmounts
import sales.SalesType
import com.torvifen.cassanova.bl.items.entity.TaxNature
import app.payment.ReceiptHelper
import app.payment.isToBeCollected
import app.payment.isUncollectedGoods
import app.payment.isUncollectedServices
import payment.PaymentType
import app.printer.datecs.DatecsPrinter
import model.PrinterModel
import tracker.ExceptionTracker

import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedList

/**
 * Common class for fiscal printers
 */
@JvmSuppressWildcards
abstract class ReceiptPrinterBase(
    printerModel: PrinterModel,
    context: Context,
    cachedResponseHolder: ContextHolder,
    exceptionTracker: ExceptionTracker
) : ReceiptPrinter(printerModel, context, cachedResponseHolder, exceptionTracker) {
    /**
     * Only RT printers are checked here; other models return with no checks. Each rule throws
     * PrinterException with its own code, so only the first failing rule is reported.
     */
    @Throws(PrinterException::class)
    override fun printWithSettings(bill: Bill, settings: PrinterSettingImpl?) {
        if (printerModel.isRtPrinter()) {

            // Items bound to a fidelity identifier need a zero tax rate with one of the allowed natures
            if (!bill.items.isNullOrEmpty()) {
                for (item in bill.items) {
                    // Items without a department or tax rate skip this rule, even when they carry
                    // a fidelity identifier.
                    if (item.idFidelityIdentifier != null && item.department != null && item.tax?.rate != null) {
                        // A non-zero rate is not allowed
                        if (item.tax.rate.compareTo(BigDecimal.ZERO) != 0) {
                            // compareTo ignores scale, so a rate of 0.00 counts as zero while any
                            // other value, such as 0.01, fails with code 18.
                            throw PrinterException(18)
                        }

                        // A zero rate needs one of the N_2, N_2_1 or N_2_2 natures
                        if (item.tax.rate.compareTo(BigDecimal.ZERO) == 0 && (item.tax.nature == null || (!item.tax.nature.equals(TaxNature.N_2.toString(), true) &&
                                    !item.tax.nature.equals(TaxNature.N_2_1.toString(), true) &&
                                    !item.tax.nature.equals(TaxNature.N_2_2.toString(), true)))
                        ) {
                            // The nature match ignores case and is made against the enum names as
                            // strings, so "n_2_1" passes.
                            throw PrinterException(18)
                        }
                    }
                }
            }

            // Check that all the item departments have the sales type
            if (!bill.items.isNullOrEmpty()) {
                for (item in bill.items) {
                    // Subtotal lines and items whose department has no id are exempt from the
                    // sales type requirement.
                    if (!item.subtotal && item.department != null && item.department.id != null) {
                        if (item.department.salesType == null) {
                            throw PrinterException(17)
                        }
                    }
                }
            }

            if (bill.payments != null) {

                // Check if there are paidInvoiceAmount and no print items
                val nonZeroPayments = bill.payments.filter { it.isToBeCollected }
                val paidInvoiceAmount = ArrayList(nonZeroPayments).sumPaymentAmounts()
                // A positive amount still to collect with nothing fiscal to print fails with code
                // 19. A zero amount passes.
                if (ReceiptHelper.hasNoFiscalPrintItems(bill) && paidInvoiceAmount > BigDecimal.ZERO) {
                    throw PrinterException(19)
                }

                // Uncollected services payments check
                val uncollectedServicesPayments = bill.payments.filter { it.isUncollectedServices }
                val uncollectedServicesAmount = ArrayList(uncollectedServicesPayments).sumPaymentAmounts()

                // Calculate the total sales amount for the SERVICES type
                val servicesAmount =
                    BillCalculator.sumUp(null, bill, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), false)!!.taxesSumUp.flatMap { it.departments }
                        .filter { it.department?.salesType == SalesType.SERVICES }.map { it.totalAmount }
                        .fold(BigDecimal.ZERO) { acc, amount -> acc.add(amount) }

                // Check if the uncollected services payments exceed the sales amount for SERVICES
                if (uncollectedServicesAmount > servicesAmount) {
                    // The check is strict, so uncollected services equal to the services sales
                    // amount pass.
                    throw PrinterException(20)
                }

                // Uncollected goods payments check
                val uncollectedNonServicesPayments = bill.payments.filter { it.isUncollectedGoods }
                val uncollectedNonServicesAmount = ArrayList(uncollectedNonServicesPayments).sumPaymentAmounts()

                // Calculate the total sales amount for the GOODS type
                val goodsAmount =
                    BillCalculator.sumUp(null, bill, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), false)!!.taxesSumUp.flatMap { it.departments }
                        .filter { it.department?.salesType == SalesType.GOODS }.map { it.totalAmount }
                        .fold(BigDecimal.ZERO) { acc, amount -> acc.add(amount) }

                // Check if the uncollected goods payments exceed the sales amount for GOODS
                if (uncollectedNonServicesAmount > goodsAmount) {
                    // Goods follow the same rule as services, with their own code, 22. Departments
                    // with no sales type count toward neither total.
                    throw PrinterException(22)
                }

                // Ticket payments must not exceed the bill total
                val totalAmountTicket = ArrayList(bill.payments.filter { it.paymentType == PaymentType.TICKET }).sumPaymentAmounts()
                // The ticket total must not exceed the bill total. An exactly equal ticket total
                // passes.
                if (totalAmountTicket > BillingUtils.getBillTotal(bill, false, false)) {
                    throw PrinterException(25)
                }
            }

            //check SERVICE rules

            val businessServicesCond =
                bill.items?.filter { it.department?.salesType == SalesType.SERVICES }?.any { it.department?.tax?.ventilazione == true }

            // The value is null when the bill has no item list, and then nothing is thrown.
            businessServicesCond?.let {
                if (it) {
                    throw PrinterException(24)
                }
            }

            //check for change

            bill.payments?.let { checkChange(it) }
        }
    }


    /**
     * Cash is the only payment type allowed a positive change. A null or zero change on any other
     * type passes.
     */
    private fun checkChange(payments: List<Payment>) {
        for (payment in payments.filter { it.paymentType != PaymentType.CASH }) {

            // Check if the payment change is greater than zero
            if (payment.change != null && payment.change > BigDecimal.ZERO) {
                // Change is only allowed for cash payments
                throw PrinterException(26)
            }
        }
    }

    /**
     * This is an exact, case-sensitive match, so "invoice" is not supported.
     */
    override fun isModelSupported(documentType: String) =
        documentType.compareTo("INVOICE") == 0

    /**
     * Every subclass counts as fiscal except DatecsPrinter and its subclasses.
     */
    override val isFiscalPrinter: Boolean
        get() = this !is DatecsPrinter

    @Throws(PrinterException::class)
    override fun printText(text: String) {
    }

    @Throws(PrinterException::class)
    override fun autoConfigure(
        info: CompanyInfo?,
        arrayList: LinkedList<Department>
    ): AutoConfigResponse {
        // This printer family never auto-configures. Every call fails with code 9.
        throw PrinterException(9)
    }

    final override fun isConnected(): Boolean = true

    /**
     * Only an e-receipt printer is online (it sends the receipt instead of printing it); a paper
     * fiscal printer is not.
     */
    override fun isOnline(): Boolean = false

    override fun isReady(): Boolean = true

    /** Drivers that can read the printer's last error override this; the others have none. */
    override fun getLastError(): String? = null

    // Fiscal printers lay out and feed their own documents; raw text goes the printText way.
    @Throws(PrinterException::class)
    override fun feedPaper() {
    }

    @Throws(PrinterException::class)
    override fun printRawText(text: String) {
        printText(text)
    }

    @Throws(PrinterException::class)
    override fun abortDocument() {
    }

    /**
     * Fiscal printers lay out their own documents; the shared layout uses their print width.
     */
    override val lineWidth: Int
        get() = printWidth

    /**
     * A missing numbering is accepted. Otherwise validity follows isModelSupported.
     */
    override fun isNumberingValid(documentNumbering: DocumentNumbering?): Boolean {
        return if (documentNumbering == null) {
            true
        } else isModelSupported(documentNumbering.documentType)
    }

    final override fun finishDocument(oneFiscalClose: Boolean) {
        // NOTHING TO BE DONE HERE FOR FISCAL PRINTERS
    }

    companion object {
        /**
         * Check that printer has mapping defined for departments used in bill
         */
        @JvmStatic
        @Throws(PrinterException::class)
        fun checkDepartmentMapping(bill: Bill?, settings: PrinterSettingImpl?) {
            if (bill != null && bill.items != null && bill.items.isNotEmpty()) {
                // settings must be non-null whenever the bill has items, or this throws
                // NullPointerException.
                val departmentPrinterMap = settings!!.departmentPrinterMap
                for (item in bill.items) {
                    if (!item.subtotal && item.department != null && item.department.id != null) {
                        // The mapping is keyed by department id. Any non-subtotal item whose
                        // department is unmapped fails with code 2.
                        if (departmentPrinterMap.containsKey(item.department.id)) {
                            continue
                        }
                        throw PrinterException(2)
                    }
                }
            }
        }

        fun findTaxIndexByRate(taxIndexes: LinkedList<TaxIndex>?, rate: BigDecimal): TaxIndex? {
            // taxIndexes must be non-null. compareTo ignores scale, so a rate of 10 matches an
            // entry of 10.00, and the first match wins.
            return taxIndexes!!.firstOrNull { it.rate.compareTo(rate) == 0 }
        }

        /**
         * Check that printer has mapping defined for payment types used in bill
         */
        @JvmStatic
        @Throws(PrinterException::class)
        fun checkPaymentPrinters(bill: Bill?, settings: PrinterSettingImpl?, anyPrinter: Boolean) {
            if (bill != null && bill.payments != null) {
                // settings must be non-null whenever the payment list is non-null, even if the
                // list is empty.
                val paymentPrinterMap = settings!!.paymentPrinterMap
                for (payment in bill.payments) {
                    // Fidelity card payments never need a printer mapping.
                    if (payment.paymentType.toString() == PaymentType.FIDELITYCARD.toString()) {
                        continue
                    }
                    // Any other payment that finds no map ends in code 3, whichever branch
                    // anyPrinter selects.
                    if (paymentPrinterMap.findMatchingPrinterMap(payment) == null) {
                        if (anyPrinter) {
                            if (paymentPrinterMap.findMatchingPrinterMap(payment) == null) {
                                throw PrinterException(3)
                            }
                            continue
                        }
                        if (payment.paymentType.toString() == PaymentType.FIDELITYCARD.toString()) {
                            continue
                        }
                        if (paymentPrinterMap.findMatchingPrinterMap(payment) != null) {
                            continue
                        }
                        throw PrinterException(3)
                    }
                }
            }
        }

        /**
         * A bill that mixes services and goods departments may not carry any uncollected payment
         * (code 23). Null lists give null flags, which count as false.
         */
        @JvmStatic
        @Throws(PrinterException::class)
        fun checkPaymentAndItemRules(bill: Bill) {
            //have some payment uncollected services ?
            val hasUncollectedServices = bill.payments?.any { it.isUncollectedServices }
            //have some payment uncollected goods ?
            val hasUncollectedNonServices = bill.payments?.any { it.isUncollectedGoods }
            //any services Department
            val hasServices =
                bill.items?.any { it.department?.salesType == SalesType.SERVICES }

            //any goods Department
            val hasGoods =
                bill.items?.any { it.department?.salesType == SalesType.GOODS }

            //payment rules check
            if (bill.items?.isNotEmpty()==true) {
                if (hasServices==true && hasGoods == true ) {
                    if ((hasUncollectedServices==true || hasUncollectedNonServices ==true)) {
                        throw PrinterException(23)
                    }
                }
            }


        }

        /**
         * Groups a list of departments by their ATECO code and returns a list of Ateco objects.
         *
         * @param departments The list of departments to be grouped.
         * @return A list of Ateco objects, each representing a group of departments with the same ATECO code.
         */

        fun groupDepartmentsByAteco(departments: LinkedList<Department>?): ArrayList<Ateco> {
            // departments must be non-null. Departments without an ATECO code are left out, and
            // the index 0 set here is replaced below.
            val atecoGroups = ArrayList<Ateco>()

            // Create a list of Ateco objects based on the departments tax information.
            for (department in departments!!) {
                department.tax?.atecoCode?.let { atecoCode ->
                    val isVentilazione = department.tax?.ventilazione ?: false
                    atecoGroups.add(Ateco(atecoCode, 0, isVentilazione))
                }
            }

            // Prioritize entries with ventilazione = true for each atecoCode.
            val prioritizedGroups = atecoGroups.groupBy { it.atecoCode }
                .mapValues { (_, groups) ->
                    groups.fold(groups.first()) { acc, group ->
                        if (!acc.ventilazione && group.ventilazione) group else acc
                    }
                }


            // groupBy keeps first-appearance order, and indexes start at 1. For example, A(false),
            // B(true), A(true) gives A at 1 with ventilazione true, then B at 2.
            return ArrayList(prioritizedGroups.values.mapIndexed { index, group ->
                Ateco(group.atecoCode, index + 1, group.ventilazione)
            })
        }

    }


    data class TaxIndex(val rate: BigDecimal, val index: Int)
    data class Ateco(val atecoCode: String, val index: Int, val ventilazione: Boolean)



}
