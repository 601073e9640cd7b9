/*
 * Drives a networked fiscal printer by building lists of command objects, serializing them into an
 * XML envelope with the Simple XML Persister and posting them over HTTP to `host`, then turning
 * the printer's reply into receipt, report or configuration results. Receipt methods fill one
 * LinkedList of operations in the exact order the printer must run them and send it as a single
 * PrinterFiscalReceipt request. Setup and queries instead go out as one-off DirectIO commands
 * through sendDirectCommand. The message helpers share the mutable fields lineIndex and
 * messageType, so each receipt method resets them before adding lines. Free-form documents are
 * built in steps: openDocument creates pendingCommands, writeLine and printPair append to it, and
 * closeDocument sends and clears it.
 */
package app.printer.fiscal

import android.content.Context
import android.os.Bundle

import app.bill.totals.BillCalculator
import app.bill.totals.BillingUtils
import app.bill.totals.PromoOrderComparator
import app.bill.totals.getReceiptPayments
import app.payment.XmlEscaper
import app.payment.getPaymentTypeLabel
import app.payment.ReceiptHelper.hasFiscalIdentifier
import app.payment.ReceiptHelper.hasValidLotteryCode
import app.payment.isToBeCollected
import app.payment.paymentTypeLabel
import app.pos.resources.StringResources
import app.printing2.ContextHolder
import app.printing2.DeliveryType
import app.printing2.DocumentReference
import app.printing2.PrintOptions
import app.printing2.PrinterException
import app.printing2.ReceiptPrinter
import app.printing2.ReceiptPrinterBase
import app.printing2.ReceiptPrinting.buildFidelityBlock
import app.printing2.ReceiptPrinting.fitCentered
import app.printing2.ReceiptPrinting.getItemDescription
import app.printing2.ReceiptPrinting.padRightFitted
import app.printing2.ReceiptPrinting.toPrinterAscii
import delivery.isAnonymous
import delivery.isAnonymousOrEmail
import tracker.ExceptionTracker
import com.torvifen.cassanova.bl.payment.entity.CollectableType
import payment.PaymentType
import model.PrinterModel
import qrcode.QrCodeGenerator
import sales.SalesType
import com.torvifen.cassanova.bl.items.entity.TaxNature

import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.bl.printer.entity.AutoConfigResponse
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.PrinterReceiptResponse
import com.torvifen.cassanova.bl.printer.entity.impl.AutoConfigResponseImpl
import com.torvifen.cassanova.bl.printer.entity.impl.DepartmentPrinterMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterReceiptResponseImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl
import com.torvifen.cassanova.bl.reconciliation.entity.impl.PrinterReconciliationResponseImpl
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.BeginFiscalReceipt
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.BeginNonFiscal
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.Body
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.ClearText
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.DirectIO
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.DisplayText
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.EndFiscalReceipt
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.EndNonFiscal
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.Envelope
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.OpenDrawer
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.Operator
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrintBarCode
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrintContentByNumbers
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrintNormal
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrintRecItem
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrintRecItemAdjustment
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrintRecMessage
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrintRecRefund
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrintRecSubtotal
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrintRecSubtotalAdjustment
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrintRecTotal
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrintXZReport
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrintZReport
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrinterCommand
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrinterCommands
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrinterFiscalReceipt
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrinterFiscalReport
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.PrinterNonFiscal
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.Response

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.StringTokenizer

import org.apache.commons.io.IOUtils
import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.StringUtils.leftPad
import org.apache.commons.lang3.StringUtils.rightPad
import org.simpleframework.xml.core.Persister

/**
 * Printer driver bound to one network `host`, which sendCommand uses to build the request address
 * for every call. The model, context holder and logger go to ReceiptPrinterBase. The subclass
 * reads printerModel, isRtPrinter, the number and date formats and exceptionTracker from the base
 * class.
 */
class EpsonFiscalPrinter(
    context: Context,
    @JvmField val host: String,
    printerModel: PrinterModel,
    contextHolder: ContextHolder,
    appLogger: ExceptionTracker,
) : ReceiptPrinterBase(printerModel, context, contextHolder, appLogger) {

    /**
     * Fixed layout width for this printer, reported to the shared receipt code; nothing in this
     * class reads it directly.
     */
    override val printWidth: Int
        get() = 20

    /**
     * Column count for padding and centering message lines. Operator names, order headers,
     * fidelity lines, payment receipt lines and the currency summary are all fitted to 45
     * characters. writeLine hard-codes the same 45 for centered text.
     */
    override val contentWidth: Int
        get() = 45

    /**
     * Longest item name the base code should allow. Note wrapping in addBillNoteLines and
     * addNoteLines uses the literal 38 rather than reading this property.
     */
    override val maxNameLength: Int
        get() = 38

    /**
     * Reports a narrow layout, so base-class formatting never picks wide-paper variants for this
     * printer.
     */
    override val isWideLayout: Boolean
        get() = false

    /**
     * Running index stamped on PrintRecMessage lines that call nextIndex. printReceipt,
     * printReceiptDetailed and printSourceBill set it to 0 at their start, so each document's
     * first indexed message gets 1. addNoteLines, in the companion object, never touches it.
     */
    @JvmField
    var lineIndex = 0

    /**
     * Message type used by addBillItemsSummary, addBillNoteLines and the detailed receipt's
     * trailer messages. It starts at 4. Both receipt methods set it to 2, and printSourceBill sets
     * it back to 4, so the value left by the last document carries over to later helper calls.
     */
    @JvmField
    var messageType = 4

    /**
     * Operations of the free-form document being built. Null means no document is open: writeLine
     * and printPair then do nothing, and closeDocument returns without sending.
     */
    @JvmField
    var pendingCommands: LinkedList<Any?>? = null

    /**
     * Pre-increments, so after a reset to 0 the first call returns 1, the second 2, and so on.
     */
    fun nextIndex(): Int {
        return ++lineIndex
    }

    /**
     * INVOICE is always accepted. Both credit-note variants are accepted only on non-RT printers,
     * and any other type (including an unknown string) is rejected. isNumberingValid relies on
     * this check.
     */
    override fun isModelSupported(documentType: String): Boolean {
        return when (documentType) {
            "INVOICE" -> true
            "CREDITNOTE", "CREDITNOTE_ON_RECEIPT" -> !isRtPrinter
            else -> false
        }
    }

    /**
     * Prints a credit-note refund as one fiscal receipt, in this order: a header message, one
     * refund line per refunded item with item notes, a total, the currency summary, the bill note,
     * an optional operator line, and the end of receipt. A request the printer does not confirm
     * raises PrinterException(8). Otherwise the response is decoded without print options, so no
     * anonymization code is ever requested here.
     */
    @Throws(PrinterException::class)
    override fun printReceipt(
        info: CompanyInfo,
        note: CreditNote,
        z: Boolean,
        bill: Bill,
        departmentPrinterMap: Map<String, DepartmentPrinterMap>,
        defaultPaymentPrinterMaps: List<PaymentPrinterMap>,
        terminalStatus: String?
    ): PrinterReceiptResponse? {
        // Summary and bill-note lines added later read messageType, so it must be 2 before they
        // are built; the header and refund messages use their own literal values.
        messageType = 2
        lineIndex = 0
        // Grouping is switched off on the formatter instances from the base class, so the printer
        // receives plain digits. For example, 1234.5 is sent without a thousands separator.
        val quantityFormat = quantityFormat
        quantityFormat.isGroupingUsed = false
        val amountFormat = amountFormat
        amountFormat.isGroupingUsed = false
        val operations: LinkedList<Any?> = LinkedList<Any?>()
        // The RT printer gets the source document's Z number, receipt number and date. With %04d,
        // Z number 3 and receipt 45 give "N.0003-0045".
        if (isRtPrinter) {
            val format: DateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ITALIAN)
            operations.add(
                PrintRecMessage()
                    .setMessage(
                        String.format(
                            "RESO MERCE N.%04d-%04d del %s",
                            note.receiptZNumber,
                            note.receiptNumber,
                            format.format(note.extraDataDate)
                        )
                    )
                    .setMessageType(4)
                    .setOperator(1)
            )
        } else {
            // Non-RT printers instead get the refund number formatted through the note's document
            // numbering.
            operations.add(
                PrintRecMessage()
                    .setMessage("PRATICA DI RESO " + BillingUtils.formatDocumentNumber(note.documentNumbering, note.refundNumber))
                    .setMessageType(4)
                    .setOperator(1)
            )
        }
        // Only items flagged refund produce a PrintRecRefund line, priced by
        // BillCalculator.getUnitPrice at the configured decimal places. Every such item's
        // department id must be in departmentPrinterMap with a non-null value, because the `!!`
        // operators throw a NullPointerException otherwise.
        for (item in bill.items) {
            if (item.refund) {
                val text = getItemDescription(item)
                operations.add(
                    PrintRecRefund()
                        .setDescription(text)
                        .setUnitPrice(amountFormat.format(BillCalculator.getUnitPrice(item, BillingUtils.decimalPlaces)))
                        .setQuantity(quantityFormat.format(item.quantity))
                        .setJustification(1)
                        .setDepartment(departmentPrinterMap[item.department.id]!!.value!!
                            .toLong())
                        .setOperator(1)
                )
            }
            // Notes are printed for every item, refunded or not, and always right after that
            // item's line.
            if (item.note != null) {
                addNoteLines(item.note, operations)
            }
        }
        // A PrintRecTotal with no payment data closes the sale section before the trailing
        // messages.
        operations.add(PrintRecTotal().setOperator(1))
        addBillItemsSummary(bill, operations)
        addBillNoteLines(bill.note, operations)
        // The operator line appears only when `z` is set and the bill has a user. The username is
        // padded to contentWidth and placed into the localized format string after a leading
        // newline.
        if (z && bill.user != null) {
            operations.add(
                PrintRecMessage()
                    .setMessageType(messageType.toLong())
                    .setMessage(
                        String.format(
                            "\n" + context.getString(StringResources.operator_name),
                            rightPad(bill.user.username, contentWidth)
                        )
                    )
                    .setFont(1)
                    .setOperator(1)
            )
        }
        // The end command must be the last operation, because the whole list goes out as one
        // receipt request.
        operations.add(EndFiscalReceipt().setOperator(1))
        val command = PrinterFiscalReceipt()
        command.setList(operations)
        val response = sendCommand(command)
        if (!response.getSuccess()) {
            throw PrinterException(8)
        }
        return buildReceiptResponse(response, null)
    }

    /**
     * Prints a sale as one fiscal receipt, in this order: optional e-receipt delivery setup, the
     * begin command, item lines with adjustments and notes, the lottery code or fiscal identifier,
     * payments, the currency summary, campaign and promo messages, the operator and order header,
     * the bill note, the fidelity/terminal block, payment receipt text, the display text, and the
     * end of receipt. A drawer-open command follows when the bill has a cash payment. On success,
     * buildReceiptResponse decodes the numbers; on failure the printer's code is attached to the
     * exception when present.
     */
    @Throws(PrinterException::class)
    override fun printReceiptDetailed(
        info: CompanyInfo?,
        z: Boolean,
        bill: Bill,
        departmentPrinterMap: Map<String, DepartmentPrinterMap>,
        defaultPaymentPrinterMaps: List<PaymentPrinterMap>,
        terminalStatus: String?,
        printOptions: PrintOptions?
    ): PrinterReceiptResponseImpl? {
        var adjustment: BigDecimal?
        lineIndex = 0
        messageType = 2
        val quantityFormat = quantityFormat
        quantityFormat.isGroupingUsed = false
        val amountFormat = amountFormat
        amountFormat.isGroupingUsed = false
        val commands: LinkedList<Any?> = LinkedList<Any?>()
        // Delivery setup runs only for the EPSON_ERECEIPT model with print options, and only for
        // anonymous or email delivery. One fixed DirectIO comes first, then one chosen by the
        // delivery type. The email is XML-escaped and right-padded to 256 characters; rightPad
        // does not shorten a longer value.
        if (printerModel.compareTo(PrinterModel.EPSON_ERECEIPT) == 0 && printOptions != null) {
            val deliveryType = printOptions.deliveryType
            if (isAnonymousOrEmail(deliveryType)) {
                commands.add(DirectIO().setCommand("1133").setData("010102"))
                when (deliveryType) {
                    DeliveryType.EMAIL -> commands.add(
                        DirectIO().setCommand("1132").setData("0101" + rightPad(XmlEscaper.escapeXml(printOptions.email!!), 256))
                    )
                    DeliveryType.ANONYMOUS_TYPE_1 -> commands.add(
                        DirectIO().setCommand("1132").setData("0103" + rightPad(" ", 256))
                    )
                    DeliveryType.ANONYMOUS_TYPE_2 -> commands.add(
                        DirectIO().setCommand("1132").setData("0104" + rightPad(" ", 256))
                    )
                    else -> {}
                }
            }
        }
        // Everything before this point is sent ahead of the begin command; everything after it
        // belongs to the receipt body.
        commands.add(BeginFiscalReceipt().setOperator(1))
        for (item in bill.items) {
            // Items that must not be printed fiscally, and zero-priced items, are skipped
            // entirely. Because `continue` comes before the note handling, their notes are skipped
            // too.
            if (ReceiptPrinter.isNoFiscalPrint(item) || isZeroPriced(item)) {
                continue
            }
            if (item.subtotal || item.refund) {
                if (item.subtotal) {
                    // Promo adjustments are added before the subtotal variation. The returned
                    // flag, true when at least one subtotal promo line was written, selects the
                    // adjustment type. A positive amount gives 7 with promos and 6 without; zero
                    // or negative gives 2 with promos and 1 without.
                    val promoAdjPresent = addPromoAdjustments(commands, item, departmentPrinterMap)
                    if (item.variation != null || item.percentageVariation != null) {
                        // The helper returns a (description, amount) pair whose members are cast
                        // here, so it must yield a String and a BigDecimal.
                        val adjustmentAmount = BillCalculator.getItemAmountPair(item, bill)
                        val adjustmentDescription = adjustmentAmount.first as String
                        adjustment = adjustmentAmount.second as BigDecimal
                        val adjustmentType: Int
                        if (adjustment!!.compareTo(BigDecimal.ZERO) > 0) {
                            adjustmentType = if (promoAdjPresent) 7 else 6
                        } else {
                            adjustmentType = if (promoAdjPresent) 2 else 1
                        }
                        // Only the absolute value is sent, so the sign is carried by the
                        // adjustment type alone. For example, -3.50 becomes "3.50" with type 1
                        // when no promo line preceded it.
                        val adjustmentAmountFormatted = amountFormat.format(adjustment!!.abs())
                        commands.add(
                            PrintRecSubtotalAdjustment()
                                .setDescription(adjustmentDescription)
                                .setAdjustmentType(adjustmentType.toLong())
                                .setAmount(adjustmentAmountFormatted)
                                .setJustification(1)
                                .setOperator(1)
                        )
                    } else {
                        // A subtotal item with no variation prints a plain subtotal instead of an
                        // adjustment.
                        commands.add(PrintRecSubtotal().setOption(1).setOperator(1))
                    }
                } else if (item.refund) {
                    // Refund lines here use item.price as the unit price, with the same department
                    // lookup and `!!` requirement as the other item lines.
                    val text = getItemDescription(item)
                    commands.add(
                        PrintRecRefund()
                            .setDescription(text)
                            .setUnitPrice(amountFormat.format(item.price))
                            .setQuantity(quantityFormat.format(item.quantity))
                            .setJustification(1)
                            .setDepartment(departmentPrinterMap[item.department.id]!!.value!!.toLong())
                            .setOperator(1)
                    )
                }
            } else {
                // Regular sale line: unit price from BillCalculator.getUnitPrice, quantity without
                // grouping, and the department code taken from the auto-configured mapping.
                val text = getItemDescription(item)
                commands.add(
                    PrintRecItem()
                        .setDescription(text)
                        .setUnitPrice(amountFormat.format(BillCalculator.getUnitPrice(item, BillingUtils.decimalPlaces)))
                        .setQuantity(quantityFormat.format(item.quantity))
                        .setJustification(1)
                        .setDepartment(departmentPrinterMap[item.department.id]!!.value!!.toLong())
                        .setOperator(1)
                )
                // The options amount becomes its own item adjustment. A positive value uses type 8
                // and a negative value uses type 3 with the absolute amount; null or exactly zero
                // adds nothing. For example, -0.50 is sent as type 3 with "0.50".
                val optsVariation = BillCalculator.getOptionsAmount(item, 2, true)
                if (optsVariation != null) {
                    if (optsVariation.compareTo(BigDecimal.ZERO) > 0) {
                        commands.add(
                            PrintRecItemAdjustment()
                                .setDescription(context.getString(StringResources.printer_receipt_discout_modifier))
                                .setAdjustmentType(8)
                                .setAmount(amountFormat.format(optsVariation))
                                .setDepartment(departmentPrinterMap[item.department.id]!!.value!!.toLong())
                                .setJustification(1)
                                .setOperator(1)
                        )
                    } else if (optsVariation.compareTo(BigDecimal.ZERO) < 0) {
                        commands.add(
                            PrintRecItemAdjustment()
                                .setDescription(context.getString(StringResources.printer_receipt_discout_modifier))
                                .setAdjustmentType(3)
                                .setAmount(amountFormat.format(optsVariation.abs()))
                                .setDepartment(departmentPrinterMap[item.department.id]!!.value!!.toLong())
                                .setJustification(1)
                                .setOperator(1)
                        )
                    }
                }
                // For a non-subtotal item this adds one item adjustment per promo after the
                // options adjustment. The returned flag is not needed here.
                addPromoAdjustments(commands, item, departmentPrinterMap)
                // An item-level variation follows the promos. A positive amount uses type 8, and
                // zero or negative uses type 3, again sent as an absolute value.
                if (item.variation != null || item.percentageVariation != null) {
                    val adjustmentAmount = BillCalculator.getItemAmountPair(item, bill)
                    val adjustmentDescription = adjustmentAmount.first as String
                    adjustment = adjustmentAmount.second as BigDecimal
                    val adjustmentType: Int
                    if (adjustment!!.compareTo(BigDecimal.ZERO) > 0) {
                        adjustmentType = 8
                    } else {
                        adjustmentType = 3
                    }
                    val adjustmentAmountFormatted = amountFormat.format(adjustment!!.abs())
                    commands.add(
                        PrintRecItemAdjustment()
                            .setDescription(adjustmentDescription)
                            .setAdjustmentType(adjustmentType.toLong())
                            .setDepartment(departmentPrinterMap[item.department.id]!!.value!!.toLong())
                            .setAmount(adjustmentAmountFormatted)
                            .setJustification(1)
                            .setOperator(1)
                    )
                }
            }
            // Item notes come after all of the item's adjustments, so they print below the item's
            // last price line.
            if (item.note != null) {
                addNoteLines(item.note, commands)
            }
        }
        // A valid lottery code takes precedence, so at most one of the two identifiers is sent.
        // Data is "01", then the code uppercased and right-padded with spaces to 16, then "0000".
        // For example, "abc123" becomes "01ABC123" followed by ten spaces and "0000", 22
        // characters in all. The DirectIO is wrapped in its own PrinterCommand inside the receipt
        // list.
        if (hasValidLotteryCode(bill)) {
            val command = PrinterCommand()
            val sublist = LinkedList<Any>()
            sublist.add(
                DirectIO().setCommand("1135").setData(
                    "01" + rightPad(
                        bill.lotteryCode.uppercase(Locale.getDefault()),
                        16,
                        " "
                    ) + "0000"
                )
            )
            command.setList(sublist)
            commands.add(command)
        } else if (hasFiscalIdentifier(bill)) {
            // A non-empty tax code selects command "1061" and is sent after "01". Otherwise
            // command "1060" carries the VAT number.
            val command = PrinterCommand()
            val sublist = LinkedList<Any>()
            sublist.add(
                DirectIO()
                    .setCommand(
                        "106" +
                                if (bill.taxCode != null && !bill.taxCode.isEmpty()) "1" else "0"
                    )
                    .setData(
                        "01" +
                                if (bill.taxCode != null && !bill.taxCode.isEmpty()) bill.taxCode else bill.vatNumber
                    )
            )
            command.setList(sublist)
            commands.add(command)
        }
        // Payments come from the bill's receipt-payment helper for this printer model, so their
        // order and content follow that helper rather than bill.payments.
        val receiptPayments =
            bill.getReceiptPayments(true, printerModel)
        for (payment in receiptPayments) {
            // Only an explicit false on print skips a payment; a null flag counts as printable.
            if (payment.getPrint() != null && !payment.getPrint()) {
                continue
            }
            // Ticket payments are sent as the value of one ticket: the amount divided by the
            // ticket count, or by 1 when the count is null, at 2 decimals rounded HALF_DOWN. For
            // example, 25.00 over 4 tickets gives 6.25, and 10.00 over 3 gives 3.33.
            val amountFormatted: String = if (payment.paymentType == PaymentType.TICKET) {
                val value = if (payment.getTicketNumber() != null) {
                    BigDecimal.valueOf(payment.getTicketNumber().toLong())
                } else {
                    BigDecimal.ONE
                }
                amountFormat
                    .format(
                        payment.amount.divide(
                            value,
                            2, RoundingMode.HALF_DOWN
                        )
                    )
            } else {
                amountFormat
                    .format(payment.amount)
            }
            val printPayment = PrintRecTotal()
                .setDescription(payment.getPaymentTypeLabel())
            // The payment-type code sent to the printer depends on both the type and isRtPrinter.
            // Tickets give 4 on RT and 3 otherwise. Custom payments still to be collected,
            // vouchers and deferred payments give 5 on RT and 3 otherwise. Any type not listed
            // gives -1.
            var index = when (payment.paymentType) {
                PaymentType.CASHCARD,
                PaymentType.CREDITCARD,
                PaymentType.RIBA_30,
                PaymentType.RIBA_60,
                PaymentType.BANK_TRANSFER,
                PaymentType.PAYPAL,
                PaymentType.POSTE_PAY -> 2

                PaymentType.CASH -> 0
                PaymentType.BANKCHECK -> 1
                PaymentType.FIDELITYCARD -> 6
                PaymentType.TICKET -> if (isRtPrinter) 4 else 3
                PaymentType.CUSTOM -> if (payment.isToBeCollected) {
                    if (isRtPrinter) 5 else 3
                } else {
                    2
                }

                PaymentType.VOUCHER,
                PaymentType.VOUCHER_GOODS,
                PaymentType.DEFERRED -> if (isRtPrinter) 5 else 3

                else -> -1
            }
            printPayment.setPaymentType(index.toLong())
            // The index within the chosen type comes from mapPaymentIndex, using the custom
            // payment's collectable type when present and the ticket count, or 0 when that is
            // null.
            printPayment.setIndex(
                mapPaymentIndex(
                    payment.paymentType,
                    if (payment.customPayment != null) payment.customPayment!!.collectableType else null,
                    if (payment.ticketNumber != null) payment.ticketNumber!!.toInt() else 0
                )
                    .toLong()
            )
            printPayment.setPayment(amountFormatted)
            printPayment.setJustification(1)
            printPayment.setOperator(1)
            commands.add(printPayment)
        }
        // The currency summary is added after the payments, so its messages follow the totals on
        // the receipt.
        addBillItemsSummary(bill, commands)
        // Each campaign adds two indexed messages: its name, converted to printer ASCII, and its
        // balance formatted as a quantity.
        if (bill.billCampaign != null && bill.billCampaign.size > 0) {
            for (billCampaign in bill.billCampaign) {
                val campaignName = toPrinterAscii(billCampaign.campaignName)
                commands.add(
                    PrintRecMessage()
                        .setMessageType(messageType.toLong())
                        .setIndex(nextIndex().toLong())
                        .setMessage(toPrinterAscii(context.getString(StringResources.applied_campaign) + campaignName))
                        .setFont(1)
                        .setOperator(1)
                )
                commands.add(
                    PrintRecMessage()
                        .setMessageType(messageType.toLong())
                        .setIndex(nextIndex().toLong())
                        .setMessage(context.getString(StringResources.nice_card_balance) + BillingUtils.formatQuantity(billCampaign.balance))
                        .setFont(1)
                        .setOperator(1)
                )
            }
        }
        // Promos are sorted by BillingUtils.sortPromos, then printed under a single heading, one
        // message each from the promo's receipt description.
        if (bill.billPromoList != null && bill.billPromoList.size > 0) {
            BillingUtils.sortPromos(bill.billPromoList)
            commands.add(
                PrintRecMessage()
                    .setMessageType(messageType.toLong())
                    .setIndex(nextIndex().toLong())
                    .setMessage(context.getString(StringResources.applied_promo))
                    .setFont(1)
                    .setOperator(1)
            )
            for (billPromo in bill.billPromoList) {
                commands.add(
                    PrintRecMessage()
                        .setMessageType(messageType.toLong())
                        .setIndex(nextIndex().toLong())
                        .setMessage(
                            toPrinterAscii(
                                billPromo.appCommunication.appPromo
                                    .descriptionReceipt
                            )
                        )
                        .setFont(1)
                        .setOperator(1)
                )
            }
        }
        if (z && bill.user != null) {
            commands.add(
                PrintRecMessage()
                    .setMessageType(messageType.toLong())
                    .setIndex(nextIndex().toLong())
                    .setMessage(
                        String.format(
                            "\n" + context.getString(StringResources.operator_name),
                            rightPad(bill.user.username, contentWidth)
                        )
                    )
                    .setFont(1)
                    .setOperator(1)
            )
        }
        // The order header is printed only when getOrderDescription returns one. It uses font 3
        // and is padded to contentWidth.
        val orderHeader = ReceiptPrinter.getOrderDescription(context, bill)
        if (orderHeader != null) {
            commands.add(
                PrintRecMessage()
                    .setMessageType(messageType.toLong())
                    .setIndex(nextIndex().toLong())
                    .setMessage(rightPad(orderHeader, contentWidth))
                    .setFont(3)
                    .setOperator(1)
            )
        }
        addBillNoteLines(bill.note, commands)
        // The value of printerName serves as the currency label in both the fidelity block and the
        // display text below.
        val currencyLabel = printerName
        var qrCodeMessage = ""
        // The block is built when a terminal status or a prepaid fidelity or nicecard transaction
        // exists, and the terminal status is appended as a final line. StringTokenizer skips empty
        // tokens, so blank lines in the text produce no message. Each remaining line is centered
        // to contentWidth.
        if (terminalStatus != null || bill.fidelityPrepayedTransaction != null || bill.nicecardPrepayedTransaction != null) {
            qrCodeMessage = buildFidelityBlock(contentWidth, context, bill, currencyLabel, true)
            if (terminalStatus != null) {
                qrCodeMessage += "\n$terminalStatus"
            }
            val tokenizer = StringTokenizer(qrCodeMessage, "\n")
            while (tokenizer.hasMoreTokens()) {
                val line = tokenizer.nextToken()
                commands.add(
                    PrintRecMessage()
                        .setMessageType(messageType.toLong())
                        .setIndex(nextIndex().toLong())
                        .setMessage(fitCentered(line, contentWidth))
                        .setFont(1)
                        .setOperator(1)
                )
            }
        }

        // Each payment that carries receipt text gets one centered message per non-empty line;
        // payments without text are skipped.
        if (bill.payments != null) {
            for (payment in bill.payments) {
                if (payment.paymentReceipt == null || payment.paymentReceipt.isEmpty()) {
                    continue
                }
                val sb = StringBuilder()
                sb.append("\n")
                sb.append(payment.paymentReceipt)
                val tokenizer = StringTokenizer(sb.toString(), "\n")
                while (tokenizer.hasMoreTokens()) {
                    val line = tokenizer.nextToken()
                    commands.add(
                        PrintRecMessage()
                            .setMessageType(messageType.toLong())
                            .setIndex(nextIndex().toLong())
                            .setMessage(fitCentered(line, contentWidth))
                            .setFont(1)
                            .setOperator(1)
                    )
                }
            }
        }

        // The display text has two lines, total and change. Each label is uppercased and
        // right-padded to 16 minus the length of the change label. For example, a 6-character
        // change label pads both labels to 10. The amount is followed by the currency label in
        // upper case.
        commands.add(
            DisplayText()
                .setData(
                    String.format(
                        "%1\$s%2\$s\n",
                        rightPad(
                            context.getString(StringResources.bill_item_header_totale)
                                .uppercase(Locale.getDefault()),
                            16 - context.getString(StringResources.change)
                                .uppercase(Locale.getDefault()).length
                        ),
                        amountFormat.format(BillingUtils.getItemsTotal(bill.items)) + " " + currencyLabel.lowercase(
                            Locale.getDefault()
                        )
                            .uppercase(Locale.getDefault())
                    ) + String.format(
                        "%1\$s%2\$s\n",
                        rightPad(
                            context.getString(StringResources.change)
                                .uppercase(Locale.getDefault()),
                            16 - context.getString(StringResources.change)
                                .uppercase(Locale.getDefault()).length
                        ),
                        amountFormat.format(bill.change) + " " + currencyLabel.lowercase(
                            Locale.getDefault()
                        )
                            .uppercase(Locale.getDefault())
                    )
                )
                .setOperator(1)
        )
        // The drawer-open command comes after the end of the receipt and is added only when the
        // bill has a cash payment.
        commands.add(EndFiscalReceipt().setOperator(1))
        if (BillingUtils.hasPaymentType(bill, PaymentType.CASH)) {
            commands.add(OpenDrawer().setOperator(1))
        }
        val command = PrinterFiscalReceipt()
        command.setList(commands)
        val response = sendCommand(command)
        // Every status value raises the same PrinterException(8, code). Without a code, the plain
        // PrinterException(8) is thrown.
        if (response.getSuccess()) {
            return buildReceiptResponse(response, printOptions)
        } else {
            if (response.getCode() != null) {
                val code = response.getCode()
                when (response.getStatus()) {
                    "2" -> throw PrinterException(8, code)
                    "3" -> throw PrinterException(8, code)
                    "0" -> throw PrinterException(8, code)
                    else -> throw PrinterException(8, code)
                }
            }
            throw PrinterException(8)
        }
    }

    /**
     * Decodes the receipt reply. The first additional-info entry is a comma-separated list of
     * keys, and each key's value sits at list index key position plus one. For example, with keys
     * "fiscalReceiptNumber,zRepNumber", list[1] is the receipt number and list[2] the Z number.
     * The Z number is read only on RT printers. Both values are cast to Long, so the printer must
     * return them as longs.
     */
    @Throws(PrinterException::class)
    fun buildReceiptResponse(
        response: Response,
        printOptions: PrintOptions?
    ): PrinterReceiptResponseImpl {
        val receiptResponse = PrinterReceiptResponseImpl()
        val sAddInfo = (response.getAddInfo()?.list!![0] as String).split(",").toTypedArray()
        for (i in sAddInfo.indices) {
            if (sAddInfo[i] == "fiscalReceiptNumber") {
                receiptResponse.receiptNumber = response.getAddInfo()?.getList()?.get(i + 1) as Long
            }
            if (isRtPrinter && sAddInfo[i] == "zRepNumber") {
                receiptResponse.zNumber = response.getAddInfo()?.getList()?.get(i + 1) as Long
            }
        }
        // The counter comes from a separate query. Its reply data is split on "+", and the last
        // non-empty token is parsed as a Long. For example, "A+B+123+" gives 123.
        val response2 = sendDirectCommand(DirectIO().setCommand("2050").setData("28"))
        // Same result as Java's regex split on "\\+": trailing empty tokens are dropped
        val list = (readResponseData(response2) as String).split("+").dropLastWhile { it.isEmpty() }
        receiptResponse.printerCounter = list[list.size - 1].toLong()
        // Checked after the counter query, so a missing receipt number, or a missing Z number on
        // RT, fails only after that second request has been sent.
        if (receiptResponse.receiptNumber == null || isRtPrinter && receiptResponse.zNumber == null) {
            throw PrinterException(8)
        }
        // The anonymization lookup runs only for the e-receipt model with anonymous delivery. Any
        // exception in it is swallowed, so the receipt response is still returned, just without an
        // anonymization code.
        try {
            if (printerModel.compareTo(PrinterModel.EPSON_ERECEIPT) == 0 && printOptions != null) {
                val deliveryType = printOptions.deliveryType
                if (isAnonymous(deliveryType)) {
                    // Query data is 8 zeros, the Z number left-padded to 4, the receipt number
                    // left-padded to 4, today's date as ddMMyy, then "00", 24 characters in all.
                    // For example, Z 12 and receipt 7 give "0000000000120007", then the date, then
                    // "00".
                    val defaultFormat = SimpleDateFormat("ddMMyy")
                    val responseData =
                        sendDirectCommand(
                            DirectIO().setCommand("9226")
                                .setData(
                                    "00000000" +
                                            StringUtils.leftPad(
                                                receiptResponse.zNumber!!.toString(),
                                                4,
                                                "0"
                                            ) +
                                            StringUtils.leftPad(
                                                receiptResponse.receiptNumber!!.toString(),
                                                4,
                                                "0"
                                            ) +
                                            defaultFormat.format(Date()) + "00"
                                )
                        )
                    val receipt = (readResponseData(responseData) as String)
                        .split("+").dropLastWhile { it.isEmpty() }
                    var anomlizationCode: String
                    // StringUtils.truncate(str, offset, maxWidth) takes up to maxWidth characters
                    // starting at offset, and returns an empty string when offset is past the end.
                    // Type 1 joins the trimmed slice from offset 199 (up to 255 characters) and
                    // the trimmed slice from offset 159 (up to 40 characters) with "/". Type 2
                    // uses only the first slice.
                    if (deliveryType!!.compareTo(DeliveryType.ANONYMOUS_TYPE_1) == 0) {
                        anomlizationCode =
                            StringUtils.truncate(
                                receipt[receipt.size - 1],
                                199, 255
                            ).trim { it <= ' ' } + '/' + StringUtils.truncate(
                                receipt[receipt.size - 1],
                                159, 40
                            ).trim { it <= ' ' }
                    } else if (deliveryType!!.compareTo(DeliveryType.ANONYMOUS_TYPE_2) == 0) {
                        anomlizationCode = StringUtils.truncate(
                            receipt[receipt.size - 1],
                            199, 255
                        ).trim { it <= ' ' }
                    } else {
                        anomlizationCode = ""
                    }
                    // validateText runs before assignment, so text it rejects goes to the
                    // swallowing catch and leaves the code unset.
                    ReceiptPrinter.validateText(anomlizationCode)
                    receiptResponse.anonymizationCode = anomlizationCode
                }
            }
        } catch (ex: Exception) {
        }

        return receiptResponse
    }


    /**
     * Runs a Z report as a single fiscal-report request. The Z number comes from the reply. A
     * failed last-error lookup yields a null code rather than failing the reconciliation.
     */
    @Throws(PrinterException::class)
    override fun printReconciliation(reconciliation: ReconciliationImpl): PrinterReconciliationResponseImpl {
        val commands: LinkedList<Operator?> = LinkedList<Operator?>()
        commands.add(PrintZReport().setOperator(1))
        val command = PrinterFiscalReport()
        command.list = commands
        val response = sendCommand(command)
        if (response.getSuccess()) {
            var code: String?
            val zReport = extractZRepNumber(response)
            try {
                code = getLastError()
            } catch (e: Exception) {
                code = null
            }
            return PrinterReconciliationResponseImpl(zReport, code)
        } else {
            throw PrinterException(8)
        }
    }

    /**
     * Same flow as printReconciliation, but with the XZ report command.
     */
    @Throws(PrinterException::class)
    override fun printReconciliationSummary(reconciliation: ReconciliationImpl): PrinterReconciliationResponseImpl {
        val commands: LinkedList<Operator?> = LinkedList<Operator?>()
        commands.add(PrintXZReport().setOperator(1))
        val command = PrinterFiscalReport()
        command.list = commands
        val response = sendCommand(command)
        if (response.getSuccess()) {
            var code: String?
            val zReport = extractZRepNumber(response)
            try {
                code = getLastError()
            } catch (e: Exception) {
                code = null
            }
            return PrinterReconciliationResponseImpl(zReport, code)
        } else {
            throw PrinterException(8)
        }
    }

    /**
     * Programs the printer from the department list in one sequence of separate requests that
     * reuses a single PrinterCommand, whose list is replaced before each send. On RT printers the
     * ATECO slots and rate slots are cleared first, then ATECO groups are written. The sequence
     * continues with the VAT-rate table, the departments, the payment types and, when `info` is
     * given, the header lines. The returned response carries the department-to-printer mapping
     * that item lines later look up by department id. Any checked step the printer does not
     * confirm raises PrinterException(8).
     */
    @Throws(PrinterException::class)
    override fun autoConfigure(info: CompanyInfo?, departments: LinkedList<Department>): AutoConfigResponse {
        // Fixed at 0, so on RT printers every payment type that reaches mapPaymentIndex's fallback
        // is configured at index 0.
        val ticketsNumber = 0
        val response = AutoConfigResponseImpl()

        val command = PrinterCommand()
        if (isRtPrinter) {
            // Writes slots 1 to 3 with a zero-filled code. Slot 2, for example, gets
            // "02000000010000000000". Responses in these two clearing loops are not checked.
            for (i in 1..3) {
                val departmentCmds = LinkedList<Operator>()
                departmentCmds.add(
                    DirectIO().setCommand("4037").setData(
                        "0" + i +
                                padRightFitted("000000", 6, "0") + "010000000000"
                    )
                )
                command.setList(departmentCmds)
                sendCommand(command)
            }

            // Writes rate slots "01" to "09" with "0000", so slot 5 gets "050000".
            for (i in 1..9) {
                val departmentCmds = LinkedList<Operator>()
                departmentCmds.add(
                    DirectIO().setCommand("4005").setData(
                        leftPad(i.toString(), 2, "0") +
                                "0000"
                    )
                )
                command.setList(departmentCmds)
                sendCommand(command)
            }
        }

        // Grouping happens before the rate table so that the RT branch below and the department
        // step can both look groups up.
        val atecoGroups = ReceiptPrinterBase.groupDepartmentsByAteco(departments)

        if (isRtPrinter) {
            // Each group gets "0" plus its index, its ATECO code fitted to 6 characters with "0",
            // then "1" when ventilazione is set and "0" otherwise, then a fixed tail.
            for (ateco in atecoGroups) {
                val departmentCmds = LinkedList<Operator>()
                departmentCmds.add(
                    DirectIO().setCommand("4037").setData(
                        "0" + ateco.index +
                                padRightFitted(ateco.atecoCode, 6, "0") +
                                (if (ateco.ventilazione) "1" else "0") + "10000000000"
                    )
                )
                command.setList(departmentCmds)
                val resp = sendCommand(command)
                if (!resp.success!!) {
                    throw PrinterException(8)
                }
            }
        }

        // Each distinct non-zero rate gets the next id, starting from 1. Rates of zero are left
        // out, because their departments are mapped by tax nature instead. The rate is scaled to 2
        // decimals HALF_UP, stripped of its dot and left-padded to 4. For example, 22 becomes
        // "2200" and id 1 gives "012200", while 4 becomes "400" and then "0400".
        val taxes = LinkedList<ReceiptPrinterBase.TaxIndex>()
        var lastId = 1
        for (department in departments) {
            val alreadyPresentTax: ReceiptPrinterBase.TaxIndex? =
                ReceiptPrinterBase.findTaxIndexByRate(taxes, department.tax.rate)
            if (alreadyPresentTax == null && department.tax.rate.compareTo(BigDecimal.ZERO) != 0) {
                val commandList = LinkedList<Operator>()
                val rate = department.tax.rate.setScale(2, BigDecimal.ROUND_HALF_UP)
                val rateString = rate.toString().replace(".", "")
                commandList.add(
                    DirectIO().setCommand("4005").setData(
                        leftPad(lastId.toString(), 2, "0") +
                                leftPad(rateString, 4, "0")
                    )
                )
                command.setList(commandList)
                val response2 = sendCommand(command)
                if (!response2.success!!) {
                    throw PrinterException(8)
                }
                taxes.add(ReceiptPrinterBase.TaxIndex(department.tax.rate, lastId))
                lastId++
            }
        }

        val departmentPrinterMap = LinkedList<DepartmentPrinterMap>()
        var departmentIndex = 1
        for (department in departments) {
            val commandList = LinkedList<Operator>()
            val tax = department.tax
            var taxIndex: Int

            // A zero rate requires a tax nature, which must be the name of a TaxNature constant.
            // Otherwise TaxNature.valueOf throws IllegalArgumentException. Each nature family maps
            // to a fixed index, and any other constant raises PrinterException(8).
            if (tax.rate.compareTo(BigDecimal.ZERO) == 0) {
                // exemption of VAT
                if (tax.getNature() == null) {
                    throw PrinterException(8)
                }
                taxIndex = when (TaxNature.valueOf(tax.getNature()!!)) {
                    TaxNature.N_1 -> 10
                    TaxNature.N_2, TaxNature.N_2_1, TaxNature.N_2_2 -> 11
                    TaxNature.N_3, TaxNature.N_3_1, TaxNature.N_3_2, TaxNature.N_3_3, TaxNature.N_3_4, TaxNature.N_3_5, TaxNature.N_3_6 -> 12
                    TaxNature.N_4 -> 0
                    TaxNature.N_5 -> 13
                    TaxNature.N_6, TaxNature.N_6_1, TaxNature.N_6_2, TaxNature.N_6_3, TaxNature.N_6_4, TaxNature.N_6_5, TaxNature.N_6_6, TaxNature.N_6_7, TaxNature.N_6_8, TaxNature.N_6_9 -> 14
                    else -> throw PrinterException(8)
                }
            } else {
                // Non-zero rates reuse the id assigned in the rate step. A rate that
                // findTaxIndexByRate cannot find raises PrinterException(8).
                taxIndex = ReceiptPrinterBase.findTaxIndexByRate(taxes, department.tax.rate)?.index
                    ?: throw PrinterException(8)
            }

            // On RT printers, a department without a sales type raises PrinterException(17). The
            // department's tax ATECO code is matched case-insensitively against the groups, and
            // "00" is used when no group matches. The data adds a digit, "0" for goods and "1"
            // otherwise, before "00" and the group index.
            if (isRtPrinter) {
                // on RT create and assign department to ateco + ventilazione
                if (department.salesType == null) {
                    throw PrinterException(17)
                }
                val ateco = tax.atecoCode

                val res: ReceiptPrinterBase.Ateco? = atecoGroups.firstOrNull {
                    it.atecoCode.equals(ateco, ignoreCase = true)
                }

                val index =
                    if (res != null) "0" + res.index else "00"
                // Data layout: department number left-padded to 2, the receipt description fitted
                // to 20, zero-filled fields, the tax index left-padded to 2, more zero-filled
                // fields, then the RT-only trailer.
                commandList.add(
                    DirectIO().setCommand("4002").setData(
                        leftPad(departmentIndex.toString(), 2, "0") +
                                padRightFitted(department.descriptionReceipt, 20, "") +
                                "0000000000000000000000000000" +
                                leftPad(taxIndex.toString(), 2, "0") +
                                "000000000000000" +
                                (if (department.salesType!!.compareTo(SalesType.GOODS) == 0) "0" else "1") +
                                "00" + index
                    )
                )
            }
            else {
                commandList.add(
                    DirectIO().setCommand("4002").setData(
                        leftPad( departmentIndex.toString(), 2, "0") +
                                padRightFitted(department.descriptionReceipt, 20, "") +
                                "0000000000000000000000000000" +
                                leftPad(taxIndex.toString(), 2, "0") +
                                "000000000000000")
                )
            }
            command.setList(commandList)
            val response2 = sendCommand(command)

            if (!response2.success!!) {
                throw PrinterException(8)
            }
            // Printer department numbers follow the order of `departments`, starting at 1. The
            // number is stored as a string and parsed back with toLong when receipt lines are
            // built.
            val tmp = DepartmentPrinterMapImpl()
            tmp.department = department
            tmp.value = departmentIndex.toString()
            tmp.idDepartment = department.id
            departmentPrinterMap.add(tmp)
            departmentIndex++
        }

        // Each type in this list is configured in its own request, in this order. CASH and
        // BANKCHECK are absent, so they are never written here.
        val paymentTypes = LinkedList<PaymentType>()
        paymentTypes.add(PaymentType.CASHCARD)
        paymentTypes.add(PaymentType.CREDITCARD)
        paymentTypes.add(PaymentType.DEFERRED)
        paymentTypes.add(PaymentType.VOUCHER)
        paymentTypes.add(PaymentType.FIDELITYCARD)
        paymentTypes.add(PaymentType.TICKET)
        paymentTypes.add(PaymentType.BANK_TRANSFER)
        paymentTypes.add(PaymentType.RIBA_30)
        paymentTypes.add(PaymentType.RIBA_60)
        paymentTypes.add(PaymentType.PAYPAL)
        paymentTypes.add(PaymentType.CUSTOM)
        paymentTypes.add(PaymentType.POSTE_PAY)
        paymentTypes.add(PaymentType.VOUCHER_GOODS)
        for (paymentType in paymentTypes) {
            val commandList = LinkedList<Operator>()
            val paymentName =
                paymentTypeLabel(paymentType, null)
            // Card-like and transfer types use command "4007" with a 2-digit index and the label
            // fitted to 20. CUSTOM always writes its collected entry, and on non-RT printers also
            // two uncollected entries via "4010". Every remaining type uses "4010" only on non-RT
            // printers. On RT printers those remaining types send an empty command list, whose
            // response is still checked.
            when (paymentType) {
                PaymentType.RIBA_30,
                PaymentType.CASHCARD,
                PaymentType.CREDITCARD,
                PaymentType.RIBA_60,
                PaymentType.BANK_TRANSFER,
                PaymentType.PAYPAL,
                PaymentType.POSTE_PAY -> {
                    val index = mapPaymentIndex(paymentType, null, ticketsNumber)
                    val data = leftPad(index.toString(), 2, "0") + padRightFitted(
                        paymentName, 20, ""
                    )
                    commandList.add(DirectIO().setCommand("4007").setData(data))
                }
                PaymentType.CUSTOM -> {
                    var data = leftPad(
                        mapPaymentIndex(paymentType, CollectableType.COLLECTED, ticketsNumber).toString(),
                        2,
                        "0"
                    ) + padRightFitted("CUSTOM", 20, "")
                    commandList.add(DirectIO().setCommand("4007").setData(data))

                    if (!isRtPrinter) {
                        data = leftPad(
                            mapPaymentIndex(
                                paymentType, CollectableType.UNCOLLECTED_SERVICES, ticketsNumber
                            ).toString(),
                            2,
                            "0"
                        ) + padRightFitted(
                            "CUSTOM_UNCOLLECTED_SERVICES",
                            20,
                            ""
                        ) + "000000000"
                        commandList.add(DirectIO().setCommand("4010").setData(data))
                        data = leftPad(
                            mapPaymentIndex(
                                paymentType, CollectableType.UNCOLLECTED_GOODS, ticketsNumber
                            ).toString(),
                            2,
                            "0"
                        ) + padRightFitted(
                            "CUSTOM_UNCOLLECTED_GOODS",
                            20,
                            ""
                        ) + "000000000"
                        commandList.add(DirectIO().setCommand("4010").setData(data))
                    }
                }
                else -> {
                    if (!isRtPrinter) {
                        val data = leftPad(
                            mapPaymentIndex(paymentType, null, ticketsNumber).toString(),
                            2,
                            "0"
                        ) + padRightFitted(paymentName, 20, "") + "000000000"
                        commandList.add(DirectIO().setCommand("4010").setData(data))
                    }
                }
            }
            command.setList(commandList)
            val response3 = sendCommand(command)
            if (!response3.success!!) {
                throw PrinterException(8)
            }
        }

        // Each non-empty company field is written to the next header row, numbered by columnIndex
        // from 1, as the row left-padded to 2 plus the text centered and fitted to 40. An
        // alignment command follows each row and must also succeed.
        if (info != null) {
            // header lines with the company info
            var columnIndex = 1
            var companyCmds = LinkedList<Operator>()
            if (info.getBrand() != null && info.getBrand().isNotEmpty()) {
                val data = leftPad(columnIndex.toString(), 2, "0") + padRightFitted(
                    fitCentered(info.getBrand(), 40), 40, ""
                )
                companyCmds.add(DirectIO().setCommand("3016").setData(data))
                command.setList(companyCmds)
                val responseinfo = sendCommand(command)
                if (!responseinfo.success!!) {
                    throw PrinterException(8)
                }
                val alignmentCmds = LinkedList<Operator>()
                // The brand is always on row 1, so the literal "12" is its row followed by the
                // alignment digit.
                alignmentCmds.add(DirectIO().setCommand("4016").setData("12"))
                command.setList(alignmentCmds)
                val alignmentresponseinfo = sendCommand(command)
                if (!alignmentresponseinfo.success!!) {
                    throw PrinterException(8)
                }
                columnIndex++
            }

            companyCmds = LinkedList<Operator>()
            if (info.getName() != null && info.getName().isNotEmpty()) {
                val data = leftPad(columnIndex.toString(), 2, "0") + padRightFitted(
                    fitCentered(info.getName(), 40), 40, ""
                )
                companyCmds.add(DirectIO().setCommand("3016").setData(data))
                command.setList(companyCmds)
                val responseinfo = sendCommand(command)
                if (!responseinfo.success!!) {
                    throw PrinterException(8)
                }
                var alignmentCmds = LinkedList<Operator>()
                // Alignment data is the row number, not zero-padded, followed by one digit: "4"
                // for the name row and "2" for the later rows. For example, a name on row 2 gives
                // "24".
                alignmentCmds.add(DirectIO().setCommand("4016").setData(columnIndex.toString() + "4"))
                command.setList(alignmentCmds)
                val alignmentresponseinfo = sendCommand(command)
                if (!alignmentresponseinfo.success!!) {
                    throw PrinterException(8)
                }
                columnIndex++
            }

            companyCmds = LinkedList<Operator>()
            if (info.getStreet() != null && info.getStreet().isNotEmpty()) {
                val data = leftPad(columnIndex.toString(), 2, "0") + padRightFitted(
                    fitCentered(info.getStreet(), 40), 40, ""
                )
                companyCmds.add(DirectIO().setCommand("3016").setData(data))
                command.setList(companyCmds)
                val responseinfo = sendCommand(command)
                if (!responseinfo.success!!) {
                    throw PrinterException(8)
                }
                val alignmentCmds = LinkedList<Operator>()
                alignmentCmds.add(DirectIO().setCommand("4016").setData(columnIndex.toString() + "2"))
                command.setList(alignmentCmds)
                val alignmentresponseinfo = sendCommand(command)
                if (!alignmentresponseinfo.success!!) {
                    throw PrinterException(8)
                }
                columnIndex++
            }
            companyCmds = LinkedList<Operator>()
            val address = BillingUtils.formatAddress(info)
            if (!address.isEmpty()) {
                // Commons rightPad treats an empty pad string as a space, so the centered address
                // is padded with spaces to 40.
                val data = leftPad(
                    columnIndex.toString(), 2, "0"
                ) + rightPad(fitCentered(address, 40), 40, "")
                companyCmds.add(DirectIO().setCommand("3016").setData(data))
                command.setList(companyCmds)

                val responseinfo = sendCommand(command)
                if (!responseinfo.success!!) {
                    throw PrinterException(8)
                }
                val alignmentCmds = LinkedList<Operator>()
                alignmentCmds.add(DirectIO().setCommand("4016").setData(columnIndex.toString() + "2"))
                command.setList(alignmentCmds)
                val alignmentresponseinfo = sendCommand(command)
                if (!alignmentresponseinfo.success!!) {
                    throw PrinterException(8)
                }
                columnIndex++
            }

            companyCmds = LinkedList<Operator>()
            if (info.getCountry() != null && info.getCountry().isNotEmpty()) {
                val data = leftPad(columnIndex.toString(), 2, "0") + padRightFitted(
                    fitCentered(info.getCountry(), 40), 40, ""
                )
                companyCmds.add(DirectIO().setCommand("3016").setData(data))
                command.setList(companyCmds)
                val responseinfo = sendCommand(command)
                if (!responseinfo.success!!) {
                    throw PrinterException(8)
                }
                val alignmentCmds = LinkedList<Operator>()
                alignmentCmds.add(DirectIO().setCommand("4016").setData(columnIndex.toString() + "2"))
                command.setList(alignmentCmds)
                val alignmentresponseinfo = sendCommand(command)
                if (!alignmentresponseinfo.success!!) {
                    throw PrinterException(8)
                }
                columnIndex++
            }

            companyCmds = LinkedList<Operator>()
            if (info.getPhoneNumber() != null && info.getPhoneNumber().isNotEmpty()) {
                val phoneLabel = context.getString(
                    StringResources.printer_bill_phone_number,
                    info.getPhoneNumber()
                )
                val data = leftPad(columnIndex.toString(), 2, "0") + rightPad(
                    fitCentered(phoneLabel, 40), 40, ""
                )
                companyCmds.add(DirectIO().setCommand("3016").setData(data))
                command.setList(companyCmds)
                val responseinfo = sendCommand(command)
                if (!responseinfo.success!!) {
                    throw PrinterException(8)
                }
                val alignmentCmds = LinkedList<Operator>()
                alignmentCmds.add(DirectIO().setCommand("4016").setData(columnIndex.toString() + "2"))
                command.setList(alignmentCmds)
                val alignmentresponseinfo = sendCommand(command)
                if (!alignmentresponseinfo.success!!) {
                    throw PrinterException(8)
                }
                columnIndex++
            }

            companyCmds = LinkedList<Operator>()
            if (info.getVatNumber() != null && info.getVatNumber().isNotEmpty()) {
                val vatLabel = context.getString(
                    StringResources.printer_bill_vat_number,
                    info.getVatNumber()
                )
                val data = leftPad(columnIndex.toString(), 2, "0") + padRightFitted(
                    fitCentered(vatLabel, 40), 40, ""
                )
                companyCmds.add(DirectIO().setCommand("3016").setData(data))
                command.setList(companyCmds)
                val responseinfo = sendCommand(command)
                if (!responseinfo.success!!) {
                    throw PrinterException(8)
                }
                val alignmentCmds = LinkedList<Operator>()
                alignmentCmds.add(DirectIO().setCommand("4016").setData(columnIndex.toString() + "2"))
                command.setList(alignmentCmds)
                val alignmentresponseinfo = sendCommand(command)
                if (!alignmentresponseinfo.success!!) {
                    throw PrinterException(8)
                }
                columnIndex++
            }

            companyCmds = LinkedList<Operator>()
            if (info.getCf() != null && info.getCf().isNotEmpty()) {
                val cfLabel = context.getString(
                    StringResources.printer_invoice_organization_cf_number,
                    info.getCf()
                )
                val data = leftPad(columnIndex.toString(), 2, "0") + padRightFitted(
                    fitCentered(cfLabel, 40), 40, ""
                )
                companyCmds.add(DirectIO().setCommand("3016").setData(data))
                command.setList(companyCmds)
                val responseinfo = sendCommand(command)
                if (!responseinfo.success!!) {
                    throw PrinterException(8)
                }
                val alignmentCmds = LinkedList<Operator>()
                alignmentCmds.add(DirectIO().setCommand("4016").setData(columnIndex.toString() + "2"))
                command.setList(alignmentCmds)
                val alignmentresponseinfo = sendCommand(command)
                if (!alignmentresponseinfo.success!!) {
                    throw PrinterException(8)
                }
                columnIndex++
            }

            companyCmds = LinkedList<Operator>()
            // The email is the last optional row, so columnIndex is not advanced after it.
            if (info.getEmail() != null && info.getEmail().isNotEmpty()) {
                val emailLabel = context.getString(
                    StringResources.printer_invoice_organization_email,
                    info.getEmail()
                )
                val data = leftPad(columnIndex.toString(), 2, "0") + padRightFitted(
                    fitCentered(emailLabel, 40), 40, ""
                )
                companyCmds.add(DirectIO().setCommand("3016").setData(data))
                command.setList(companyCmds)
                val responseinfo = sendCommand(command)
                if (!responseinfo.success!!) {
                    throw PrinterException(8)
                }
                val alignmentCmds = LinkedList<Operator>()
                alignmentCmds.add(DirectIO().setCommand("4016").setData(columnIndex.toString() + "2"))
                command.setList(alignmentCmds)
                val alignmentresponseinfo = sendCommand(command)
                if (!alignmentresponseinfo.success!!) {
                    throw PrinterException(8)
                }
            }

            companyCmds = LinkedList<Operator>()
            // Rows 99 and 98 are always written with 40 spaces whenever `info` is given.
            companyCmds.add(DirectIO().setCommand("3016").setData("99" + rightPad("", 40, "")))
            command.setList(companyCmds)
            var responseinfo = sendCommand(command)
            if (!responseinfo.success!!) {
                throw PrinterException(8)
            }

            companyCmds = LinkedList<Operator>()
            companyCmds.add(DirectIO().setCommand("3016").setData("98" + rightPad("", 40, "")))
            command.setList(companyCmds)
            responseinfo = sendCommand(command)
            if (!responseinfo.success!!) {
                throw PrinterException(8)
            }
        }
        response.departmentPrinterMaps = departmentPrinterMap
        return response
    }

    /**
     * Prints a non-fiscal document containing the localized receipt number and date, a blank line,
     * a QR code generated from the bill, and another blank line. A request the printer does not
     * confirm raises PrinterException(8).
     */
    @Throws(PrinterException::class)
    override fun printInvoice(bill: Bill) {
        val commands: LinkedList<Operator?> = LinkedList<Operator?>()
        commands.add(BeginNonFiscal().setOperator(1))
        commands.add(
            PrintNormal().setFont(1)
                .setData(
                    context.getString(
                        StringResources.printer_receipt_name,
                        bill.receipt.number.toString() + " " + dateFormat.format(bill.date)
                    )
                )
                .setOperator(1)
        )
        commands.add(PrintNormal().setFont(1).setData("\n").setOperator(1))
        commands.add(
            PrintBarCode().setQRCodeSize(6)
                .setQRCodeErrorCorrection("1")
                .setQRCodeAlignment(1)
                .setCodeType("92")
                .setCode(QrCodeGenerator.generate(bill))
                .setOperator(1)
        )
        commands.add(PrintNormal().setFont(1).setData("\n").setOperator(1))
        commands.add(EndNonFiscal().setOperator(1))

        val command = PrinterNonFiscal()
        command.setList(commands)
        val response = sendCommand(command)
        if (!response.getSuccess()) {
            throw PrinterException(8)
        }
    }

    /**
     * Acts only on RT printers and does nothing otherwise. The list holds just the message, with
     * no begin or end command, and is sent as a fiscal receipt request.
     */
    @Throws(PrinterException::class)
    override fun printSourceBill(source: DocumentReference, departmentPrinterMap: Map<String, DepartmentPrinterMap>, defaultPaymentPrinterMaps: List<PaymentPrinterMap>) {
        if (isRtPrinter) {
            val operations: LinkedList<Any?> = LinkedList<Any?>()
            val format: DateFormat = SimpleDateFormat("dd-MM-yyyy")
            // lineIndex and messageType are reset here, so the message starts at index 1 with the
            // default type 4. %04d gives "N.0012-0007" for Z 12 and number 7.
            lineIndex = 0
            messageType = 4
            operations.add(
                PrintRecMessage()
                    .setMessageType(messageType.toLong())
                    .setIndex(nextIndex().toLong())
                    .setMessage(
                        String.format(
                            "ANNULLAMENTO N.%04d-%04d del %s",
                            source.zNumber,
                            source.number,
                            format.format(source.date)
                        )
                    )
                    .setFont(1)
                    .setOperator(1)
            )
            val fiscalReceipt = PrinterFiscalReceipt()
            fiscalReceipt.setList(operations)
            val response = sendCommand(fiscalReceipt)
            if (!response.getSuccess()) {
                throw PrinterException(8)
            }
        }
    }

    /**
     * A blank or whitespace-only header clears the text and ignores the footer. Otherwise header
     * and footer are joined directly, with no separator, into one DisplayText.
     */
    @Throws(PrinterException::class)
    override fun printTexts(header: String, footer: String) {
        val command = PrinterCommand()
        val operations: LinkedList<Any> = LinkedList<Any>()
        if (header == null || header.trim { it <= ' ' }.isEmpty()) {
            operations.add(ClearText().setOperator(1))
        } else {
            operations.add(DisplayText().setData(header + footer).setOperator(1))
        }
        command.setList(operations)
        val response = sendCommand(command)
        if (!response.getSuccess()) {
            throw PrinterException(8)
        }
    }

    /**
     * Asks the printer to print stored documents by number for one day. Calendar months are
     * zero-based, hence the +1. On RT printers a fixed DirectIO is placed first and both
     * operations are wrapped in PrinterCommands; other printers get a PrinterCommand.
     */
    @Throws(PrinterException::class)
    override fun printZReport(date: Date, fromNumber: Int, toNumber: Int) {
        val commands = LinkedList<Any?>()
        val instance = Calendar.getInstance()
        instance.time = date
        if (isRtPrinter) {

            commands.add(
                DirectIO().setCommand("4038").setData(
                    rightPad(
                        "0212345", 100,
                        " "
                    )
                )
            )
        }
        commands.add(
            PrintContentByNumbers()
                .setOperator(1)
                .setDataType(1)
                .setDay(instance[Calendar.DAY_OF_MONTH])
                .setMonth(instance[Calendar.MONTH] + 1)
                .setYear(instance[Calendar.YEAR])
                .setFromNumber(fromNumber)
                .setToNumber(toNumber)
        )
        val command: Any? = if (isRtPrinter)
            PrinterCommands().setList(commands)
        else
            PrinterCommand().setList(commands)
        val response = sendCommand(command)
        if (!response.getSuccess()) {
            throw PrinterException(8)
        }
    }

    /**
     * The department mapping check runs after the base printing, so a mapping error surfaces only
     * once the base call has returned.
     */
    @Throws(PrinterException::class)
    override fun printWithSettings(bill: Bill, settings: PrinterSettingImpl?) {
        super.printWithSettings(bill, settings)
        ReceiptPrinterBase.checkDepartmentMapping(bill, settings)
    }

    /**
     * Sends the drawer-open command on its own, outside any receipt.
     */
    @Throws(PrinterException::class)
    override fun openDrawer() {
        val commands: LinkedList<Operator?> = LinkedList<Operator?>()
        commands.add(OpenDrawer().setOperator(1))
        val command = PrinterCommand()
        command.setList(commands)
        val response = sendCommand(command)
        if (!response.getSuccess()) {
            throw PrinterException(8)
        }
    }

    /**
     * Sends one DirectIO and returns the reply. A failed reply passes through only when its code
     * equals "FP_NO_ANSWER", ignoring case. A null code does not match, so that case throws
     * PrinterException(8). Callers read the reply with readResponseData.
     */
    @Throws(PrinterException::class)
    fun sendDirectCommand(command: DirectIO): Response {
        val commands = LinkedList<Operator?>()
        commands.add(command)
        val cmd = PrinterCommand()
        cmd.setList(commands)
        val response = sendCommand(cmd)
        if (!response.getSuccess() && !response.getCode().equals("FP_NO_ANSWER", ignoreCase = true)) {
            throw PrinterException(8)
        }
        return response
    }

    /**
     * Posts one command and returns the parsed reply, disconnecting in every case. The envelope is
     * serialized twice: once into requestBody for the failure logs, and again straight into the
     * connection. A failed first pass leaves requestBody empty without stopping the send. Opening,
     * setup, write and read failures raise PrinterException(7). A body that is not a Response is
     * logged and raises PrinterException(8). A Response that reports failure is logged and
     * returned, so the caller decides how to fail.
     */
    @Throws(PrinterException::class)
    fun sendCommand(command: Any?): Response {
        val serializer = Persister()
        val envelope = Envelope()
        envelope.setBody(Body().setData(command))
        var requestBody = ""
        try {
            val os = ByteArrayOutputStream()
            serializer.write(envelope, os)
            os.flush()
            // String(bytes) decodes with the platform default charset, so this copy is meant only
            // for logging.
            requestBody = String(os.toByteArray())
            os.close()
        } catch (ex: Exception) {
            requestBody = ""
        }
        val connection: HttpURLConnection = try {
            URL("http://$host/cgi-bin/fpmate.cgi").openConnection() as HttpURLConnection
        } catch (ex: IOException) {
            // Unable to establish HTTP connection
            throw PrinterException(7)
        }
        try {
            try {
                connection.doOutput = true
                connection.requestMethod = "POST"
                connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8")
                // The read timeout is 120 seconds and the connect timeout 15 seconds, so a long
                // print job can hold this call for up to two minutes.
                connection.readTimeout = 120 * 1000
                connection.connectTimeout = 15 * 1000
            } catch (ex: IOException) {
                throw PrinterException(7)
            }

            try {
                val out = connection.outputStream
                serializer.write(envelope, out)
                out.flush()
            } catch (ex: Exception) {
                // Cannot send the command
                throw PrinterException(7)
            }

            val responseBody: String
            val responseEnvelope: Envelope
            try {
                val `is` = connection.inputStream
                responseBody = IOUtils.toString(`is`)
                // validateText runs on the raw body before parsing; anything it throws is turned
                // into PrinterException(7) by the catch below.
                ReceiptPrinter.validateText(responseBody)
                responseEnvelope = serializer.read(Envelope::class.java, responseBody)
            } catch (ex: Exception) {
                // Unable to read response
                throw PrinterException(7)
            }

            val data = responseEnvelope.getBody().getData()
            if (data == null || responseEnvelope.getBody().getData() !is Response) {
                // Unable to parse the response
                val params = Bundle()
                params.putString("PrinterRequest", requestBody)
                params.putString("PrinterResponse", responseBody)
                exceptionTracker.logEvent(
                    "FiscalEPOSPrinter",
                    "print_fail_command", params
                )
                throw PrinterException(8)
            }

            val response = responseEnvelope.getBody().getData() as Response
            if (!response.getSuccess()) {
                // Command not confirmed by the fiscal printer
                val params = Bundle()
                params.putString("PrinterRequest", requestBody)
                params.putString("PrinterResponse", responseBody)
                exceptionTracker.logEvent(
                    "FiscalEPOSPrinter",
                    "print_fail_command", params
                )
            }
            return response
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Looks up the "responseData" key in the same key-list layout used by buildReceiptResponse and
     * returns the entry after it, or null when the key is absent. Only an exception, such as
     * missing additional info or a non-String first entry, reaches the logging path. That path
     * records the serialized reply when it can and always ends with PrinterException(8).
     */
    @Throws(PrinterException::class)
    fun readResponseData(command: Response): Any? {
        try {
            val addInfo = ((command.getAddInfo()?.list)!![0] as String)
            val keys = addInfo.split(",").toTypedArray()
            for (i in keys.indices) {
                if (keys[i] == "responseData") {
                    return command.getAddInfo()?.getList()?.get(i + 1)
                }
            }
            return null
        } catch (ex: Exception) {
        }
        var requestBody: String? = null
        try {
            val serializer = Persister()
            val os = ByteArrayOutputStream()
            serializer.write(command, os)
            os.flush()
            requestBody = String(os.toByteArray())
            os.close()
            ReceiptPrinter.validateText(requestBody)
        } catch (ex: Exception) {
        }

        try {
            val params = Bundle()
            params.putString("PrinterRequest", "ReadAdditionalInfo")
            if (requestBody != null) params.putString("PrinterResponse", requestBody)
            exceptionTracker.logEvent(
                "FiscalEPOSPrinter",
                "print_fail_command", params
            )
        } catch (ex: Exception) {
        }
        // Unable to parse the response
        throw PrinterException(
            8,
            "It was not possible to retrieve additional info"
        )
    }

    /**
     * Builds an error code from two RT queries. It returns characters 10–11 of the first reply,
     * then character 2 of the second reply, then characters 8–9 and 2–7 of the first. For example,
     * first reply "ABCDEFGHIJKLMN" and second reply "xyZ" give "KLZIJCDEFGH". Non-RT printers,
     * null replies and replies too short for these ranges all end in PrinterException(8).
     */
    @Throws(PrinterException::class)
    override fun getLastError(): String {
        var lastErrorLine: String?
        var data: String?
        try {
            if (isRtPrinter) {
                val response2 = sendDirectCommand(
                    DirectIO().setCommand("3217").setData("01")
                )
                data = readResponseData(response2) as String?
                val response1 = sendDirectCommand(
                    DirectIO().setCommand("1138").setData("01")
                )
                lastErrorLine = readResponseData(response1) as String?
                if (data != null && lastErrorLine != null) {
                    data = data.substring(10, 12) + lastErrorLine.substring(2, 3) +
                            data.substring(8, 10) + data.substring(2, 8)
                    ReceiptPrinter.validateText(data)
                    return data
                }
            }
        } catch (ex: Exception) {
            throw PrinterException(8)
        }
        throw PrinterException(8)
    }

    /**
     * Adds a single-space spacer line, then one indexed message per line from buildCurrencyLines
     * for the items total at contentWidth.
     */
    fun addBillItemsSummary(bill: Bill, commands: LinkedList<Any?>) {
        // add empty row
        commands.add(
            PrintRecMessage().setMessageType(messageType.toLong())
                .setIndex(nextIndex().toLong())
                .setMessage(" ")
                .setFont(1)
                .setOperator(1)
        )
        val summaryLines =
            buildCurrencyLines(
                BillingUtils.getItemsTotal(bill.items),
                contentWidth,
                bill
            )
        for (line in summaryLines) {
            commands.add(
                PrintRecMessage().setMessageType(messageType.toLong())
                    .setIndex(nextIndex().toLong())
                    .setMessage(line)
                    .setFont(1)
                    .setOperator(1)
            )
        }
    }

    /**
     * Wraps the bill note with wrapText(0, 38, …) and sends each piece with a trailing newline,
     * using the shared messageType and the running index. A null note adds nothing.
     */
    fun addBillNoteLines(note: String?, commands: LinkedList<Any?>) {
        if (note != null) {
            val p = ReceiptPrinter.wrapText(0, 38, note)
            for (s in p!!) commands.add(
                PrintRecMessage()
                    .setMessageType(messageType.toLong())
                    .setIndex(nextIndex().toLong())
                    .setMessage("$s\n")
                    .setFont(1)
                    .setOperator(1)
            )
        }
    }

    // The printer index is chosen by the payment type's position in its enum
    fun mapPaymentIndex(
        paymentType: PaymentType,
        collectableType: CollectableType?,
        ticketsNumber: Int
    ): Int {
        // The case labels are ordinal positions, so reordering or inserting PaymentType constants
        // changes the printer index without any compile error. Ordinal 12 depends on the
        // collectable type. COLLECTED gives 7, UNCOLLECTED_GOODS gives 1 on RT and 6 otherwise,
        // and UNCOLLECTED_SERVICES gives 2 on RT and 5 otherwise. A null collectable type falls
        // through to the final return.
        when (paymentType.ordinal) {
            2, 6 -> return 1
            3, 7 -> return 2
            9 -> return 4
            10 -> return 5
            8 -> return 3
            11 -> return 6
            13 -> return 8
            12 -> {
                when (collectableType) {
                    CollectableType.COLLECTED -> return 7
                    CollectableType.UNCOLLECTED_GOODS -> return if (isRtPrinter) {
                        1
                    } else 6
                    CollectableType.UNCOLLECTED_SERVICES -> return if (isRtPrinter) {
                        2
                    } else 5
                    else -> {}
                }
            }
            0, 1 -> return 0
            15 -> return if (isRtPrinter) {
                1
            } else 3
            5 -> return if (isRtPrinter) {
                3
            } else 4
            4 -> {}
            else -> return -1
        }
        // Fallback for ordinal 4 and for ordinal 12 without a recognized collectable type. It
        // returns the ticket count on RT printers and 1 otherwise; autoConfigure passes 0 and
        // printReceiptDetailed passes the payment's ticket number.
        return if (isRtPrinter) {
            ticketsNumber
        } else 1
    }

    /**
     * Sorts the item's promo list in place with PromoOrderComparator(1), so the item's own order
     * changes. It then adds one line per promo. A subtotal item gets subtotal adjustments, type 1
     * for the first and 2 for each later one. Any other item gets item adjustments of type 3 in
     * its printer department. The promo variation is formatted as is, without taking the absolute
     * value. The method returns true when at least one subtotal adjustment was written.
     */
    fun addPromoAdjustments(commands: LinkedList<Any?>, item: BillItem, departmentPrinterMap: Map<String, DepartmentPrinterMap>): Boolean {
        var isSubtotalPromo = false

        if (item.billItemPromo != null && item.billItemPromo.size > 0) {
            val itemPromos: MutableList<BillItemPromo?> = item.billItemPromo
            if (itemPromos != null) {
                Collections.sort<BillItemPromo?>(
                    itemPromos,
                    PromoOrderComparator(1)
                )
            }
            for (itemPromo in item.billItemPromo) {
                // Compares against null first, so a null subtotal flag is treated as a normal
                // item.
                if (item.getSubtotal() != null && item.getSubtotal()) {
                    // Report this variation in the subtotal as sum
                    commands.add(
                        PrintRecSubtotalAdjustment()
                            .setDescription(
                                context.getString(StringResources.promo) + " " +
                                        toPrinterAscii(
                                            itemPromo.appCommunication
                                                .appPromo.descriptionReceipt
                                        )
                            )
                            .setAdjustmentType((if (isSubtotalPromo) 2 else 1).toLong())
                            .setAmount(amountFormat.format(itemPromo.variation))
                            .setJustification(1)
                            .setOperator(1)
                    )
                    isSubtotalPromo = true
                } else {
                    commands.add(
                        PrintRecItemAdjustment()
                            .setDescription(
                                context.getString(StringResources.promo) + " " +
                                        toPrinterAscii(
                                            itemPromo.appCommunication
                                                .appPromo.descriptionReceipt
                                        )
                            )
                            .setAdjustmentType(3)
                            .setAmount(amountFormat.format(itemPromo.variation))
                            .setDepartment(departmentPrinterMap[item.department.id]!!.value!!
                                .toLong())
                            .setJustification(1)
                            .setOperator(1)
                    )
                }
            }
        }
        return isSubtotalPromo
    }

    fun printTest() {
    }

    /**
     * Writes two settings through sendDirectCommand, so an FP_NO_ANSWER reply is accepted. The
     * address is XML-escaped and padded to 256 after "08". Each key is XML-escaped and padded to
     * 128 after "58", key1 before key2.
     */
    @Throws(PrinterException::class)
    override fun configure(address: String, key1: String, key2: String) {
        sendDirectCommand(
            DirectIO().setCommand("9022").setData("08" + rightPad(XmlEscaper.escapeXml(address), 256))
        )
        sendDirectCommand(
            DirectIO().setCommand("9022")
                .setData(
                    "58" + rightPad(XmlEscaper.escapeXml(key1), 128) +
                            rightPad(
                                XmlEscaper.escapeXml(key2),
                                128
                            )
                )
        )
    }

    /**
     * Only the e-receipt model reports itself as online.
     */
    override fun isOnline(): Boolean {
        return printerModel.compareTo(PrinterModel.EPSON_ERECEIPT) == 0
    }

    /**
     * A null numbering is accepted. A numbering with no document type, or with a type
     * isModelSupported rejects, is refused. Otherwise the prefix from BillingUtils may be at most
     * 10 characters, so an 11-character prefix fails.
     */
    override fun isNumberingValid(numbering: DocumentNumbering?): Boolean {
        if (numbering == null) {
            return true
        }
        if (numbering.documentType == null || !isModelSupported(numbering.documentType)) {
            return false
        }

        val prefix = BillingUtils.getDocumentNumberingPrefix(numbering)
        return prefix.length <= 10
    }

    /**
     * Any list already pending is replaced, so commands from a document that was never closed are
     * dropped without being sent.
     */
    override fun openDocument() {
        pendingCommands = LinkedList()
        pendingCommands!!.add(BeginNonFiscal().setOperator(1))
    }

    /**
     * Font selection: width 6 and height 6 give font 4, width 6 alone gives 3, bold (style 0)
     * gives 2, and anything else gives 1. Height alone does not change the font. Each line of the
     * text becomes its own PrintNormal, centered to 45 when alignment is 7.
     */
    override fun writeLine(text: String) {
        if (pendingCommands == null) return

        val widthLarge = fontWidth == 6
        val double = fontHeight == 6
        val bold = styles.contains(0)

        val font = when {
            widthLarge && double -> 4
            widthLarge           -> 3
            bold                 -> 2
            else                 -> 1
        }

        // Split like Java's String.split: trailing empty parts are dropped
        val parts = text!!.split("\n").let { if (it.size > 1) it.dropLastWhile { part -> part.isEmpty() } else it }
        for (part in parts) {
            val printText = if (alignment == 7) fitCentered(part, 45) else part
            pendingCommands!!.add(
                PrintNormal()
                    .setFont(font.toLong())
                    .setData(printText)
                    .setOperator(1)
            )
        }
    }

    /**
     * Does nothing when no document is open. pendingCommands is cleared before the success check,
     * so a failed document is discarded rather than left for a retry.
     */
    @Throws(PrinterException::class)
    override fun closeDocument() {
        val commands = pendingCommands ?: return
        commands.add(EndNonFiscal().setOperator(1))
        val command = PrinterNonFiscal()
        command.setList(pendingCommands)
        val response = sendCommand(command)
        pendingCommands = null
        if (!response.getSuccess()) {
            throw PrinterException(8)
        }
    }

    /**
     * Mirrors printTexts on the open document: a blank key adds ClearText, and otherwise key and
     * value are joined with no separator into a DisplayText.
     */
    override fun printPair(key: String, value: String) {
        val commands = pendingCommands ?: return
        if (key == null || key.trim { it <= ' ' }.isEmpty()) {
            commands.add(ClearText().setOperator(1))
        } else {
            commands.add(DisplayText().setData(key + value).setOperator(1))
        }
    }

    /**
     * Helpers that use no instance state, callable from Java as static methods.
     */
    companion object {
        @JvmStatic
        fun extractZRepNumber(command: Response): Long? {
            val addInfo = ((command.getAddInfo()?.list)!![0] as String)
            val keys = addInfo.split(",").toTypedArray()
            for (i in keys.indices) {
                if (keys[i].equals("zRepNumber", ignoreCase = true) && (command.getAddInfo()
                        ?.getList()!!.size >= i + 1)
                ) {
                    return command.getAddInfo()?.getList()?.get(i + 1) as Long?
                }
            }
            return 0L
        }

        @JvmStatic
        fun addNoteLines(note: String?, operations: LinkedList<Any?>) {
            if (note != null) {
                for (s in ReceiptPrinter.wrapText(3, 38, note)!!) {
                    operations.add(
                        PrintRecMessage()
                            .setMessageType(4)
                            .setMessage("$s\n")
                            .setFont(1)
                            .setOperator(1)
                    )
                }
            }
        }
    }
}
