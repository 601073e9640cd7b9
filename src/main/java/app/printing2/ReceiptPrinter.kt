/*
 * Turns bills, invoices and kitchen order tickets into lines of text for a receipt printer,
 * leaving the device-specific work to subclasses through abstract open, write, finish, close and
 * abort hooks. Each top-level print routine opens a document, writes sections through writeLine,
 * printText or printPair, and closes it; on any PrinterException it calls abortDocument and
 * rethrows. The alignment, size and style fields are shared mutable state, so each section calls
 * setTextStyle before it writes rather than relying on what the previous section left behind.
 * Column widths derive from lineWidth. On wide layouts, text printed at double width is fitted to
 * half the line. Amounts and quantities are formatted with Italian separators.
 */
package app.printing2

import android.content.Context
import android.util.Log
import app.bill.totals.BillCalculator
import app.bill.totals.BillingUtils
import app.bill.totals.PromoOrderComparator
import app.bill.totals.getReceiptPayments
import app.bill.totals.isRtPrinter
import app.config.CustomSerialPrinter
import app.items.isSoldByWeight
import tracker.ExceptionTracker
import model.OptionValueType
import app.ordertags.toLetter
import app.payment.ReceiptHelper
import app.payment.getPaymentTypeLabel
import payment.PaymentType
import app.pos.resources.StringResources
import app.printer.datecs.DatecsPrinter
import app.printer.fiscal.EpsonFiscalPrinter
import model.PrinterModel
import app.printer2.PosinPrinter
import app.settings2.OrderTicketConfiguration
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.items.entity.OptionValue
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.bl.managment.entity.User
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap
import com.torvifen.cassanova.bl.reconciliation.entity.impl.PrinterReconciliationResponseImpl
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.bl.risto.entity.LinePerCourse
import com.torvifen.cassanova.bl.risto.entity.OrderTicket
import com.torvifen.cassanova.bl.risto.entity.OrderTicketLine
import com.torvifen.cassanova.bl.risto.entity.enumeration.OrderTicketType
import com.torvifen.cassanova.bl.risto.entity.impl.LinePerCourseImpl
import com.torvifen.cassanova.bl.risto.entity.impl.OrderTicketImpl
import com.torvifen.cassanova.manager.RistoSettingsStore
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.StringTokenizer
import java.util.TreeMap
import java.util.regex.Pattern
import org.apache.commons.lang3.StringUtils

/**
 * Base for printers that render bills, invoices and order tickets as text. Subclasses supply the
 * device hooks and widths, and config supplies printerName, showZeroPriced, allowOffline and the
 * additional-currency setting read below. Many routines check isConnected(). When it is false,
 * this code writes the date line and extra newlines itself, and printDocument wraps both invoice
 * copies in a single document.
 */
@JvmSuppressWildcards
abstract class ReceiptPrinter(
        @JvmField val printerModel: PrinterModel, @JvmField val context: Context,
        val config: ContextHolder, @JvmField val exceptionTracker: ExceptionTracker) : PrinterService {

    /**
     * Date and time formats follow the device user's settings through the Android context.
     * printDateLine and printOrderHeader join them as date, four spaces, then time.
     */
    @JvmField val dateFormat: DateFormat = android.text.format.DateFormat.getDateFormat(context)
    @JvmField val printerName: String = config.printerName
    @JvmField val timeFormat: DateFormat = android.text.format.DateFormat.getTimeFormat(context)

    /**
     * The pattern is "#." followed by one '#' per quantity decimal, so trailing zeros and a bare
     * separator are dropped. With three decimals the pattern is "#.###": 2 prints as "2" and 2.5
     * as "2,5", because Locale.ITALY uses a comma as the decimal separator.
     */
    @JvmField val quantityFormat = DecimalFormat(StringBuilder("#.").apply {
        repeat(BillingUtils.DECIMAL_PRECISION_QUANTITY.toInt()) { append("#") }
    }.toString(), DecimalFormatSymbols(Locale.ITALY))
    /**
     * The pattern is "0." followed by one '0' per amount decimal, so amounts always show every
     * decimal place. With two decimals, 12.5 prints as "12,50" and 0 prints as "0,00".
     */
    @JvmField val amountFormat = DecimalFormat(StringBuilder("0.").apply {
        repeat(BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt()) { append("0") }
    }.toString(), DecimalFormatSymbols(Locale.ITALY))

    /**
     * Current text style, shared by every section. setTextStyle replaces all four fields together,
     * and each section sets them before writing because the previous section may have left a
     * double-size, bold or reversed style in place.
     */
    @JvmField var styles = ArrayList<Int>()
    @JvmField var alignment: Int = ALIGN_LEFT
    @JvmField var fontWidth: Int = 3
    @JvmField var fontHeight: Int = 3

    /**
     * Device hooks. Every print routine here brackets its output between openDocument and
     * closeDocument, calls finishDocument to end each receipt or ticket inside that document, and
     * calls abortDocument when a PrinterException escapes.
     */
    @Throws(PrinterException::class)
    abstract fun openDocument()

    @Throws(PrinterException::class)
    abstract fun finishDocument(finish: Boolean)

    @Throws(PrinterException::class)
    abstract fun printPair(text: String, text2: String)

    @Throws(PrinterException::class)
    abstract fun abortDocument()

    @Throws(PrinterException::class)
    abstract fun closeDocument()

    /**
     * lineWidth drives almost all the layout in this class. printWidth is used only by
     * printBillTotal, and maxNameLength caps the labels printed beside amounts.
     */
    abstract val printWidth: Int
    abstract val lineWidth: Int
    abstract val maxNameLength: Int

    @Throws(PrinterException::class)
    abstract fun feedPaper()

    @Throws(PrinterException::class)
    abstract fun printText(text: String)

    @Throws(PrinterException::class)
    abstract fun printRawText(text: String)

    @Throws(PrinterException::class)
    abstract fun writeLine(s: String)

    /**
     * The styles list is cleared before the new styles are added, so a call replaces the styles
     * rather than adding to them. For example, (ALIGN_LEFT, DOUBLE, DOUBLE, REVERSE, BOLD) leaves
     * exactly REVERSE and BOLD active. Height comes before width in the arguments, so (ALIGN_LEFT,
     * NORMAL, DOUBLE, BOLD) gives double width at normal height.
     */
    fun setTextStyle(align: Int, height: Int, width: Int, vararg styles: Int) {
        alignment = align
        fontWidth = width
        fontHeight = height
        this.styles.clear()

        for (style in styles) {
            this.styles.add(style)
        }
    }

    /**
     * Returns true only when config hides zero-priced items and the price is numerically zero.
     * compareTo ignores scale, so 0.00 counts as zero; a null price never counts. printItemsList
     * skips such items entirely, including their discount, promo, variation and note lines.
     */
    fun isZeroPriced(item: BillItem): Boolean {
        if (!config.showZeroPriced) {
            val price = item.price
            if (price != null && price.compareTo(BigDecimal.ZERO) == 0) {
                return true
            }
        }
        return false
    }

    /**
     * Prints two texts as a single document: open, printPair, close. An IOException from
     * openDocument is turned into PrinterException(7). Any PrinterException, whether raised while
     * opening or later, leads to abortDocument before it is rethrown.
     */
    @Throws(PrinterException::class)
    open fun printTexts(text: String, text2: String) {
        try {
            try {
                openDocument()
            } catch (e: IOException) {
                throw PrinterException(7)
            }

            printPair(text, text2)
            closeDocument()
        } catch (pe: PrinterException) {
            abortDocument()
            throw pe
        }
    }

    /**
     * Does nothing unless isFiscalPrinter is true. It builds a total line and a change line, each
     * made of padLabel's result at printWidth followed by the amount, and sends both through a
     * single printPair call. Split-payment bills show getBillTotal(bill, true, false) under the
     * split-payment label; other bills show getBillTotal(bill, false, false) under the plain total
     * label. A null change prints as zero, for example "0,00" with two decimals.
     */
    fun printBillTotal(bill: Bill) {
        if (isFiscalPrinter) {
            val isAnySplitPayment = ReceiptHelper.isSplitPayment(bill)

            val totalText: String

            if (isAnySplitPayment) {
                val billTotalLabel = context.getString(StringResources.printer_invoice_split_payment_total)
                val text1 = amountFormat.format(BillingUtils.getBillTotal(bill, true, false))

                totalText = String.format("%1\$s%2\$s", androidx.collection.MixedOutlines.padLabel(printWidth, text1, billTotalLabel, " "), text1)
            } else {
                val billTotalLabel = context.getString(StringResources.printer_bill_total)
                val text1 = amountFormat.format(BillingUtils.getBillTotal(bill, false, false))

                totalText = String.format("%1\$s%2\$s", androidx.collection.MixedOutlines.padLabel(printWidth, text1, billTotalLabel, " "), text1)
            }

            val change = bill.change
            val text2 = amountFormat.format(change ?: BigDecimal.ZERO)
            val changeLabel = context.getString(StringResources.printer_bill_change)

            printPair(totalText, String.format("%1\$s%2\$s", androidx.collection.MixedOutlines.padLabel(printWidth, text2, changeLabel, " "), text2))
        }
    }

    /**
     * Resets the style to left, normal and classic before writing. A caller that prints an empty
     * line is therefore left in that style for its next write.
     */
    @Throws(PrinterException::class)
    open fun printEmptyLine() {
        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)
        writeLine(ReceiptPrinting.padRightFitted(" ", lineWidth, " "))
    }

    /**
     * Two columns narrower than lineWidth. The invoice sections and the tax table are laid out
     * within this width.
     */
    open val contentWidth: Int
        get() = lineWidth - 2

    /**
     * The three tax-table columns split contentWidth into 17%, 48% and the rest. With lineWidth
     * 48, contentWidth is 46: the rate column gets 46*17/100 = 7, the taxable column 46*48/100 =
     * 22, and the VAT column the remaining 17.
     */
    val taxColumnWidth: Int
        get() = contentWidth * 17 / 100

    val taxableColumnWidth: Int
        get() = contentWidth * 48 / 100

    /**
     * Takes whatever the other two columns leave, so the three widths always add up to exactly
     * contentWidth despite integer truncation.
     */
    val vatColumnWidth: Int
        get() = contentWidth - taxableColumnWidth - taxColumnWidth

    /**
     * Builds one option line for an order ticket in three parts. First comes an indent of charSize
     * spaces, doubled on wide layouts unless height is DOUBLE. Next comes a '+' or '-' taken from
     * the value type, followed by one or two spaces. Last comes the value in the configured case,
     * given the remaining width. Example on a wide layout with lineWidth 48, NORMAL height,
     * charSize 3 and a positive value: 6 spaces, '+' and 2 spaces take 9 columns, so the value
     * gets 48 - 9 = 39.
     */
    fun formatOptionValue(optionValue: OptionValue, orderTicketConfiguration: OrderTicketConfiguration, height: Int, charSize: Int): String {
        val result = StringBuilder()

        val sign = when {
            // Types are matched by their string form. Any type other than POSITIVE or NEGATIVE
            // gets no sign and no extra spacing.
            optionValue.valueType.toString() == OptionValueType.POSITIVE.toString() -> "+"
            optionValue.valueType.toString() == OptionValueType.NEGATIVE.toString() -> "-"
            else                                                              -> ""
        }

        // The value must be non-null, or the !! throws. Kotlin's uppercase() and lowercase() are
        // locale-independent, so the result does not depend on the device language.
        val value = if (orderTicketConfiguration.itemOptionUpperCase) optionValue.value!!.uppercase() else optionValue.value!!.lowercase()

        result.append(StringUtils.repeat(" ", charSize * (if (height == DOUBLE || !isWideLayout) 1 else 2)))

        if (sign.isNotEmpty()) {
            result.append(sign)
        }

        if (sign.isNotEmpty()) {
            // rightPad of a single space to 1 or 2 yields exactly that many spaces after the sign.
            result.append(StringUtils.rightPad(" ", if (height == DOUBLE || !isWideLayout) 1 else 2))
        }

        // At DOUBLE height on a wide layout the target width is lineWidth / 2 instead of
        // lineWidth. The columns already used by the indent and sign are subtracted in both cases.
        result.append(ReceiptPrinting.padRightFitted(value, (if (height == DOUBLE && isWideLayout) lineWidth / 2 else lineWidth) - result.length, " "))

        return result.toString()
    }

    /**
     * False only for DatecsPrinter instances, unless a subclass overrides it. On wide layouts,
     * double-width text is fitted to lineWidth / 2, and normal-size indents are doubled.
     */
    open val isWideLayout: Boolean
        get() = this !is DatecsPrinter

    /**
     * True when the model's isRtPrinter() extension returns true, or when the model is one of the
     * five listed here.
     */
    val isRtPrinter: Boolean
        get() = printerModel.isRtPrinter() || when (printerModel) {
            PrinterModel.EPSON_FP90III_RT,
            PrinterModel.AXON_SF20_RT,
            PrinterModel.EPSON_FP81II_RT,
            PrinterModel.RCH_PRINT_F_RT,
            PrinterModel.CUSTOM_DLL_RT -> true
            else                       -> false
        }

    /**
     * By default only EpsonFiscalPrinter instances count as fiscal. printBillTotal prints nothing
     * when this is false.
     */
    open val isFiscalPrinter: Boolean
        get() = this is EpsonFiscalPrinter

    /**
     * Despite its name, this prints the bill's additional-currency lines for the items total, not
     * the items themselves. The blank line before them is written only when buildCurrencyLines
     * returns at least one line.
     */
    @Throws(PrinterException::class)
    fun printItems(width: Int, bill: Bill) {
        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

        val total: BigDecimal = BillingUtils.getItemsTotal(bill.items)
        val lines = buildCurrencyLines(total, width, bill)

        if (lines.isNotEmpty()) {
            printEmptyLine()
        }

        for (line in lines) {
            writeLine(ReceiptPrinting.padRightFitted(line, lineWidth, " "))
        }
    }

    /**
     * Prints a dashed rule of width columns, then the signature label left-padded to width so that
     * it ends at the right edge. Both are in bold.
     */
    @Throws(PrinterException::class)
    fun printSignature(width: Int) {
        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, BOLD)

        writeLine("\n" + StringUtils.repeat("-", width) + "\n"
                + String.format("%1\$s\n", StringUtils.leftPad(context.getString(StringResources.printer_bill_signature), width)))
    }

    /**
     * For each bill campaign, prints the campaign name and then its balance formatted as a
     * quantity, each fitted to width. When the list is null or empty nothing is printed, not even
     * the blank line.
     */
    @Throws(PrinterException::class)
    fun printCampaigns(width: Int, bill: Bill) {
        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

        if (bill.billCampaign != null && bill.billCampaign.size > 0) {
            printEmptyLine()

            for (campaign in bill.billCampaign) {
                val campaignName = ReceiptPrinting.toPrinterAscii(campaign.campaignName)

                writeLine(String.format("%1\$s\n",
                        ReceiptPrinting.padRightFitted(context.getString(StringResources.applied_campaign) + campaignName, width, " ")))

                formatLine(arrayOf<Any?>(ReceiptPrinting.padRightFitted(context.getString(StringResources.nice_card_balance)
                        + BillingUtils.formatQuantity(campaign.balance), width, " ")), 1, "%1\$s\n", this)
            }
        }
    }

    /**
     * Prints a non-fiscal bill when the printer is connected or config allows offline printing.
     * Otherwise it returns without printing or throwing. The order is: items without tax labels,
     * subtotal, deferred-payment header, campaigns, promos, organization header, signature, date
     * line, then finishDocument(true) and closeDocument. Any PrinterException aborts the document
     * and is rethrown.
     */
    @Throws(PrinterException::class)
    override fun printBill(bill: Bill) {
        if (isConnected() || config.allowOffline) {
            try {
                openDocument()

                val width: Int = lineWidth

                printItemsList(bill, width, false, false)
                printBillSubtotal(lineWidth, bill)
                printDeferredPaymentHeader(lineWidth)
                printCampaigns(lineWidth, bill)
                printPromos(lineWidth, bill)

                if (bill.organization != null) {
                    val orgText: String = ReceiptPrinting.buildOrganizationHeader(bill.organization, context)
                    // Trailing empty lines of the organization header are dropped, and each
                    // remaining line is fitted to lineWidth.
                    val lines = orgText.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    for (line in lines) {
                        writeLine(ReceiptPrinting.padRightFitted(line, lineWidth, " "))
                    }
                }

                printSignature(lineWidth)
                printDateLine()
                finishDocument(true)
                closeDocument()
            } catch (pe: PrinterException) {
                abortDocument()

                throw pe
            }
        }
    }

    /**
     * Skipped when change is null. The change prints at double height. The label is cut to at most
     * maxNameLength characters and to width minus the amount length minus 1, which keeps at least
     * one column before the amount. Example: width 46, amount "12,50" and maxNameLength 20 give
     * min(20, 40) = 20 characters.
     */
    @Throws(PrinterException::class)
    fun printChange(width: Int, bill: Bill) {
        if (bill.change != null) {
            setTextStyle(ALIGN_LEFT, DOUBLE, NORMAL, CLASSIC)

            val amount = amountFormat.format(bill.change)
            var name = context.getString(StringResources.printer_bill_change)
            val maxNameChars = Math.min(maxNameLength, width - amount.length - 1)

            if (name.length > maxNameChars) {
                name = name.substring(0, maxNameChars)
            }

            formatLine(arrayOf<Any?>(androidx.collection.MixedOutlines.padLabel(width, amount, name, " "), amount), 2, "%1\$s%2\$s\n", this)
        }
    }

    /**
     * Prints when there is a non-empty custom note or a fidelity or nicecard prepaid transaction.
     * The fidelity block comes first with the note appended, and the text passes through
     * toPrinterAscii. Each line is written followed by a separate newline. StringTokenizer skips
     * empty tokens, so blank lines inside the text are not printed.
     */
    @Throws(PrinterException::class)
    fun printCustomNote(bill: Bill, customNote: String?) {
        if (!customNote.isNullOrEmpty() || bill.fidelityPrepayedTransaction != null
                || bill.nicecardPrepayedTransaction != null) {
            printEmptyLine()

            val text = ReceiptPrinting.buildFidelityBlock(lineWidth, context, bill, printerName, true)
            val orderNote = ReceiptPrinting.toPrinterAscii(if (customNote != null) "$text$customNote" else text)

            setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

            val tokenizer = StringTokenizer(orderNote, "\n")

            while (tokenizer.hasMoreTokens()) {
                writeLine(tokenizer.nextToken())
                writeLine("\n")
            }
        }
    }

    /**
     * Prints an invoice twice: copy 0 for the customer and copy 1 marked as the operator copy.
     * When connected, each copy is its own opened and closed document; when offline, one document
     * wraps both copies. Copy 0 ends with finishDocument(false). Copy 1 ends with
     * finishDocument(true) followed by printBillTotal, which prints only on fiscal printers. On
     * failure the document is aborted and the exception rethrown, so the cash drawer is not
     * opened.
     */
    @Throws(PrinterException::class)
    override fun printDocument(documentNumber: Long, info: CompanyInfo?, bill: Bill, mapDepartment: Map<String, DepartmentPrinterMap>,
                               paymentPrinterMaps: List<PaymentPrinterMap>, customNote: String?, numbering: DocumentNumbering?) {
        if (isConnected() || config.allowOffline) {
            try {
                if (!isConnected()) {
                    openDocument()
                }

                for (copy in 0 until 2) {
                    if (isConnected()) {
                        openDocument()
                    }

                    // Recomputed for each copy, so both copies carry the same formatted number.
                    val docNumber: String = BillingUtils.formatDocumentNumber(numbering, documentNumber)

                    printInvoiceHeader(docNumber, info, bill)
                    printPaymentReceipts(bill)

                    if (copy == 1) {
                        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

                        printEmptyLine()

                        writeLine(ReceiptPrinting.padRightFitted(context.getString(StringResources.printer_bill_invoice_operator_copy), lineWidth, " "))

                        printEmptyLine()
                    }

                    printTallonIdentifier(bill)
                    printTableInfo(bill)
                    printMultiline(0, bill.note)
                    printCustomNote(bill, customNote)

                    // The blank line before the split-payment notice is added only on the first
                    // copy.
                    if (ReceiptHelper.isSplitPayment(bill)) {
                        if (copy == 0) {
                            printEmptyLine()
                        }

                        printSplitPaymentInfo(lineWidth)
                    }

                    printDateLine()

                    if (copy == 0) {
                        finishDocument(false)
                    } else {
                        finishDocument(true)
                        printBillTotal(bill)
                    }

                    if (isConnected()) {
                        closeDocument()
                    }
                }

                if (!isConnected()) {
                    closeDocument()
                }
            } catch (pe: PrinterException) {
                abortDocument()

                throw pe
            }

            // Reached only after both copies have printed. The drawer opens when any payment on
            // the bill is cash.
            if (BillingUtils.hasPaymentType(bill, PaymentType.CASH)) {
                openDrawer()
            }
        }
    }

    /**
     * Prints a dashed rule, then the deferred-payment label upper-cased with the default locale,
     * in bold.
     */
    @Throws(PrinterException::class)
    fun printDeferredPaymentHeader(width: Int) {
        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, BOLD)

        val separator = StringUtils.repeat("-", width)
        val text = context.getString(StringResources.printer_bill_double_copy_deferred_payment).uppercase(Locale.getDefault())

        writeLine(separator + "\n" + ReceiptPrinting.padRightFitted(text, width, " "))
    }

    @Throws(PrinterException::class)
    override fun printReconciliation(impl: ReconciliationImpl): PrinterReconciliationResponseImpl {
        return printReconciliationSummary(impl)
    }

    /**
     * Prints only when the printer is not connected. The date and time therefore reach the paper
     * from this code only when printing offline. An empty line follows them.
     */
    @Throws(PrinterException::class)
    fun printDateLine() {
        if (!isConnected()) {
            setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)
            val date = Date()
            writeLine(ReceiptPrinting.padRightFitted(String.format("%1\$s    %2\$s", dateFormat.format(date), timeFormat.format(date)), lineWidth, " "))
            printEmptyLine()
        }
    }

    /**
     * Prints a kitchen order ticket and returns true once it finishes; failures abort the document
     * and rethrow. The lines of each course are first regrouped into a copy of the ticket. They
     * are then printed either as one ticket per course (cutCourse) or as one ticket covering all
     * courses. In per-category mode, finishing each ticket moves into printCourseLines' callbacks.
     * If linesPerCourse is null, only openDocument and closeDocument run.
     */
    @Throws(PrinterException::class)
    override fun printTicket(orderTicket: OrderTicket, reprint: Boolean): Boolean {
        try {
        openDocument()

        val configuration = RistoSettingsStore.getInstance().orderTicketConfiguration
        // Per-category tickets apply only when cutCategory is on and the ticket type is TALLON.
        val printEachCategorySeparately: Boolean = configuration.cutCategory && orderTicket.orderTicketType != null
                && orderTicket.orderTicketType == OrderTicketType.TALLON

        val settingsStore = RistoSettingsStore.getInstance()
        // The preferences are read while holding the settings store's lock.
        val preferences = synchronized(settingsStore) {
            settingsStore.preferences
        }

        val separateCoursePrint = preferences.cutCourse

        if (orderTicket.linesPerCourse != null) {
            val groupedLinesPerCourse = LinkedList<LinePerCourse>()
            // Copy of the ticket whose courses are filled below through groupedLinesPerCourse. All
            // other fields are taken from the original ticket.
            val orderTicketWithGroupedItems = OrderTicketImpl(
                    orderTicket.user, groupedLinesPerCourse, orderTicket.seatBusy, orderTicket.prod,
                    orderTicket.idPrinter, orderTicket.customerOrganizationInfo, orderTicket.deliveryInfo,
                    orderTicket.deliveryDueDateInfo, orderTicket.deliveryChannelInfo, orderTicket.paidInfo,
                    orderTicket.tableName, orderTicket.code, orderTicket.note, orderTicket.workstationName,
                    orderTicket.orderTicketType)

            val linesPerCourse = orderTicket.linesPerCourse

            if (linesPerCourse != null) {
                for (linePerCourse in linesPerCourse) {
                    // For each course, tempLineList merges plain lines by SKU id, and itemsRemoved
                    // collects every line that ends up in the grouped course.
                    val tempLineList = HashMap<String, OrderTicketLine>()
                    val itemsRemoved = LinkedList<OrderTicketLine>()

                    val orderTicketLineList = linePerCourse.orderTicketLineList

                    if (orderTicketLineList != null) {
                        for (otLine in orderTicketLineList) {
                            if (otLine.menuOrderItem != null) {
                                otLine.menuDescription = ReceiptPrinting.getOrderTicketDescription(otLine.menuOrderItem.sku) + ": " + otLine.menuOrderItem.menuNumber
                            }

                            // A line is merged only when it has no note, no option values and no
                            // composition entries, and is not sold by weight. Any other line is
                            // kept unchanged, in its original order. Example: two plain lines for
                            // the same SKU with quantities 1 and 2 become one line with quantity
                            // 3.
                            if (otLine.note == null && otLine.optionValues.isNullOrEmpty()) {
                                if (isSoldByWeight(otLine.sku)) {
                                    itemsRemoved.add(otLine)
                                } else if (otLine.compositionEntry.isNullOrEmpty()) {
                                    if (tempLineList.containsKey(otLine.sku.id)) {
                                        otLine.menuDescription = ReceiptPrinting.getOrderTicketDescription(otLine.menuOrderItem?.sku)
                                        // The newer line takes the summed quantity and replaces
                                        // the older line in the map.
                                        tempLineList[otLine.sku.id] = otLine.setQuantity(otLine.quantity.add(tempLineList[otLine.sku.id]!!.quantity))
                                    } else {
                                        tempLineList[otLine.sku.id] = otLine
                                    }
                                } else {
                                    itemsRemoved.add(otLine)
                                }
                            } else {
                                itemsRemoved.add(otLine)
                            }
                        }
                    }

                    // Merged lines are appended after the kept lines in HashMap iteration order,
                    // which is not the input order. printCourseLines sorts the lines again before
                    // printing.
                    for (key in tempLineList.keys) {
                        val tempItem = tempLineList[key]
                        if (tempItem != null) {
                            itemsRemoved.add(tempItem)
                        }
                    }

                    groupedLinesPerCourse.add(LinePerCourseImpl(linePerCourse.course, itemsRemoved))
                }
            }

            // Courses are sorted in ascending order; compareValues places a null course first.
            groupedLinesPerCourse.sortWith { first, second -> compareValues(first.course, second.course) }

            // One ticket per course. Each course gets a header, its lines, the piece totals and
            // the cover, and finishDocument(false) separates it from the next course. In
            // per-category mode the callbacks print the headers instead. The last course is
            // finished by the finishDocument(true) after this branch.
            if (separateCoursePrint) {
                val courses = orderTicketWithGroupedItems.linesPerCourse

                if (courses != null) {
                    var ticketPerCourseIndex = 0

                    for (linePerCourse in courses) {
                        if (!printEachCategorySeparately) {
                            printOrderHeader(orderTicket, reprint, configuration)
                            // TALLON tickets never print a course heading.
                            if (orderTicket.orderTicketType != OrderTicketType.TALLON) {
                                printCourseHeader(linePerCourse!!)
                            }
                        }

                        // course is made non-null with !!. In per-category mode, onCategory prints
                        // the header at each new category, and onCategoryEnd prints the cover and
                        // finishes that category's ticket.
                        val course = linePerCourse!!

                        // with categories printed separately every category gets its own ticket
                        printCourseLines(course, configuration, { _ ->
                            if (printEachCategorySeparately) {
                                printOrderHeader(orderTicket, reprint, configuration)
                                if (orderTicket.orderTicketType != OrderTicketType.TALLON) {
                                    printCourseHeader(course)
                                }
                            }
                        }, {
                            if (printEachCategorySeparately) {
                                printCover(orderTicket)
                                finishDocument(true)
                            }
                        }, printEachCategorySeparately)

                        if (!printEachCategorySeparately) {
                            // The piece totals come from the whole grouped ticket, so every
                            // per-course ticket shows the counts for all courses.
                            printCourseTotals(orderTicketWithGroupedItems, configuration)
                            printCover(orderTicket)
                        }

                        ticketPerCourseIndex += 1

                        // ticketPerCourseIndex counts the courses printed so far, so no separator
                        // is written after the last course.
                        if (!printEachCategorySeparately && ticketPerCourseIndex != orderTicketWithGroupedItems.linesPerCourse.size) {
                            finishDocument(false)
                        }
                    }
                }
            } else {
                // One ticket for all courses: a single header taken from the grouped copy, a
                // course heading for each course except on TALLON tickets, then the cover followed
                // by the piece totals. The per-course branch prints these two in the opposite
                // order.
                if (!printEachCategorySeparately) {
                    printOrderHeader(orderTicketWithGroupedItems, reprint, configuration)
                }

                if (orderTicketWithGroupedItems.linesPerCourse != null) {
                    for (linePerCourse in orderTicketWithGroupedItems.linesPerCourse) {
                        if (orderTicket.orderTicketType != OrderTicketType.TALLON) {
                            printCourseHeader(linePerCourse!!)
                        }

                        val course = linePerCourse!!

                        printCourseLines(course, configuration, { _ ->
                            if (printEachCategorySeparately) {
                                printOrderHeader(orderTicket, reprint, configuration)
                                if (orderTicket.orderTicketType != OrderTicketType.TALLON) {
                                    printCourseHeader(course)
                                }
                            }
                        }, {
                            if (printEachCategorySeparately) {
                                printCover(orderTicket)
                                finishDocument(true)
                            }
                        }, printEachCategorySeparately)
                    }
                }

                if (!printEachCategorySeparately) {
                    printCover(orderTicket)
                    printCourseTotals(orderTicketWithGroupedItems, configuration)
                }
            }

            // In per-category mode every category ticket has already been finished by
            // onCategoryEnd.
            if (!printEachCategorySeparately) {
                finishDocument(true)
            }
        }

        closeDocument()
        } catch (pe: PrinterException) {
            abortDocument()

            throw pe
        }

        return true
    }

    /**
     * Prints a centered company block in a single printText call. When present, lines appear in
     * this order: brand, name, street, formatted address, country, phone, VAT number and tax code;
     * every line except the brand is truncated to lineWidth. The labelled phone, VAT and tax-code
     * texts are built up front but appended only when their field is non-empty. A null info prints
     * nothing.
     */
    @Throws(PrinterException::class)
    fun printCompanyHeader(info: CompanyInfo?) {
        setTextStyle(ALIGN_CENTER, NORMAL, NORMAL, CLASSIC)

        if (info != null) {
            val text = StringBuilder()

            if (!info.brand.isNullOrEmpty()) {
                text.append(String.format("%1\$s\n", info.brand))
            }

            val textLine5 = context.getString(StringResources.printer_bill_phone_number, info.phoneNumber)
            val textLine6 = context.getString(StringResources.printer_bill_vat_number, info.vatNumber)
            val textLine7 = context.getString(StringResources.printer_organization_cf_number, info.cf)

            if (!info.name.isNullOrEmpty()) {
                text.append(String.format("%1\$s\n", ReceiptPrinting.truncateAscii(info.name, lineWidth)))
            }

            if (!info.street.isNullOrEmpty()) {
                text.append(String.format("%1\$s\n", ReceiptPrinting.truncateAscii(info.street, lineWidth)))
            }

            // formatAddress must not return null here; an empty result adds no line.
            val address = BillingUtils.formatAddress(info)!!

            if (address.isNotEmpty()) {
                text.append(ReceiptPrinting.truncateAscii(address, lineWidth))
                text.append("\n")
            }

            if (!info.country.isNullOrEmpty()) {
                text.append(String.format("%1\$s\n", ReceiptPrinting.truncateAscii(info.country, lineWidth)))
            }

            if (!info.phoneNumber.isNullOrEmpty()) {
                text.append(String.format("%1\$s\n", ReceiptPrinting.truncateAscii(textLine5, lineWidth)))
            }

            if (!info.vatNumber.isNullOrEmpty()) {
                text.append(String.format("%1\$s\n", ReceiptPrinting.truncateAscii(textLine6, lineWidth)))
            }

            if (!info.cf.isNullOrEmpty()) {
                text.append(String.format("%1\$s\n", ReceiptPrinting.truncateAscii(textLine7, lineWidth)))
            }

            // A trailing line holding a single space separates this block from the next section.
            printText(text.append(" \n").toString())
        }
    }

    /**
     * Always throws PrinterException(9).
     */
    @Throws(PrinterException::class)
    fun getPrinterInfo(): String {
        throw PrinterException(9)
    }

    /**
     * Builds the invoice body for one copy, all at contentWidth: company header, recipient block,
     * invoice number, item list with tax labels, total, split-payment total, payments, change,
     * currency lines, tax summary, campaigns and promos.
     */
    @Throws(PrinterException::class)
    private fun printInvoiceHeader(number: String, info: CompanyInfo?, bill: Bill) {
        printCompanyHeader(info)

        val companyInfo = bill.organization
        val customer = bill.customer

        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

        val builder = StringBuilder()

        builder.append(context.getString(StringResources.printer_bill_organization_info))

        // The recipient is the bill's organization if present, otherwise its customer, otherwise
        // three dotted lines of contentWidth.
        if (companyInfo != null) {
            builder.append(" \n")
            builder.append(ReceiptPrinting.buildOrganizationHeader(companyInfo, context))
            builder.append(" \n")
        } else if (customer != null) {
            builder.append(" \n")

            val customerBuilder = StringBuilder()

            // The name falls back to the email, then to a lone "-" with no newline after it, so
            // the street follows on the same line.
            if (customer.name != null) {
                customerBuilder.append(String.format("%1\$s\n", customer.name))
            } else if (customer.email != null) {
                customerBuilder.append(String.format("%1\$s\n", customer.email))
            } else {
                customerBuilder.append("-")
            }

            if (customer.street != null) {
                customerBuilder.append(customer.street)
                customerBuilder.append("\n")
            }

            // Address pieces are joined on one line as zip ", " city " " (district). A missing
            // piece is simply left out.
            if (customer.zipcode != null) {
                customerBuilder.append(customer.zipcode)
                customerBuilder.append(", ")
            }
            if (customer.city != null) {
                customerBuilder.append(customer.city)
                customerBuilder.append(" ")
            }
            if (customer.district != null) {
                customerBuilder.append("(")
                customerBuilder.append(customer.district)
                customerBuilder.append(")")
            }

            // VAT number and tax code each go on their own line, formatted through the same labels
            // used in the company header.
            if (customer.vatNumber != null) {
                customerBuilder.append("\n")
                customerBuilder.append(context.getString(StringResources.printer_bill_vat_number, customer.vatNumber))
            }

            if (customer.taxCode != null) {
                customerBuilder.append("\n")
                customerBuilder.append(context.getString(StringResources.printer_organization_cf_number, customer.taxCode))
            }

            builder.append(customerBuilder.toString())
            builder.append(" \n")
        } else {
            builder.append("\n")
            builder.append(ReceiptPrinting.padRightFitted(".", contentWidth, "."))
            builder.append(" \n\n")
            builder.append(ReceiptPrinting.padRightFitted(".", contentWidth, "."))
            builder.append(" \n\n")
            builder.append(ReceiptPrinting.padRightFitted(".", contentWidth, "."))
            builder.append(" \n\n")
        }

        // The invoice number line is followed by a line holding a single space, which leaves a gap
        // before the item list.
        builder.append(context.getString(StringResources.printer_bill_invoice_number, number)).append(" \n \n")

        writeLine(builder.toString())

        printItemsList(bill, contentWidth, true, false)

        val total: BigDecimal = BillingUtils.getBillTotal(bill, false, false)
        // With a split payment, the ordinary total prints at normal height (forceTotal true), with
        // the split-payment total below it at double height. Otherwise the total alone prints at
        // double height.
        printTotalLine(total, contentWidth, ReceiptHelper.isSplitPayment(bill))

        if (ReceiptHelper.isSplitPayment(bill)) {
            val splitPaymentTotal: BigDecimal = BillingUtils.getBillTotal(bill, true, false)
            val width = contentWidth

            setTextStyle(ALIGN_LEFT, DOUBLE, NORMAL, CLASSIC)

            var name = context.getString(StringResources.printer_invoice_split_payment_total)
            val amount = amountFormat.format(splitPaymentTotal)
            val maxNameChars = Math.min(maxNameLength, width - amount.length - 1)

            if (name.length > maxNameChars) {
                name = name.substring(0, maxNameChars)
            }

            formatLine(arrayOf<Any?>(androidx.collection.MixedOutlines.padLabel(width, amount, name, " "), amount), 2, "%1\$s%2\$s\n", this)
        }

        printPayments(contentWidth, bill)
        printChange(contentWidth, bill)
        printItems(contentWidth, bill)
        printTaxSummary(bill, contentWidth, false)
        printCampaigns(contentWidth, bill)
        printPromos(contentWidth, bill)
    }

    @Throws(PrinterException::class)
    override fun printSourceBill(documentReference: DocumentReference, mapDepartment: Map<String, DepartmentPrinterMap>, paymentPrinterMaps: List<PaymentPrinterMap>) {
    }

    /**
     * Lists the bill items at width. Items flagged noFiscalPrint are skipped, and so are
     * zero-priced items when config hides them. Ordinary items print an optional quantity-by-price
     * line and then a name-and-price line. Subtotal rows print a running total, and refund rows
     * print a signed or absolute amount. Each printed row is then followed by its discount line,
     * promos, variation line and note. showTaxes appends the tax label; isReceipt prints refunds
     * as positive amounts without the return label.
     */
    @Throws(PrinterException::class)
    fun printItemsList(bill: Bill, width: Int, showTaxes: Boolean, isReceipt: Boolean) {
        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

        // Header line with printerName pushed to the right edge of width.
        writeLine(StringUtils.leftPad(printerName, width) + "\n")

        // Maps tax ids to labels from the bill summary, computed at amount precision. The summary
        // must be non-null, or the !! below throws. The labels mark each item's department tax
        // when showTaxes is set.
        val summary = BillCalculator.sumUp(null, bill, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), true)
        val taxes = TreeMap<String, String>()

        for (taxSumUp in summary!!.taxesSumUp) {
            taxes[taxSumUp.tax.id] = taxSumUp.label
        }

        // Classifier letters are shown only when the order has tags and at least one order item
        // carries one.
        val orderedItem = bill.order != null && bill.order.orderTags != null && bill.order.orderTags.isNotEmpty()
                && bill.order.orderItems.any { it.orderTag != null }

        val items = bill.items.size

        for (index in 0 until items) {
            val item = bill.items[index]!!

            if (!isNoFiscalPrint(item) && !isZeroPriced(item)) {
                if (!item.subtotal && !item.refund) {
                    val amount = BillingUtils.getSignedItemPrice(item)

                    // Tag position of the order item with the same id, or null. When classifiers
                    // are on, untagged items show "#".
                    val classification: Int? = bill.order?.orderItems?.find { it.id == item.id }?.orderTag?.position

                    // Quantities other than exactly 1 get a line of their own; compareTo ignores
                    // scale, so 1.000 counts as 1. The line is the quantity left-padded to 16,
                    // "x", the price left-padded to 14, a space, then the classifier. Example with
                    // two amount decimals: 3 at 2.5 prints 15 spaces and "3", then "x", then 10
                    // spaces and "2,50".
                    if (item.quantity.compareTo(BigDecimal.ONE) != 0) {
                        val quantity = StringUtils.leftPad(quantityFormat.format(item.quantity), 16)
                        val price = StringUtils.leftPad(amountFormat.format(item.price), 14)
                        val classifier = if (orderedItem) {
                            if (classification != null) StringUtils.leftPad(toLetter(classification), 12)
                            else "#"
                        } else ""

                        formatLine(arrayOf<Any?>(quantity, price, classifier), 3, "%1\$sx%2\$s %3\$s\n", this)
                    }

                    // The name is the SKU's receipt description when the SKU has an item,
                    // otherwise the department's. A line with no SKU but with a shared-bill reason
                    // uses the reason's description.
                    var description = if (item.sku != null && item.sku.item != null) {
                        item.sku.descriptionReceipt
                    } else {
                        item.department.descriptionReceipt
                    }

                    if (item.sku == null && item.sharedBillReason != null) {
                        description = item.sharedBillReason.description
                    }

                    val name = ReceiptPrinting.toPrinterAscii(description)!!
                    val priceFormatted = amountFormat.format(amount)

                    val classifier = if (orderedItem) {
                        if (classification != null) {
                            " " + toLetter(classification)
                        } else {
                            " #"
                        }
                    } else ""

                    // With taxes, the name is fitted to width minus the price length, the
                    // classifier length and 2 more columns. It is followed by the price, the
                    // classifier, and a space plus the department's tax label from the summary.
                    if (showTaxes) {
                        val nameText = ReceiptPrinting.padRightFitted(name, width - priceFormatted.length - classifier.length - 2, " ")

                        formatLine(arrayOf<Any?>(nameText, priceFormatted, classifier, " " + taxes[item.department.tax.id]), 4,
                                "%1\$s%2\$s%3\$s%4\$s\n", this)
                    } else {
                        // Without taxes, the line is padLabel's result for width minus the price
                        // length, followed by the price and the classifier.
                        formatLine(arrayOf<Any?>(androidx.collection.MixedOutlines.padLabel(width - priceFormatted.length, classifier, name, " "),
                                priceFormatted, classifier), 3, "%1\$s%2\$s%3\$s\n", this)
                    }
                } else {
                    // A subtotal row sums only the items before it. subList(0, index) excludes the
                    // current row, so a subtotal at index 3 totals items 0 to 2. The label is cut
                    // the same way as in printChange.
                    if (item.subtotal == true) {
                        val total = BillingUtils.getItemsTotal(bill.items.subList(0, index))
                        var name = context.getString(StringResources.printer_bill_subtotal)
                        val priceFormatted = amountFormat.format(total)
                        val maxNameChars = Math.min(maxNameLength, width - priceFormatted.length - 1)

                        if (name.length > maxNameChars) {
                            name = name.substring(0, maxNameChars)
                        }

                        formatLine(arrayOf<Any?>(androidx.collection.MixedOutlines.padLabel(width, priceFormatted, name, " "), priceFormatted), 2,
                                "%1\$s%2\$s\n", this)
                    } else if (item.refund == true) {
                        var amount = BillingUtils.getSignedItemPrice(item)

                        if (isReceipt) {
                            amount = amount.abs()
                        }

                        val description = if (item.sku != null && item.sku.item != null) {
                            item.sku.descriptionReceipt
                        } else {
                            item.department.descriptionReceipt
                        }

                        val priceFormatted = amountFormat.format(amount)

                        if (isReceipt) {
                            formatLine(arrayOf<Any?>(androidx.collection.MixedOutlines.padLabel(width, priceFormatted, description, " "),
                                    priceFormatted), 2, "%1\$s%2\$s\n", this)
                        } else {
                            formatLine(arrayOf<Any?>(androidx.collection.MixedOutlines.padLabel(width, priceFormatted,
                                    context.getString(StringResources.printer_bill_return) + " " + description, " "), priceFormatted), 2,
                                    "%1\$s%2\$s\n", this)
                        }
                    }
                }

                // Sum of the item's discount and markup options; null means there are none and
                // nothing prints. A positive sum gets an explicit "+". A negative sum already
                // carries its minus from the format. Exactly zero prints the label alone, cut to
                // width - 1 and to maxNameLength.
                val discounts = BillCalculator.getOptionsAmount(item, 2, true)

                if (discounts != null) {
                    var discountText = context.getString(StringResources.printer_receipt_discout_modifier)

                    when {
                        discounts > BigDecimal.ZERO -> {
                            val priceText = "+" + amountFormat.format(discounts)
                            val maxNameChars = Math.min(maxNameLength, width - priceText.length - 1)

                            if (discountText.length > maxNameChars) {
                                discountText = discountText.substring(0, maxNameChars)
                            }

                            formatLine(arrayOf<Any?>(androidx.collection.MixedOutlines.padLabel(width, priceText, discountText, " "), priceText), 2,
                                    "%1\$s%2\$s\n", this)
                        }

                        discounts < BigDecimal.ZERO -> {
                            val priceText = amountFormat.format(discounts)
                            val maxNameChars = Math.min(maxNameLength, width - priceText.length - 1)

                            if (discountText.length > maxNameChars) {
                                discountText = discountText.substring(0, maxNameChars)
                            }

                            formatLine(arrayOf<Any?>(androidx.collection.MixedOutlines.padLabel(width, priceText, discountText, " "), priceText), 2,
                                    "%1\$s%2\$s\n", this)
                        }

                        else                        -> {
                            val discountTextMax = Math.min(maxNameLength, width - 1)

                            if (discountText.length > discountTextMax) {
                                discountText = discountText.substring(0, discountTextMax)
                            }

                            formatLine(arrayOf<Any?>(ReceiptPrinting.padRightFitted(discountText, width, " ")), 1, "%1\$s\n", this)
                        }
                    }
                }

                // Promos, the variation line and the note all print in the plain style.
                setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

                // Item promos are sorted in place on the bill item with PromoOrderComparator(1).
                // Each then prints as "* ", the promo label and the receipt description, against
                // "-" followed by its formatted variation.
                if (item.billItemPromo != null && item.billItemPromo.size > 0) {
                    val billItemPromo = item.billItemPromo

                    if (billItemPromo != null) {
                        Collections.sort(billItemPromo, PromoOrderComparator(1))
                    }

                    for (promo in item.billItemPromo) {
                        val promoName = ReceiptPrinting.toPrinterAscii(promo.appCommunication.appPromo.descriptionReceipt)
                        val promoPrice = "-" + amountFormat.format(promo.variation)

                        formatLine(arrayOf<Any?>(androidx.collection.MixedOutlines.padLabel(width, promoPrice,
                                "* " + context.getString(StringResources.promo) + " " + promoName, " "), promoPrice), 2, "%1\$s%2\$s\n", this)
                    }
                }

                // A fixed or percentage variation adds one more line, taking its text and amount
                // from getItemAmountPair.
                if (item.variation != null || item.percentageVariation != null) {
                    val itemText = BillCalculator.getItemAmountPair(item, bill)
                    val text1 = itemText.first as String
                    val price = amountFormat.format(itemText.second)

                    formatLine(arrayOf<Any?>(androidx.collection.MixedOutlines.padLabel(width, price, text1, " "), price), 2, "%1\$s%2\$s\n", this)
                }

                // Item notes are indented by two spaces.
                if (item.note != null) {
                    printMultiline(2, item.note)
                }
            }
        }
    }

    /**
     * height is used as the number of spaces that indent each wrapped chunk, not as a text size.
     * The text is split on newlines, trailing empty lines are dropped, and each line is wrapped to
     * lineWidth.
     */
    @Throws(PrinterException::class)
    fun printMultiline(height: Int, description: String?) {
        if (description != null) {
            setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)
            val width = lineWidth
            val noteLines = description.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            for (line in noteLines) {
                printLineList(ReceiptPrinting.wrapItemText(line, StringUtils.repeat(" ", height), width))
            }
        }
    }

    /**
     * Prints a blank line, then operator_name formatted with the username. A null user prints
     * nothing.
     */
    @Throws(PrinterException::class)
    fun printUser(user: User?) {
        if (user != null) {
            setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

            printEmptyLine()

            val text: String = context.getString(StringResources.operator_name)

            writeLine(ReceiptPrinting.padRightFitted(String.format(text, user.username), lineWidth, " "))
        }
    }

    /**
     * Always writes two newlines. The cover count prints only when seatBusy is above zero, with
     * height and width both set to 4 and in bold, followed by two more newlines.
     */
    @Throws(PrinterException::class)
    fun printCover(orderTicket: OrderTicket) {
        writeLine("\n\n")

        if (orderTicket.seatBusy != null && orderTicket.seatBusy > 0) {
            setTextStyle(ALIGN_LEFT, 4, 4, BOLD)

            writeLine(ReceiptPrinting.padLeftFitted(context.getString(StringResources.printer_cover) + " " + orderTicket.seatBusy, lineWidth))
            writeLine("\n\n")
        }
    }

    /**
     * The table name takes precedence over the order code; with neither, nothing prints. The line
     * is double height and double width, and on wide layouts it is fitted to lineWidth / 2.
     */
    @Throws(PrinterException::class)
    open fun printTableName(orderTicket: OrderTicket) {
        val documentOrder: String? = if (orderTicket.tableName != null) {
            String.format(context.getString(StringResources.comandi_OrderTable), orderTicket.tableName)
        } else if (orderTicket.code != null) {
            String.format(context.getString(StringResources.order_identifier), orderTicket.code)
        } else {
            null
        }

        if (documentOrder != null) {
            setTextStyle(ALIGN_LEFT, DOUBLE, DOUBLE, BOLD)

            writeLine(ReceiptPrinting.padRightFitted(documentOrder, if (isWideLayout) lineWidth / 2 else lineWidth, " "))
        }
    }

    /**
     * Prints a payment receipt centered, line by line. When the printer is not connected, each
     * line gets its own trailing newline.
     */
    fun printPaymentReceipt(receipt: String) {
        val lines = receipt.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        setTextStyle(ALIGN_CENTER, NORMAL, NORMAL, CLASSIC)

        for (line in lines) {
            if (isConnected()) {
                writeLine(line)
            } else {
                writeLine(line + "\n")
            }
        }
    }

    /**
     * Each non-empty payment receipt is preceded by a newline; null or empty receipts are skipped.
     */
    fun printPaymentReceipts(bill: Bill) {
        if (bill.payments != null) {
            for (payment in bill.payments) {
                if (payment.paymentReceipt != null) {
                    val paymentReceipt: String = payment.paymentReceipt

                    if (paymentReceipt.isEmpty()) {
                        continue
                    }

                    writeLine("\n")
                    printPaymentReceipt(payment.paymentReceipt)
                }
            }
        }
    }

    fun isPosinPrinter(): Boolean {
        return this is PosinPrinter
    }

    /**
     * Prints one line per payment from getReceiptPayments(true, printerModel). A payment whose
     * print flag is set and not true is left out, while a null flag still prints. Labels are cut
     * to leave one column before the amount.
     */
    @Throws(PrinterException::class)
    fun printPayments(width: Int, bill: Bill) {
        if (bill.payments != null) {
            setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

            for (payment in bill.getReceiptPayments(true, printerModel)) {
                if (payment.print != null && payment.print != true) {
                    continue
                }

                val amount: String = amountFormat.format(payment.amount)
                var name: String = payment.getPaymentTypeLabel()
                val maxNameChars = Math.min(maxNameLength, width - amount.length - 1)

                if (name.length > maxNameChars) {
                    name = name.substring(0, maxNameChars)
                }

                formatLine(arrayOf<Any?>(androidx.collection.MixedOutlines.padLabel(width, amount, name, " "), amount), 2, "%1\$s%2\$s\n", this)
            }
        }
    }

    @Throws(PrinterException::class)
    override fun configure(url: String, username: String, password: String) {
    }

    /**
     * Bill-level promos are sorted in place by sortPromos, then a header and one line per promo
     * are printed, each line led by a space. A null or empty list prints nothing, not even the
     * blank line.
     */
    @Throws(PrinterException::class)
    fun printPromos(width: Int, bill: Bill) {
        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

        if (bill.billPromoList != null && bill.billPromoList.size > 0) {
            printEmptyLine()

            BillingUtils.sortPromos(bill.billPromoList)

            writeLine(String.format("%1\$s\n", ReceiptPrinting.padRightFitted(context.getString(StringResources.applied_promo), width, " ")))

            for (promo in bill.billPromoList) {
                formatLine(arrayOf<Any?>(ReceiptPrinting.padRightFitted(" "
                        + ReceiptPrinting.toPrinterAscii(promo.appCommunication.appPromo.descriptionReceipt), width, " ")), 1, "%1\$s\n", this)
            }
        }
    }

    fun isCustomSerialPrinter(): Boolean {
        return this is CustomSerialPrinter
    }

    /**
     * Wraps the multi-line split-payment notice to width. Pattern.split drops trailing empty
     * strings, and inner empty lines are kept as blank rows. Other lines are split by
     * splitToWidth, every row is right-padded to width, and all rows go out in one writeLine.
     */
    @Throws(PrinterException::class)
    fun printSplitPaymentInfo(width: Int) {
        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

        val info = context.getString(StringResources.printer_invoice_split_payment_info)
        val builder = StringBuilder()
        val lines = ArrayList<String>()

        for (line in Pattern.compile("\n").split(info)) {
            if (line.isEmpty()) {
                lines.add(line)
            } else {
                Collections.addAll(lines, *ReceiptPrinting.splitToWidth(line, "", width))
            }
        }

        for (line in lines) {
            builder.append(StringUtils.rightPad(line, width))
            builder.append("\n")
        }

        writeLine(builder.toString())
    }

    /**
     * Prints the table name at double height when the bill's order summary has a table. A null
     * bill prints nothing.
     */
    @Throws(PrinterException::class)
    fun printTableInfo(bill: Bill?) {
        if (bill?.orderSummary?.ristoTable != null) {
            setTextStyle(ALIGN_LEFT, DOUBLE, NORMAL, CLASSIC)

            val orderTable = context.getString(StringResources.order_table)

            writeLine(ReceiptPrinting.padRightFitted(String.format(orderTable, bill.orderSummary.ristoTable.name), lineWidth, " "))
            writeLine("\n")
        }
    }

    /**
     * Prints only for bills that have a tallon identifier. The text is built the same way as in
     * the first branch of getOrderDescription.
     */
    @Throws(PrinterException::class)
    fun printTallonIdentifier(bill: Bill?) {
        if (bill?.tallonIdentifier != null) {
            setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

            val description = context.getString(StringResources.order_identifier)
            val identifier = androidx.compose.animation.b_2.checkNotNullNewBuilder(description, "getString(...)")
                .append(bill.description?.plus(" ") ?: "")
                .append(bill.tallonIdentifier)
                .toString()

            writeLine(ReceiptPrinting.padRightFitted(String.format(description, identifier), lineWidth, " "))
        }
    }

    /**
     * Counts pieces across every course of the ticket, excluding global-ticket lines. Quantities
     * above zero add to the positive count. All others, including zero, add to the negative count,
     * which is then taken as an absolute value. Example: quantities 2, 1 and -1 give 3 and 1. Each
     * count prints at double size only when printPiecesCountAlways is set and the count is above
     * zero.
     */
    @Throws(PrinterException::class)
    fun printCourseTotals(orderTicket: OrderTicketImpl, orderTicketConfiguration: OrderTicketConfiguration) {
        val showAlways: Boolean = orderTicketConfiguration.printPiecesCountAlways
        val allLines = orderTicket.linesPerCourse.flatMap { it.orderTicketLineList }
        val lines = allLines.filter { it.globalTicket != true }

        val (positive, negative) = lines.partition { it.quantity > BigDecimal.ZERO }

        val positivePieces = positive.sumOf { it.quantity }
        val negativePieces = negative.sumOf { it.quantity }.abs()

        if (positivePieces > BigDecimal.ZERO && showAlways) {
            setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

            writeLine(ReceiptPrinting.padRightFitted(" ", lineWidth, " "))

            setTextStyle(ALIGN_LEFT, DOUBLE, DOUBLE, BOLD)

            // BigDecimal.toString keeps the scale, so 2.000 plus 1 shows as "3.000" rather than
            // going through quantityFormat.
            val formatText = String.format(context.getString(StringResources.comandi_OrderPieces), positivePieces.toString())

            writeLine(ReceiptPrinting.padRightFitted(formatText, lineWidth / 2, " "))

            setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

            writeLine(ReceiptPrinting.padRightFitted(" ", lineWidth, " "))
        }

        if (negativePieces > BigDecimal.ZERO && showAlways) {
            setTextStyle(ALIGN_LEFT, DOUBLE, DOUBLE, BOLD)

            val negativeText = String.format(context.getString(StringResources.comandi_OrderPiecesNegative), negativePieces.toString())

            writeLine(ReceiptPrinting.padRightFitted(negativeText, lineWidth / 2, " "))

            setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

            writeLine(ReceiptPrinting.padRightFitted(" ", lineWidth, " "))
        }
    }

    /**
     * Prints a blank line, then a double-size course heading fitted to lineWidth / 2, then a
     * dashed rule. A null course prints as 0.
     */
    @Throws(PrinterException::class)
    fun printCourseHeader(course: LinePerCourse) {
        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

        writeLine(ReceiptPrinting.padRightFitted(" ", lineWidth, " "))

        setTextStyle(ALIGN_LEFT, DOUBLE, DOUBLE, BOLD)

        val header: Int = course.course ?: 0
        val headerText = String.format(context.getString(StringResources.comandi_OrderCourse), header.toString())

        writeLine(ReceiptPrinting.padRightFitted(headerText, lineWidth / 2, " "))

        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

        writeLine(ReceiptPrinting.padRightFitted("-", lineWidth, "-"))
    }

    @Throws(PrinterException::class)
    fun printLineList(lines: ArrayList<String>) {
        for (line in lines) {
            writeLine(line)
        }
    }

    /**
     * Prints a course's lines grouped by category. Ordinary lines come first, in a first pass;
     * global-ticket lines follow in a second pass under their own category labels. onCategory runs
     * whenever the category id changes, ignoring case. onCategoryEnd runs before each change away
     * from a non-empty category, and once after the first pass even if no line was printed.
     * printTicket uses these two callbacks to start and finish per-category tickets.
     */
    @Throws(PrinterException::class)
    fun printCourseLines(course: LinePerCourse, orderTicketConfiguration: OrderTicketConfiguration, onCategory: (Category?) -> Unit,
                         onCategoryEnd: () -> Unit, cutCategory: Boolean) {
        val isItemStyleBold = orderTicketConfiguration.itemOptionStyleBold
        val isItemOptionHeightDouble = orderTicketConfiguration.itemOptionDimensionDouble

        // Category headings print when printCategoryAlways is set, or when categories are cut into
        // separate tickets.
        val printCategory: Boolean = orderTicketConfiguration.printCategoryAlways || cutCategory

        if (course.orderTicketLineList != null) {
            val orderTicketLineList = if (printCategory) {
                // Sorted by category position, then item position. compareBy places null positions
                // first, so lines with no category or item position lead.
                course.orderTicketLineList.sortedWith(compareBy({ it.sku?.item?.category?.position }, { it.sku?.item?.position }))
            } else {
                // sortedBy places lines whose sku, item or position is null before all others.
                course.orderTicketLineList.sortedBy { it.sku?.item?.position }
            }

            // Starts as "", so leading lines without a category id trigger no header and no
            // onCategory call.
            var category = ""

            for (orderTicketLine in orderTicketLineList) {
                if (orderTicketLine.globalTicket != null && orderTicketLine.globalTicket) {
                    continue
                }

                val newCategory: String
                val categoryDescription: String

                if (orderTicketLine.sku != null && orderTicketLine.sku.item != null
                        && orderTicketLine.sku.item.category != null
                        && orderTicketLine.sku.item.category.id != null) {
                    newCategory = orderTicketLine.sku.item.category.id
                    categoryDescription = orderTicketLine.sku.item.category.description
                } else {
                    newCategory = ""
                    categoryDescription = ""
                }

                // A line without a category id that follows a categorized line still counts as a
                // change: the previous category ends and onCategory receives null.
                if (!newCategory.equals(category, ignoreCase = true)) {
                    setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

                    // close the previous category before starting a new one
                    if (category.isNotEmpty()) {
                        onCategoryEnd()
                    }

                    val lineCategory: Category? = orderTicketLine.sku?.item?.category
                    onCategory(lineCategory)

                    setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

                    writeLine(ReceiptPrinting.padRightFitted(" ", lineWidth, " "))

                    if (printCategory) {
                        setTextStyle(ALIGN_LEFT, NORMAL, DOUBLE, BOLD)

                        writeLine(ReceiptPrinting.padRightFitted(categoryDescription, if (isWideLayout) lineWidth / 2 else lineWidth, " "))
                    }
                }

                // The item line prints at double size; lines with a negative quantity print
                // reversed.
                setTextStyle(ALIGN_LEFT, DOUBLE, DOUBLE, if (orderTicketLine.quantity < BigDecimal.ZERO) REVERSE else CLASSIC)

                var description = ReceiptPrinting.getOrderTicketDescription(orderTicketLine.sku)

                if (orderTicketConfiguration.itemUpperCase) {
                    description = description!!.uppercase()
                }

                // quantityInfo, such as "2x ", prefixes the wrapped description, and its length
                // sets the indent of the menu, weight, option, composition and note lines.
                // Example: "2x " gives padding 3, so on a wide layout at normal option size the
                // weight line is indented by 6.
                val quantityInfo = quantityFormat.format(orderTicketLine.quantity) + "x "

                printLineList(ReceiptPrinting.wrapItemText(description, quantityInfo, if (isWideLayout) lineWidth / 2 else lineWidth))

                // The menu description line is indented by the prefix width (doubled on wide
                // layouts) and framed by "*** " and " ***".
                if (orderTicketLine.menuDescription != null) {
                    setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

                    printLineList(ReceiptPrinting.wrapItemText(StringBuilder()
                            .append(StringUtils.repeat(" ", quantityInfo.length * (if (isWideLayout) 2 else 1)))
                            .append("*** ").append(ReceiptPrinting.toPrinterAscii(orderTicketLine.menuDescription)).append(" ***")
                            .toString(), "", lineWidth))
                }

                // Options, weights and compositions use double size only when
                // itemOptionDimensionDouble is set, and bold only when itemOptionStyleBold is set.
                val intensityWidth = if (isItemOptionHeightDouble) DOUBLE else NORMAL

                setTextStyle(ALIGN_LEFT, intensityWidth, intensityWidth, if (isItemStyleBold) BOLD else CLASSIC)

                // padding for options and composition entries
                val padding = quantityInfo.length

                if (orderTicketLine.weight != null) {
                    printLineList(ReceiptPrinting.wrapItemText(StringBuilder()
                            .append(StringUtils.repeat(" ", (if (intensityWidth == DOUBLE && isWideLayout) 1 else 2) * padding))
                            .append(context.getString(StringResources.weight)).append(quantityFormat.format(orderTicketLine.weight))
                            .toString(), "", lineWidth))
                }

                val lineOptionValues = orderTicketLine.optionValues

                if (lineOptionValues != null) {
                    val optionValues = lineOptionValues.map { it.optionValue }

                    for (optionValue in optionValues) {
                        writeLine(formatOptionValue(optionValue!!, orderTicketConfiguration, intensityWidth, padding))
                    }
                }

                // A newline follows the options, but only when there were any.
                if (!orderTicketLine.optionValues.isNullOrEmpty()) {
                    writeLine("\n")
                }

                val compositionEntries = orderTicketLine.compositionEntry

                if (compositionEntries != null) {
                    for (compositionEntry in compositionEntries) {
                        // A composition unit quantity above 1 prints as a prefix such as "3x "; a
                        // quantity of 1 or null prints none. The entry's own options are indented
                        // two columns more than the line's options.
                        val entryQuantity = if (compositionEntry.unitQuantity != null
                                && compositionEntry.unitQuantity > BigDecimal.ONE) {
                            quantityFormat.format(compositionEntry.unitQuantity) + "x "
                        } else {
                            ""
                        }

                        val text = StringBuilder("* ").append(entryQuantity)
                            .append(ReceiptPrinting.getOrderTicketDescription(compositionEntry.sku))
                            .append(if (compositionEntry.weight != null) {
                                " (" + context.getString(StringResources.weight) + quantityFormat.format(compositionEntry.weight) + ")"
                            } else "")
                            .toString()

                        val entryWidth = if (intensityWidth == DOUBLE && isWideLayout) lineWidth / 2 else lineWidth

                        printLineList(ReceiptPrinting.wrapItemText(text,
                                StringUtils.repeat(" ", padding * (if (intensityWidth == DOUBLE && isWideLayout) 1 else 2)), entryWidth))

                        val entryOptionValues = compositionEntry.optionValues

                        if (entryOptionValues != null) {
                            val optionValues = entryOptionValues.map { it.optionValue }

                            for (optionValue in optionValues) {
                                writeLine(formatOptionValue(optionValue!!, orderTicketConfiguration, intensityWidth, padding + 2))
                            }
                        }
                    }
                }

                // The note prints at normal height, with double width when
                // itemOptionDimensionDouble is set. The indent is the prefix length, doubled when
                // options are not double size. The width is halved only for double size on wide
                // layouts.
                if (orderTicketLine.note != null) {
                    setTextStyle(ALIGN_LEFT, NORMAL, if (isItemOptionHeightDouble) DOUBLE else NORMAL, if (isItemStyleBold) BOLD else CLASSIC)

                    var note: String = orderTicketLine.note
                    var indent = quantityInfo.length

                    if (orderTicketConfiguration.itemOptionUpperCase) {
                        note = note.uppercase(Locale.getDefault())
                    }

                    if (!isItemOptionHeightDouble) {
                        indent *= 2
                    }

                    val noteWidth = if (isItemOptionHeightDouble && isWideLayout) lineWidth / 2 else lineWidth

                    for (line in note.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                        printLineList(ReceiptPrinting.wrapItemText(line, StringUtils.repeat(" ", indent), noteWidth))
                    }
                }

                category = newCategory
            }

            // Closes the last category. In per-category printing this prints the cover and
            // finishes that ticket.
            onCategoryEnd()

            var globalCategory = ""

            // Second pass over the global-ticket lines, printed at normal size across the full
            // lineWidth. A blank line and the category description precede each change of category
            // id.
            for (orderTicketLine in orderTicketLineList) {
                if (orderTicketLine.globalTicket != null && orderTicketLine.globalTicket) {
                    setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

                    val newCategory: String = if (orderTicketLine.sku != null && orderTicketLine.sku.item != null
                            && orderTicketLine.sku.item.category != null
                            && orderTicketLine.sku.item.category.id != null) {
                        orderTicketLine.sku.item.category.id
                    } else {
                        ""
                    }

                    if (!newCategory.equals(globalCategory, ignoreCase = true)) {
                        writeLine(ReceiptPrinting.padRightFitted("", lineWidth, " "))
                        writeLine(ReceiptPrinting.padRightFitted(orderTicketLine.sku?.item?.category?.description ?: "", lineWidth, " "))
                    }

                    printLineList(ReceiptPrinting.wrapItemText(ReceiptPrinting.getOrderTicketDescription(orderTicketLine.sku),
                            quantityFormat.format(orderTicketLine.quantity) + "x ", lineWidth))

                    globalCategory = newCategory
                }
            }
        }

        // Every course ends with a blank line printed in the plain style.
        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

        writeLine(ReceiptPrinting.padRightFitted(" ", lineWidth, " "))
    }

    /**
     * Prints the items total as a total line at double height (forceTotal false).
     */
    @Throws(PrinterException::class)
    fun printBillSubtotal(width: Int, bill: Bill) {
        val total: BigDecimal = BillingUtils.getItemsTotal(bill.items)
        printTotalLine(total, width, false)
    }

    /**
     * Prints the order ticket header. It starts with upperSpace blank lines, an optional reprint
     * banner, and the operator and date between dashed rules. Then come the optional customer,
     * delivery, due-date, channel and paid sections, followed by the table name and the order
     * note. Each optional section is gated by a document order setting and skipped when its text
     * is null or empty.
     */
    @Throws(PrinterException::class)
    fun printOrderHeader(orderTicket: OrderTicket, reprint: Boolean, orderTicketConfiguration: OrderTicketConfiguration) {
        val isDouble = orderTicketConfiguration.itemOptionDimensionDouble
        val orderSettings = RistoSettingsStore.getInstance().documentOrderSettings

        for (i in 0 until orderTicketConfiguration.upperSpace) {
            writeLine("\n")
        }

        // The reprint banner is double size, reversed and bold, centered within lineWidth / 2.
        if (reprint) {
            setTextStyle(ALIGN_LEFT, DOUBLE, DOUBLE, REVERSE, BOLD)

            writeLine(StringUtils.center(context.getString(StringResources.comandi_reprint), lineWidth / 2, " "))
            writeLine("\n")
        }

        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

        val username = orderTicket.user?.username

        writeLine(ReceiptPrinting.padRightFitted("-", lineWidth, "-"))

        val operator = if (username != null) {
            String.format(context.getString(StringResources.operator_name), username)
        } else {
            ""
        }

        // The operator name fills the left half of the line, and the date and time fill the right
        // half.
        val operatorText = ReceiptPrinting.padRightFitted(operator, lineWidth / 2, " ")
        val date = Date()

        writeLine(operatorText + ReceiptPrinting.padLeftFitted(String.format("%1\$s    %2\$s", dateFormat.format(date), timeFormat.format(date)),
                lineWidth / 2))

        writeLine(ReceiptPrinting.padRightFitted("-", lineWidth, "-"))

        if (orderSettings.printCustomerInfoOnOrderTicket) {
            if (!orderTicket.customerOrganizationInfo.isNullOrEmpty()) {
                setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

                writeLine(ReceiptPrinting.padRightFitted(context.getString(StringResources.printer_bill_organization_info), lineWidth, " "))

                val infoLines = orderTicket.customerOrganizationInfo.split("\n").toTypedArray()

                setTextStyle(ALIGN_LEFT, NORMAL, DOUBLE, BOLD)

                for (line in infoLines) {
                    writeLine(ReceiptPrinting.padRightFitted(line, if (isWideLayout) lineWidth / 2 else lineWidth, " "))
                }

                writeLine(ReceiptPrinting.padRightFitted(" ", if (isWideLayout) lineWidth / 2 else lineWidth, " "))
            }
        }

        if (orderSettings.printDeliveryInfoOnOrderTicket) {
            if (!orderTicket.deliveryInfo.isNullOrEmpty()) {
                setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

                writeLine(ReceiptPrinting.padRightFitted(context.getString(StringResources.document_orders_detail_shipping_address), lineWidth, " "))

                val deliveryLines = orderTicket.deliveryInfo.split("\n").toTypedArray()

                for (line in deliveryLines) {
                    writeLine(ReceiptPrinting.padRightFitted(line, lineWidth, " "))
                }

                writeLine(ReceiptPrinting.padRightFitted(" ", lineWidth, " "))
            }
        }

        // The due date shows when either the customer setting or the delivery setting is enabled.
        if (orderSettings.printCustomerInfoOnOrderTicket || orderSettings.printDeliveryInfoOnOrderTicket) {
            if (!orderTicket.deliveryDueDateInfo.isNullOrEmpty()) {
                setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

                writeLine(ReceiptPrinting.padRightFitted(context.getString(StringResources.document_orders_detail_due_date), lineWidth, " "))

                setTextStyle(ALIGN_LEFT, NORMAL, DOUBLE, BOLD)

                val dueDateLines = orderTicket.deliveryDueDateInfo.split("\n").toTypedArray()

                for (line in dueDateLines) {
                    writeLine(ReceiptPrinting.padRightFitted(line, if (isWideLayout) lineWidth / 2 else lineWidth, " "))
                }

                writeLine(ReceiptPrinting.padRightFitted(" ", if (isWideLayout) lineWidth / 2 else lineWidth, " "))
            }
        }

        if (orderSettings.printDeliveryChannelInfoOnOrderTicket) {
            if (!orderTicket.deliveryChannelInfo.isNullOrEmpty()) {
                setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

                writeLine(ReceiptPrinting.padRightFitted(orderTicket.deliveryChannelInfo, lineWidth, " "))
                writeLine(ReceiptPrinting.padRightFitted(" ", lineWidth, " "))
            }
        }

        if (!orderTicket.paidInfo.isNullOrEmpty()) {
            setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, BOLD)

            writeLine(ReceiptPrinting.padRightFitted(orderTicket.paidInfo, lineWidth, " "))
            writeLine(ReceiptPrinting.padRightFitted(" ", lineWidth, " "))
        }

        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

        printTableName(orderTicket)

        // The note prints only when printRistoNote is set. Unlike the other splits in this class,
        // trailing empty lines are kept.
        if (!orderTicket.note.isNullOrEmpty()) {
            val note = orderTicket.note

            if (orderTicketConfiguration.printRistoNote && note != null) {
                writeLine("\n\n")

                setTextStyle(ALIGN_LEFT, NORMAL, if (isDouble) DOUBLE else NORMAL, if (orderTicketConfiguration.itemOptionStyleBold) BOLD else CLASSIC)

                val commandNoteWidth = if (isDouble && isWideLayout) lineWidth / 2 else lineWidth

                val lines = note.split("\n".toRegex()).toTypedArray()

                for (line in lines) {
                    printLineList(ReceiptPrinting.wrapItemText(line, "", commandNoteWidth))
                }

                writeLine("\n")
            }
        }
    }

    /**
     * forceTotal true prints at normal height and false at double height. The total label is
     * capped at maxNameLength and cut to leave one column before the amount.
     */
    @Throws(PrinterException::class)
    fun printTotalLine(amount: BigDecimal, width: Int, forceTotal: Boolean) {
        if (forceTotal) {
            setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)
        } else {
            setTextStyle(ALIGN_LEFT, DOUBLE, NORMAL, CLASSIC)
        }

        var name = context.getString(StringResources.printer_bill_total)
        val amountText = amountFormat.format(amount)
        val maxNameChars = Math.min(maxNameLength, width - amountText.length - 1)

        if (name.length > maxNameChars) {
            name = name.substring(0, maxNameChars)
        }

        formatLine(arrayOf<Any?>(androidx.collection.MixedOutlines.padLabel(width, amountText, name, " "), amountText), 2, "%1\$s%2\$s\n", this)
    }

    /**
     * Builds converted lines for the bill's additional currencies, but only when the setting's
     * value is true and the list is non-empty; otherwise the result is empty. Each amount is the
     * absolute amount times the rate, rounded HALF_DOWN to the currency's decimals and followed by
     * its code. Example: -1.125 at rate 1 with 2 decimals gives 1.12, because a tie rounds down.
     * BigDecimal.toString uses '.' as the separator, unlike amountFormat.
     */
    fun buildCurrencyLines(amount: BigDecimal, width: Int, bill: Bill): ArrayList<String> {
        val lines = ArrayList<String>()
        val currencies = bill.additionalCurrencies
        val multiplicationMode: Boolean = config.additionalCurrencySetting?.value ?: false

        if (!currencies.isNullOrEmpty() && multiplicationMode) {
            for (currency in currencies) {
                var name = currency.name
                val converted = currency.rate.multiply(amount.abs())
                val amountString = converted.setScale(currency.numberOfDecimals.toInt(), RoundingMode.HALF_DOWN).toString() + " " + currency.code
                val maxNameChars = Math.min(width, width - amountString.length - 1)

                if (name.length > maxNameChars) {
                    name = name.substring(0, maxNameChars)
                }

                lines.add(String.format("%1\$s%2\$s", androidx.collection.MixedOutlines.padLabel(width, amountString, name, " "), amountString))
            }
        }

        return lines
    }

    /**
     * Prints the tax table: a header row, then one row per tax. Each row has the label, rate, '%'
     * and description fitted to the rate column, with net and tax amounts right-aligned in their
     * columns. A dashed rule and the summary totals close the table. inCheckout is passed on to
     * sumUp, and the summary must be non-null.
     */
    @Throws(PrinterException::class)
    fun printTaxSummary(bill: Bill, width: Int, inCheckout: Boolean) {
        val summary = BillCalculator.sumUp(null, bill, BillingUtils.DECIMAL_PRECISION_AMOUNT.toInt(), inCheckout)

        setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC)

        writeLine(StringUtils.repeat("-", width) + "\n")
        writeLine(ReceiptPrinting.padRightFitted(context.getString(StringResources.printer_bill_invoice_rate), taxColumnWidth, " ")
                + StringUtils.leftPad(context.getString(StringResources.printer_bill_invoice_taxable), taxableColumnWidth)
                + StringUtils.leftPad(context.getString(StringResources.printer_bill_invoice_vat), vatColumnWidth) + "\n")

        for (taxSumUp in summary!!.taxesSumUp) {
            val code = taxSumUp.label
            val rate = taxSumUp.tax.rate
            val taxable = taxSumUp.netAmount
            val tax = taxSumUp.taxAmount

            writeLine(ReceiptPrinting.padRightFitted(String.format("%1\$s %2\$s%% %3\$s", code, quantityFormat.format(rate), taxSumUp.tax.description),
                    taxColumnWidth, " ")
                    + StringUtils.leftPad(String.format("%1\$s", amountFormat.format(taxable)), taxableColumnWidth)
                    + StringUtils.leftPad(String.format("%1\$s", amountFormat.format(tax)), vatColumnWidth)
                    + "\n")
        }

        writeLine(StringUtils.repeat("-", width) + "\n")

        val taxableTotal: BigDecimal = summary.netTotal
        val taxTotal: BigDecimal = summary.taxTotal

        writeLine(ReceiptPrinting.padRightFitted(context.getString(StringResources.printer_bill_total), taxColumnWidth, " ")
                + StringUtils.leftPad(String.format("%1\$s", amountFormat.format(taxableTotal)), taxableColumnWidth)
                + StringUtils.leftPad(String.format("%1\$s", amountFormat.format(taxTotal)), vatColumnWidth)
                + "\n")
    }

    /**
     * Alignment and style codes for setTextStyle. Alignments use 7 to 9 and styles use 0 to 6, so
     * the two sets never overlap.
     */
    companion object {
        const val ALIGN_CENTER = 7
        const val ALIGN_LEFT = 8
        const val ALIGN_RIGHT = 9

        const val BOLD: Int = 0
        const val CLASSIC: Int = 3
        const val DOUBLE: Int = 6
        const val ITALIC: Int = 1
        const val NORMAL: Int = 5
        const val REVERSE: Int = 4
        const val UNDERLINED: Int = 2

        /**
         * True when the printer traffic is being logged.
         */
        @JvmStatic
        fun validateText(): Boolean = Log.isLoggable(TAG, Log.DEBUG)

        private const val TAG = "ReceiptPrinter"

        /**
         * Splits text into its lines and wraps each to width, every chunk indented by indent
         * spaces, as printMultiline lays out a note.
         */
        @JvmStatic
        fun wrapText(indent: Int, width: Int, text: String): List<String> {
            val lines = ArrayList<String>()
            for (line in text.split("\n".toRegex()).dropLastWhile { it.isEmpty() }) {
                lines.addAll(ReceiptPrinting.wrapItemText(line, StringUtils.repeat(" ", indent), width))
            }
            return lines
        }

        /**
         * Writes one formatted line: the first count arguments go into the format.
         */
        @JvmStatic
        @Throws(PrinterException::class)
        fun formatLine(args: Array<Any?>, count: Int, format: String, printer: ReceiptPrinter) {
            // copyOf(count) keeps the first count arguments and pads with nulls when args is
            // shorter. Passing count 2 with three arguments therefore drops the third.
            printer.writeLine(String.format(format, *args.copyOf(count)))
        }

        /**
         * The first match wins: tallon identifier, then the order summary's table, then the
         * document order number. Returns null when none of them applies.
         */
        @JvmStatic
        fun getOrderDescription(context: Context, bill: Bill): String? {
            if (bill.tallonIdentifier != null) {
                val format = context.getString(StringResources.order_identifier)
                val identifier = androidx.compose.animation.b_2.checkNotNullNewBuilder(format, "getString(...)")
                    .append(bill.description?.plus(" ") ?: "")
                    .append(bill.tallonIdentifier)
                    .toString()

                return String.format(format, identifier)
            }

            val orderSummary = bill.orderSummary

            if (orderSummary?.ristoTable != null) {
                val format = context.getString(StringResources.order_table)

                return String.format(format, bill.orderSummary.ristoTable.name)
            }

            if (bill.documentOrder != null) {
                val format = context.getString(StringResources.order_identifier)

                return String.format(format, bill.documentOrder.number.toString())
            }

            return null
        }

        /**
         * A null flag counts as printable.
         */
        @JvmStatic
        fun isNoFiscalPrint(billItem: BillItem): Boolean {
            return billItem.noFiscalPrint == true
        }

        @JvmStatic
        fun validateText(text: String?) {
        }

        @JvmStatic
        fun validateLabel(text: String) {
        }

        /**
         * Same splitting and wrapping as wrapText, but null text gives an empty list. Trailing
         * empty lines are dropped.
         */
        @JvmStatic
        fun splitAndWrap(indent: Int, width: Int, text: String?): ArrayList<String> {
            val lines = ArrayList<String>()

            if (text != null) {
                val parts = text.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                for (part in parts) {
                    lines.addAll(ReceiptPrinting.wrapItemText(part, StringUtils.repeat(" ", indent), width))
                }
            }

            return lines
        }
    }
}
