/*
 * Prints bills, invoices, credit notes and single item lines through several kinds of receipt
 * printer, and supplies the text helpers those printouts use. Storage lookups turn a printer id
 * into a PrinterSettingImpl holding department and payment maps; callers then add document
 * settings and company info. The same id is turned into a ReceiptPrinter driver chosen by the
 * printer's model and built from its JSON config. The print methods pass bill data and those
 * settings to the driver and wrap its response in Receipt or Invoice entities. The text helpers
 * fold characters to ASCII, cut text into fixed-width pieces, and pad or cut lines to the printer
 * width.
 */
package app.printing2

import app.util.StringUtils2

import android.content.Context
import android.content.res.Configuration
import android.util.Pair

import com.torvifen.cassanova.app.db.settings.entity.AdditionalCurrencySettingValue
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering
import com.torvifen.cassanova.bl.documents.entity.DocumentSettings
import com.torvifen.cassanova.bl.invoice.entity.Invoice
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceImpl
import com.torvifen.cassanova.bl.items.entity.Sku
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.printer.axon.entity.AxonTCPConfig
import com.torvifen.cassanova.bl.printer.axon.entity.impl.AxonTCPConfigImpl
import com.torvifen.cassanova.bl.printer.bixolon.entity.BixolonConfig
import com.torvifen.cassanova.bl.printer.bixolon.entity.impl.BixolonConfigImpl
import com.torvifen.cassanova.bl.printer.custom.entity.CustomConfig
import com.torvifen.cassanova.bl.printer.custom.entity.impl.CustomConfigImpl
import com.torvifen.cassanova.bl.printer.datecs.entity.DatecsConfig
import com.torvifen.cassanova.bl.printer.datecs.entity.impl.DatecsConfigImpl
import com.torvifen.cassanova.bl.printer.ditron.entity.DitronConfig
import com.torvifen.cassanova.bl.printer.ditron.entity.impl.DitronConfigImpl
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.Printer
import com.torvifen.cassanova.bl.printer.entity.PrinterReceiptResponse
import com.torvifen.cassanova.bl.printer.entity.PrinterSetting
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterFilterImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterReceiptResponseImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl
import com.torvifen.cassanova.bl.printer.epson.entity.EPOSConfig
import com.torvifen.cassanova.bl.printer.epson.entity.impl.EPOSConfigImpl
import com.torvifen.cassanova.bl.printer.escpos.entity.EscPosConfig
import com.torvifen.cassanova.bl.printer.escpos.entity.impl.EscPosConfigImpl
import com.torvifen.cassanova.bl.printer.rch.entity.RCHConfig
import com.torvifen.cassanova.bl.printer.rch.entity.impl.RCHConfigImpl
import com.torvifen.cassanova.bl.receipt.entity.Receipt
import com.torvifen.cassanova.bl.receipt.entity.impl.ReceiptImpl
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.manager.BillDocumentSettingsManager
import com.torvifen.cassanova.manager.RistoSettingsStore
import com.torvifen.cassanova.storage.StorageHandle

import app.di.Holder
import app.service.ServiceException
import app.exceptions.StorageException
import app.result.QueryResult
import app.bill.totals.BillingUtils
import app.bill.totals.CrashReporter
import app.payment.ReceiptHelper
import app.pos.resources.StringResources
import app.settings2.SettingKey
import app.util5.DeviceLicenseUtils
import app.printer.fiscal.EpsonFiscalPrinter
import app.printer.fiscal.EposHttpPrinter
import app.printer.fiscal.EposSdkPrinter
import app.printer.axon.AxonTcpPrinter
import printer.RchPrinter
import app.printer.ditron.DitronPrinter
import app.config.CustomPrinter
import app.config.UsbPrinter
import app.config.CustomSerialPrinter
import app.printer3.BixolonPrinter
import app.printer2.PosinPrinter
import console.output.PrinterDriver
import app.printer.StubReceiptPrinter
import app.printer.datecs.DatecsPrinter
import model.PrinterModel
import i18n.CurrentLocale

import java.math.BigDecimal
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.Normalizer
import java.util.ArrayList
import java.util.HashMap

import org.apache.commons.lang3.StringUtils
import org.daltelin.framework.serialization.JSONSerializer
import org.daltelin.framework.serialization.JSONSerializerException
import org.json.JSONException
import org.json.JSONObject

object ReceiptPrinting {
    /**
     * Two-space indent. Passed as the tab of wrapItemText, it trims to empty, so every chunk, the
     * first one included, gets the plain space indent of the same length.
     */
    const val TAB = "  "

    /**
     * Cuts text into consecutive pieces of width - prefix.length characters. The prefix only
     * reserves room and is never added to the pieces. Example: 25 characters, width 12 and prefix
     * "  " give lineLength 10 and (25+9)/10 = 3 pieces, covering characters 0-10, 10-20 and 20-25.
     * An empty text gives an empty array.
     */
    @JvmStatic
    fun splitToWidth(text: String, prefix: String, width: Int): Array<String> {
        // Room left for text once the prefix width is reserved. The ceiling division on the next
        // line relies on this being above zero.
        val lineLength = width - prefix.length
        val textLength = text.length
        val lines = (textLength + lineLength - 1) / lineLength
        val result = Array(lines) { "" }
        var j = 0

        for (i in 0 until lines) {
            // The last piece is clipped at the end of the text, so it can be shorter than
            // lineLength. No padding is added here; wrapItemText pads later.
            val endIndex = Math.min(text.length, j + lineLength)
            result[i] = text.substring(j, endIndex)
            j += lineLength
        }

        return result
    }

    /**
     * Builds a fresh PrinterSettingImpl from two storage queries for one printer id. Document
     * settings and company info are left unset, and callers such as prepareReceiptPrint and
     * prepareInvoicePrint fill them in. A ServiceException from the department query becomes
     * PrinterException(2), and one from the payment query becomes PrinterException(3), so callers
     * can tell which lookup failed.
     */
    @JvmStatic
    @Throws(PrinterException::class)
    fun loadPrinterSettings(idPrinter: String): PrinterSettingImpl {
        val printerSetting = PrinterSettingImpl()

        // Load department printer map
        val queryResult: QueryResult<*>
        try {
            StorageHandle.getInstance()
            queryResult = StorageHandle.getDepartmentPrinterRecords(idPrinter)
        } catch (se: ServiceException) {
            throw PrinterException(2)
        }
        val map: MutableMap<String, DepartmentPrinterMap?> = HashMap()
        // Records are keyed by department id. If two records name the same department, the later
        // one in query order replaces the earlier one.
        for (departmentPrinterMap in queryResult.records as Collection<DepartmentPrinterMap>) {
            map[departmentPrinterMap.department.id] = departmentPrinterMap
        }
        printerSetting.setDepartmentPrinterMap(map)

        // Load payment printer map
        val paymentResult: QueryResult<*>
        try {
            StorageHandle.getInstance()
            paymentResult = StorageHandle.getPaymentPrinters(idPrinter)
        } catch (se: ServiceException) {
            throw PrinterException(3)
        }
        // Payment mappings are kept as a new list in query order, with no keying or
        // de-duplication.
        printerSetting.setPaymentPrinterMap(ArrayList(paymentResult.records as Collection<PaymentPrinterMap>))
        return printerSetting
    }

    /**
     * Builds the loyalty section of a printout. If a fidelity prepaid transaction exists, it
     * prints an identification line, the updated balance with str, and an optional bonus line.
     * Failing that, a nicecard transaction gives only its card number, and with neither it returns
     * "". When flag is true the block is framed by dash rules of width characters, e.g. width 4
     * puts "----\n" above and below.
     */
    @JvmStatic
    fun buildFidelityBlock(width: Int, context: Context, bill: Bill, str: String, flag: Boolean): String {
        var str2 = ""
        val fidelityPrepayedTransaction = bill.getFidelityPrepayedTransaction()
        // The fidelity transaction takes precedence. The nicecard branch is reached only when it
        // is absent, so the two blocks never appear together.
        if (fidelityPrepayedTransaction != null) {
            if (flag) {
                str2 = StringUtils.repeat("-", width) + "\n"
            }
            // The identification line comes from the customer device first, then from the card
            // value. With neither one, no identification line is written but the balance still is.
            if (bill.getFidelityPrepayedTransaction().getIdAppCustomerDevice() != null) {
                str2 = androidx.collection.f.newBuilder(str2)
                    .append(context.getString(StringResources.fidelity_prepaid_dialog_loyalty))
                    .append("\n")
                    .toString()
            } else if (bill.getFidelityPrepayedTransaction().getCardValue() != null) {
                str2 = androidx.collection.f.newBuilder(str2)
                    .append(context.getString(StringResources.fidelity_customer_card_number))
                    .append(": ")
                    .append(bill.getFidelityPrepayedTransaction().getCardValue())
                    .append("\n")
                    .toString()
            }
            // The balance is formatted with BillingUtils.formatAmount, the same formatter used for
            // the bonus below, and is followed by str on the same line.
            var block = androidx.collection.j.appendThreeToString(
                androidx.collection.f.newBuilder(str2).append(context.getString(StringResources.nice_card_balance)).append(": ")
                    .append(
                        BillingUtils.formatAmount(
                            bill.getFidelityPrepayedTransaction().getUpdatedBalance()
                        )
                    ),
                " ",
                str,
                "\n"
            )
            // The bonus line is added only when the transaction reports a non-null bonus.
            if (bill.getFidelityPrepayedTransaction().getBonus() != null) {
                block = androidx.collection.TwoPartBuilder.start(block, "Bonus : ").append(
                    BillingUtils.formatAmount(bill.getFidelityPrepayedTransaction().bonus)
                ).append(
                    " "
                ).append(str).append(
                    "\n"
                ).toString()
            }
            // Without flag the block ends right after the balance or bonus line, with no closing
            // rule.
            if (!flag) {
                return block
            }
            return androidx.collection.f.newBuilder(block)
                .append(StringUtils.repeat("-", width))
                .append("\n")
                .toString()
        }
        // Nicecard bill: the block shows only the card number, with no balance or bonus.
        if (bill.getNicecardPrepayedTransaction() != null) {
            if (flag) {
                str2 = StringUtils.repeat("-", width) + "\n"
            }
            val cardBlock = androidx.collection.f.newBuilder(str2)
                .append(context.getString(StringResources.fidelity_customer_card_number))
                .append(": ")
                .append(bill.getNicecardPrepayedTransaction().getCardValue())
                .append("\n")
                .toString()
            if (!flag) {
                return cardBlock
            }
            return androidx.collection.f.newBuilder(cardBlock)
                .append(StringUtils.repeat("-", width))
                .append("\n")
                .toString()
        }
        return ""
    }

    /**
     * Builds a multi-line header. The first line is the name, or an empty line when the name is
     * null, then the street line. Zip, city and district share one line as "zip, city (district)",
     * and VAT and tax-code lines follow. Null fields are left out together with their separators,
     * e.g. zip "12345", city "Springfield" and no district give "12345, Springfield". There is no
     * trailing newline after the last field.
     */
    @JvmStatic
    fun buildOrganizationHeader(organization: Organization, context: Context): String {
        val sb = StringBuilder()
        sb.append(String.format("%1\$s\n", organization.getName() ?: ""))
        if (organization.getStreet() != null) {
            sb.append(organization.getStreet())
            sb.append("\n")
        }
        if (organization.getZipcode() != null) {
            sb.append(organization.getZipcode())
            sb.append(", ")
        }
        if (organization.getCity() != null) {
            sb.append(organization.getCity())
        }
        if (organization.getDistrict() != null) {
            sb.append(" (")
            sb.append(organization.getDistrict())
            sb.append(")")
        }
        // The VAT and tax-code lines put their newline before the text, so the header never ends
        // in an empty line.
        if (organization.getVatNumber() != null) {
            sb.append("\n")
            sb.append(
                context.getString(
                    StringResources.printer_invoice_organization_vat_number,
                    organization.getVatNumber()
                )
            )
        }
        if (organization.getTaxCode() != null) {
            sb.append("\n")
            sb.append(
                context.getString(
                    StringResources.printer_invoice_organization_cf_number,
                    organization.getTaxCode()
                )
            )
        }
        return sb.toString()
    }

    /**
     * Returns a (label, total) pair for one bill item. Subtotal rows use the subtotal label and
     * the total of all the bill's items. Refund rows put the return label in front of the item
     * description. Other rows use the description alone. Totals for single rows go through the
     * same BillingUtils.getItemsTotal used for whole bills, so discounts and signs follow that
     * method's rules.
     */
    @JvmStatic
    fun buildItemLine(
        context: Context,
        bill: Bill,
        billItem: BillItem,
        quantityFormat: DecimalFormat
    ): Pair<String, BigDecimal> {
        val textItem: String
        val totalAmount: BigDecimal
        // The comparison with true treats a null Boolean as false, so an item with an unknown
        // subtotal flag is printed as a normal or refund row.
        if (billItem.getSubtotal() == true) {
            textItem = context.getString(StringResources.printer_bill_subtotal)
            totalAmount = BillingUtils.getItemsTotal(bill.getItems())
        } else if (billItem.getRefund() == true) {
            val itemDescription: String = getItemDescription(billItem)
            val quantity: BigDecimal = billItem.getQuantity()
            val initialDescription =
                if (!itemDescription.isEmpty() && quantity.compareTo(BigDecimal.ONE) != 0) {
                    quantityFormat.format(quantity).toString() + "x" + itemDescription
                } else itemDescription
            textItem = context.getString(StringResources.printer_bill_return) + " " + initialDescription
            val items = ArrayList<BillItem>()
            items.add(billItem)
            totalAmount = BillingUtils.getItemsTotal(items)
        } else {
            val items = ArrayList<BillItem>()
            items.add(billItem)
            totalAmount = BillingUtils.getItemsTotal(items)
            val quantity: BigDecimal = billItem.getQuantity()
            val itemDescription: String = getItemDescription(billItem)
            textItem =
                if (!itemDescription.isEmpty() && quantity.compareTo(BigDecimal.ONE) != 0) {
                    quantityFormat.format(quantity).toString() + "x" + itemDescription
                } else itemDescription
        }
        return Pair(textItem, totalAmount)
    }

    /**
     * Text longer than width is cut and folded to ASCII via truncateAscii. Shorter text is centred
     * with spaces but not folded, e.g. "ab" at width 6 gives "  ab  ".
     */
    @JvmStatic
    fun fitCentered(str: String, width: Int): String {
        return if (str.length > width) {
            truncateAscii(str, width)
        } else StringUtils.center(str, width)
    }

    /**
     * Folds text to plain ASCII for printers. Null passes through unchanged. A few symbols are
     * first mapped to letters, then NFD splits accented letters into a base letter plus combining
     * marks, and the marks are removed, so "è" becomes "e". Any character still outside ASCII is
     * replaced by "?" by the US-ASCII encoder, and the bytes are decoded with the platform default
     * charset.
     */
    @JvmStatic
    fun toPrinterAscii(str: String?): String? {
        if (str == null) {
            return str
        }
        // These replacements must run before normalisation, because symbols such as the currency
        // signs have no ASCII base letter under NFD and would otherwise come out as "?".
        val cleaned = str.replace("$", "S")
            .replace("\u00b0", "o")
            .replace("&", "E")
            .replace("\u20ac", "e")
            .replace("\u00a3", "L")
            .replace("~", " ")
            .replace("\u2019", "'")
        return String(
            Normalizer.normalize(cleaned, Normalizer.Form.NFD)
                .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
                .toByteArray(StandardCharsets.US_ASCII)
        )
    }

    /**
     * Prints a single item line, but only when the receipt printer's driver reports itself as
     * fiscal; otherwise it does nothing. The label is right-padded and the amount text (formatted
     * amount plus printerName) is left-padded, each to printWidth, before both go to printTexts. A
     * receipt printer without an id gives PrinterException(4).
     */
    @JvmStatic
    @Throws(PrinterException::class)
    fun printBillItem(context: Context, bill: Bill, billItem: BillItem?) {
        val receiptDocumentSettings: DocumentSettings = StorageHandle.getInstance().getReceiptDocumentSettings()
        if (receiptDocumentSettings.getIdPrinter() == null) {
            throw PrinterException(4)
        }
        val printerService: ReceiptPrinter = getPrinterDriver(context, receiptDocumentSettings.getIdPrinter())
        if (printerService.isFiscalPrinter) {
            val quantityFormat: DecimalFormat
            try {
                val receiptDocumentSettings2: DocumentSettings = StorageHandle.getInstance().getReceiptDocumentSettings()
                if (receiptDocumentSettings2.getIdPrinter() == null) {
                    throw PrinterException(4)
                }
                quantityFormat = getPrinterDriver(context, receiptDocumentSettings2.getIdPrinter()).quantityFormat
            } catch (e: Exception) {
                throw PrinterException()
            }
            val pair: Pair<String, BigDecimal>
            try {
                // A null billItem fails the !! inside this try, so it surfaces as a
                // PrinterException rather than escaping as a NullPointerException.
                pair = buildItemLine(context, bill, billItem!!, quantityFormat)
            } catch (e: Exception) {
                throw PrinterException()
            }
            val str: String = pair.first
            val bigDecimal: BigDecimal = pair.second
            // Subtotal and refund rows always carry a label. A plain item whose description
            // resolves to "" gets an empty label and is skipped.
            if (str.length > 0) {
                val amountText = printerService.amountFormat.format(bigDecimal) + " " + printerService.printerName
                printerService.printTexts(padRightFitted(
                    str,
                    printerService.printWidth,
                    " "
                ), padLeftFitted(
                    amountText,
                    printerService.printWidth
                ))
            }
        }
    }

    /**
     * Resolves the text shown for an item. An sku linked to an item gives its receipt description,
     * then its label. With no sku, a shared-bill reason gives its description. Otherwise the
     * department gives its receipt description, then its label. An sku without an item skips the
     * reason check and falls through to the department. The result is never null; any missing
     * value becomes "".
     */
    @JvmStatic
    fun getItemDescription(billItem: BillItem): String {
        val descriptionReceipt: String?
        descriptionReceipt = if (billItem.getSku() != null && billItem.getSku()?.getItem() != null) {
            if (billItem.getSku()?.getDescriptionReceipt() != null) {
                billItem.getSku()?.getDescriptionReceipt()
            } else if (billItem.getSku()?.getDescriptionLabel() != null) {
                billItem.getSku()?.getDescriptionLabel()
            } else {
                ""
            }
        } else if (billItem.getSku() == null && billItem.getSharedBillReason() != null) {
            billItem.getSharedBillReason().getDescription()
        } else if (billItem.getDepartment() != null) {
            if (billItem.getDepartment().getDescriptionReceipt() != null) {
                billItem.getDepartment().getDescriptionReceipt()
            } else if (billItem.getDepartment().getDescriptionLabel() != null) {
                billItem.getDepartment().getDescriptionLabel()
            } else {
                ""
            }
        } else {
            ""
        }
        return descriptionReceipt ?: ""
    }

    /**
     * Prefers the order-ticket description, then the receipt description, then the label, and
     * folds the result to ASCII. A null sku or all-null descriptions give "".
     */
    @JvmStatic
    fun getOrderTicketDescription(sku: Sku?): String {
        val descriptionOrderTicket: String
        descriptionOrderTicket = if (sku != null) {
            if (sku.descriptionOrderTicket != null) {
                sku.descriptionOrderTicket as String
            } else if (sku.descriptionReceipt != null) {
                sku.descriptionReceipt as String
            } else if (sku.descriptionLabel != null) {
                sku.descriptionLabel as String
            } else {
                ""
            }
        } else {
            ""
        }
        // toPrinterAscii returns null only for null input, and the value passed here is never
        // null, so the !! holds.
        return toPrinterAscii(descriptionOrderTicket)!!
    }

    /**
     * Runs the invoice print setup in order: find the invoice printer id (PrinterException(4) if
     * absent), load its maps, attach invoice document settings and company info, and build the
     * driver. It then calls printWithSettings and returns the driver and settings in a Holder.
     * Settings must be complete before printWithSettings runs. If printing throws, no Holder is
     * returned.
     */
    @JvmStatic
    @Throws(PrinterException::class)
    fun prepareInvoicePrint(context: Context, bill: Bill): Holder {
        val invoiceDocumentSettings: DocumentSettings = StorageHandle.getInstance().getInvoiceDocumentSettings()
        if (invoiceDocumentSettings.getIdPrinter() == null) {
            throw PrinterException(4)
        }
        val loadPrinterSettings: PrinterSettingImpl = loadPrinterSettings(invoiceDocumentSettings.getIdPrinter())
        loadPrinterSettings.setDocumentSettings(invoiceDocumentSettings)
        loadPrinterSettings.setCompanyInfo(StorageHandle.getInstance().getCompanyInfo())
        val printerService: PrinterService = getPrinterDriver(context, invoiceDocumentSettings.getIdPrinter())
        val holder: Holder = Holder().apply {
            this.first = printerService
            this.second = loadPrinterSettings
        }
        printerService.printWithSettings(bill, loadPrinterSettings)
        return holder
    }

    /**
     * Same sequence as prepareInvoicePrint, but the printer id and document settings come from the
     * receipt document settings.
     */
    @JvmStatic
    @Throws(PrinterException::class)
    fun prepareReceiptPrint(context: Context, bill: Bill): Holder {
        val receiptDocumentSettings: DocumentSettings = StorageHandle.getInstance().getReceiptDocumentSettings()
        if (receiptDocumentSettings.getIdPrinter() == null) {
            throw PrinterException(4)
        }

        val printerSetting: PrinterSettingImpl = loadPrinterSettings(receiptDocumentSettings.getIdPrinter())
        printerSetting.setDocumentSettings(receiptDocumentSettings)
        printerSetting.setCompanyInfo(StorageHandle.getInstance().getCompanyInfo())
        val printerService: PrinterService = getPrinterDriver(context, receiptDocumentSettings.getIdPrinter())
        val holder: Holder = Holder().apply {
            this.first = printerService
            this.second = printerSetting
        }
        printerService.printWithSettings(bill, printerSetting)
        return holder
    }

    /**
     * Folds text to ASCII, then right-aligns it in width characters. Text that is too long keeps
     * its first width characters, so an overlong amount loses its end rather than its start.
     * Example: "12,50" at width 8 gives "   12,50".
     */
    @JvmStatic
    fun padLeftFitted(str: String, width: Int): String {
        val printerAscii = toPrinterAscii(str)!!
        return if (width - printerAscii.length < 0) printerAscii.subSequence(
            0,
            width
        ).toString() else StringUtils.leftPad(
            printerAscii,
            width,
            " "
        )
    }

    /**
     * Wraps text with splitToWidth and right-pads each chunk to width. The first chunk starts with
     * tab when tab has visible characters. Every other chunk, and the first chunk when tab is
     * blank, is indented by tab.length spaces. Example: tab "  ", width 10 and "abcdefghij" give "
     * abcdefgh" and "  ij      ".
     */
    @JvmStatic
    fun wrapItemText(str: String, tab: String, width: Int): ArrayList<String> {
        val chunks = ArrayList<String>()

        this.splitToWidth(str, tab, width).forEachIndexed { index, string ->
            when {
                index == 0 && tab.trim().isNotEmpty() -> chunks.add(
                    StringUtils.rightPad(StringUtils2.concat(tab, string), width)
                )
                else -> chunks.add(
                    StringUtils.rightPad(StringUtils.repeat(" ", tab.length) + string, width)
                )
            }
        }
        return chunks
    }

    /**
     * Prints a credit note through printReceipt and writes the printer's receipt number and Z
     * number back onto the creditNote argument. Numbering the driver rejects stops everything with
     * PrinterException(10) before any printing. Unlike printInvoice and printReceipt, there is no
     * free-bill check here, so a zero-price bill still prints.
     */
    @JvmStatic
    @Throws(PrinterException::class)
    fun printCreditNote(
        bill: Bill,
        creditNote: CreditNote,
        printer: ReceiptPrinter,
        printerSettings: PrinterSettingImpl
    ) {
        // The setting is a nullable Boolean, so a missing value counts as false.
        val isPrintOperatorInfo: Boolean =
            if (BillDocumentSettingsManager.getInstance().getSettings().getPrintOperatorInfo() != null)
                BillDocumentSettingsManager.getInstance().getSettings().getPrintOperatorInfo()
            else false
        val companyInfo: CompanyInfo? = printerSettings.getCompanyInfo()
        val departmentPrinterMap = printerSettings.getDepartmentPrinterMap()
        val documentSettings = printerSettings.getDocumentSettings()

        if (!printer.isNumberingValid(creditNote.getDocumentNumbering())) {
            throw PrinterException(10)
        }

        val receiptResponse: PrinterReceiptResponse = printer.printReceipt(
            companyInfo,
            creditNote,
            isPrintOperatorInfo,
            bill,
            departmentPrinterMap,
            printerSettings.getPaymentPrinterMap(),
            documentSettings.getCourtesySentence()
        )
        creditNote.setReceiptNumber(receiptResponse.getNumber())
        creditNote.receiptZNumber = receiptResponse.getZNumber()
    }

    /**
     * Validates the numbering with the driver (PrinterException(10) if rejected), then prints only
     * when isFreeBill(bill, false) is false, i.e. the all-non-fiscal rule is not applied for
     * invoices. An InvoiceImpl is returned even when nothing was printed. It carries the caller's
     * invoiceNumber, the printer id from document settings and a new uuid. A null
     * documentNumbering gives a null numbering id.
     */
    @JvmStatic
    @Throws(PrinterException::class)
    fun printInvoice(
        bill: Bill,
        invoiceNumber: Long,
        documentNumbering: DocumentNumbering?,
        printer: ReceiptPrinter,
        printerSettings: PrinterSettingImpl
    ): Invoice {
        val companyInfo: CompanyInfo? = printerSettings.getCompanyInfo()
        val departmentPrinterMap = printerSettings.getDepartmentPrinterMap()
        val documentSettings = printerSettings.getDocumentSettings()

        if (!printer.isNumberingValid(documentNumbering)) {
            throw PrinterException(10)
        }
        if (!isFreeBill(bill, false)) {
            printer.printDocument(
                invoiceNumber,
                companyInfo,
                bill,
                departmentPrinterMap,
                printerSettings.getPaymentPrinterMap(),
                documentSettings.getCourtesySentence(),
                documentNumbering
            )
        }
        return InvoiceImpl()
            .setIdBill(bill.getId())
            .setIdPrinter(documentSettings.getIdPrinter())
            .setNumber(invoiceNumber)
            .setBill(bill)
            .setIdDocumentNumbering(if (documentNumbering != null) documentNumbering.getId() else null)
            .setDocumentNumbering(documentNumbering)
            .setId(DeviceLicenseUtils.newUuid())
    }

    /**
     * Prints the bill unless isFreeBill(bill, true) says it is free. That check also treats bills
     * whose items are all non-fiscal as free. The printer response fills number, Z number and
     * receipt URL on a new ReceiptImpl with a fresh uuid.
     */
    @JvmStatic
    @Throws(PrinterException::class)
    fun printReceipt(
        bill: Bill,
        printer: ReceiptPrinter,
        printerSettings: PrinterSettingImpl,
        printOptions: PrintOptions?
    ): Receipt {
        val isPrintOperatorInfo: Boolean =
            if (BillDocumentSettingsManager.getInstance().getSettings().getPrintOperatorInfo() != null)
                BillDocumentSettingsManager.getInstance().getSettings().getPrintOperatorInfo()
            else false
        val companyInfo: CompanyInfo? = printerSettings.getCompanyInfo()
        val departmentPrinterMap = printerSettings.getDepartmentPrinterMap()
        val documentSettings = printerSettings.getDocumentSettings()

        val printerReceiptResponseImpl: PrinterReceiptResponseImpl
        printerReceiptResponseImpl = if (!isFreeBill(bill, true)) {
            printer.printReceiptDetailed(
                companyInfo,
                isPrintOperatorInfo,
                bill,
                departmentPrinterMap,
                printerSettings.getPaymentPrinterMap(),
                documentSettings.getCourtesySentence(),
                printOptions
            )
        } else {
            // Free bill: nothing is printed, and the receipt gets number 0. Z number and receipt
            // URL stay at PrinterReceiptResponseImpl's defaults.
            val printerReceiptResponseImpl2 = PrinterReceiptResponseImpl()
            printerReceiptResponseImpl2.number = 0L
            printerReceiptResponseImpl2
        }

        return ReceiptImpl()
            .setIdBill(bill.getId())
            .setIdPrinter(documentSettings.getIdPrinter())
            .setNumber(printerReceiptResponseImpl.number)
            .setZNumber(printerReceiptResponseImpl.zNumber)
            .setReceiptUrl(printerReceiptResponseImpl.receiptUrl)
            .setBill(bill)
            .setId(DeviceLicenseUtils.newUuid())
    }

    /**
     * Builds the driver for one printer. The shared options are collected first: automatic print,
     * print-zero-price, current currency code and the additional-currency setting. The model then
     * selects the driver class. Most models parse printer.config as JSON into their config class,
     * and any JSON or serializer error becomes PrinterException(11). Some drivers receive the raw
     * config string, and some receive no config at all.
     */
    @JvmStatic
    @Throws(PrinterException::class)
    fun createPrinterDriver(context: Context, printer: Printer): ReceiptPrinter {
        val applicationSettings = RistoSettingsStore.getInstance().applicationSettings
        var value: AdditionalCurrencySettingValue? = null
        try {
            StorageHandle.getInstance()
            val key: SettingKey = SettingKey.AdditionalCurrenciesEnabled.INSTANCE
            // A ServiceException here is swallowed, leaving value null, and the driver is still
            // built.
            value =
                StorageHandle.getSetting(key) as AdditionalCurrencySettingValue?
        } catch (ignore: ServiceException) {
        }
        val contextHolder = ContextHolder(
            applicationSettings.automaticPrint,
            applicationSettings.printZeroPrice,
            CurrencyManager.getInstance().getCurrency().code,
            value
        )
        val instance: CrashReporter = CrashReporter.getInstance()
        return when (printer.model) {
            // Parse pattern shared by the branches below: the JSONObject constructor throws
            // JSONException on malformed text, and fromJSON throws JSONSerializerException on a
            // mapping failure. Both give code 11.
            PrinterModel.AXON_TP07F, PrinterModel.AXON_TP07FR, PrinterModel.AXON_SF20, PrinterModel.AXON_SF20_RT, PrinterModel.AXON_RT_10 -> {
                val config: AxonTCPConfig
                try {
                    config = JSONSerializer.getInstance().fromJSON(
                        JSONObject(printer.config), AxonTCPConfigImpl::class.java
                    )
                } catch (e: JSONSerializerException) {
                    throw PrinterException(11)
                } catch (e: JSONException) {
                    throw PrinterException(11)
                }
                AxonTcpPrinter(
                    context,
                    config,
                    printer.model,
                    contextHolder,
                    instance
                )
            }
            PrinterModel.DATECS_DP25 -> {
                val config: DatecsConfig
                try {
                    config = JSONSerializer.getInstance().fromJSON(
                        JSONObject(printer.config), DatecsConfigImpl::class.java
                    )
                } catch (e: JSONSerializerException) {
                    throw PrinterException(11)
                } catch (e: JSONException) {
                    throw PrinterException(11)
                }
                DatecsPrinter(
                    context,
                    config,
                    printer.model,
                    contextHolder,
                    instance
                )
            }
            PrinterModel.BIXOLON_SRP -> {
                val config: BixolonConfig
                try {
                    config = JSONSerializer.getInstance().fromJSON(
                        JSONObject(printer.config), BixolonConfigImpl::class.java
                    )
                } catch (e: JSONSerializerException) {
                    throw PrinterException(11)
                } catch (e: JSONException) {
                    throw PrinterException(11)
                }
                BixolonPrinter(
                    context,
                    config,
                    printer.model,
                    contextHolder,
                    instance
                )
            }
            PrinterModel.DITRON_QUADRA_ETH -> {
                val config: DitronConfig
                try {
                    config = JSONSerializer.getInstance().fromJSON(
                        JSONObject(printer.config), DitronConfigImpl::class.java
                    )
                } catch (e: JSONSerializerException) {
                    throw PrinterException(11)
                } catch (e: JSONException) {
                    throw PrinterException(11)
                }
                DitronPrinter(
                    context,
                    config,
                    printer.model,
                    contextHolder,
                    instance
                )
            }
            PrinterModel.ESC_POS, PrinterModel.CUSTOM_ESC_POS -> {
                val config: EscPosConfig
                try {
                    config = JSONSerializer.getInstance().fromJSON(
                        JSONObject(printer.config), EscPosConfigImpl::class.java
                    )
                } catch (e: JSONSerializerException) {
                    throw PrinterException(11)
                } catch (e: JSONException) {
                    throw PrinterException(11)
                }
                PrinterDriver(
                    context,
                    config,
                    printer.model,
                    contextHolder,
                    instance
                )
            }
            // This model is built from the model constant alone; printer.config is not read.
            PrinterModel.POSIN -> {
                PosinPrinter(
                    PrinterModel.POSIN,
                    context,
                    contextHolder,
                    instance
                )
            }
            PrinterModel.CUSTOM_BIG_II, PrinterModel.CUSTOM_BIG_II_TOUCH, PrinterModel.CUSTOM_MAX_COM, PrinterModel.CUSTOM_Q3F, PrinterModel.CUSTOM_K3F, PrinterModel.FASY_WIND_KEY, PrinterModel.FASY_WIND_TOUCH, PrinterModel.FASY_MISTRAL_COM, PrinterModel.FASY_NEXT_F, PrinterModel.CUSTOM_DLL_RT, PrinterModel.CUSTOM_RT_10 -> {
                val config: CustomConfig
                try {
                    config = JSONSerializer.getInstance().fromJSON(
                        JSONObject(printer.config), CustomConfigImpl::class.java
                    )
                } catch (e: JSONSerializerException) {
                    throw PrinterException(11)
                } catch (e: JSONException) {
                    throw PrinterException(11)
                }
                CustomPrinter(
                    context,
                    config,
                    printer.model,
                    contextHolder,
                    instance
                )
            }
            PrinterModel.CUSTOM_RT_10_SERIAL -> {
                CustomSerialPrinter(printer.model, context, contextHolder, instance)
            }

            PrinterModel.EPSON_FP81II, PrinterModel.EPSON_FP81II_RT, PrinterModel.EPSON_FP90III, PrinterModel.EPSON_FP90III_RT, PrinterModel.EPSON_RT_10, PrinterModel.EPSON_ERECEIPT -> {
                // These drivers get printer.config as a raw string, so malformed JSON is not
                // turned into code 11 by this method.
                EpsonFiscalPrinter(
                    context,
                    printer.config,
                    printer.model,
                    contextHolder,
                    instance
                )
            }
            PrinterModel.EPSON_TMT88V_I -> {
                EposHttpPrinter(context, printer.config, printer.model, contextHolder, instance)
            }
            PrinterModel.EPSON_TMP60, PrinterModel.EPSON_TMP60II, PrinterModel.EPSON_TMP80, PrinterModel.EPSON_TMT20, PrinterModel.EPSON_TMP20, PrinterModel.EPSON_TMT20II, PrinterModel.EPSON_TMT70, PrinterModel.EPSON_TMT70II, PrinterModel.EPSON_TMT81II, PrinterModel.EPSON_TMT82, PrinterModel.EPSON_TMT82II, PrinterModel.EPSON_TMT88V, PrinterModel.EPSON_TMT90II, PrinterModel.EPSON_TMU220 -> {
                val config: EPOSConfig
                try {
                    config = JSONSerializer.getInstance()
                        .fromJSON(JSONObject(printer.config), EPOSConfigImpl::class.java)
                } catch (e: JSONSerializerException) {
                    throw PrinterException(11)
                } catch (e: JSONException) {
                    throw PrinterException(11)
                }
                EposSdkPrinter(
                    context,
                    config,
                    printer.model,
                    contextHolder,
                    instance
                )
            }
            PrinterModel.MOCK -> {
                StubReceiptPrinter(
                    PrinterModel.MOCK,
                    context,
                    contextHolder,
                    instance
                )
            }
            PrinterModel.RCH_PRINT_F, PrinterModel.RCH_PRINT_F_RT, PrinterModel.RCH_RT_10 -> {
                val config: RCHConfig
                try {
                    config = JSONSerializer.getInstance()
                        .fromJSON(JSONObject(printer.config), RCHConfigImpl::class.java)
                } catch (e: JSONSerializerException) {
                    throw PrinterException(11)
                } catch (e: JSONException) {
                    throw PrinterException(11)
                }
                RchPrinter(
                    context,
                    config,
                    printer.model,
                    contextHolder,
                    instance
                )
            }
            PrinterModel.VPK80III -> {
                UsbPrinter(
                    printer.model,
                    context,
                    contextHolder,
                    instance
                )
            }
            else -> {
                // Any model without a branch above gives PrinterException(6).
                throw PrinterException(6)
            }
        }
    }

    /**
     * Looks up the printer by id with the live filter set; a StorageException becomes
     * PrinterException(5). The driver is then created on a context whose configuration carries
     * CurrentLocale.locale, so resources the driver reads through that context follow the app's
     * chosen locale rather than the device's.
     */
    @JvmStatic
    @Throws(PrinterException::class)
    fun getPrinterDriver(context: Context, idPrinter: String): ReceiptPrinter {
        val printer: Printer
        try {
            val printerFilterImpl = PrinterFilterImpl()
            printerFilterImpl.ids = arrayOf(idPrinter)
            printerFilterImpl.live = true
            StorageHandle.getInstance()
            printer = StorageHandle.getPrinter(printerFilterImpl)
        } catch (e: StorageException) {
            throw PrinterException(5)
        }
        // Build the printer on a context configured with the current locale
        val configuration = Configuration()
        configuration.setLocale(CurrentLocale.locale)
        return createPrinterDriver(context.createConfigurationContext(configuration), printer)
    }

    /**
     * Like padLeftFitted, but left-aligns the text and fills on the right with pad, e.g. "Pizza",
     * width 8 and pad "." give "Pizza...". Text that is too long keeps its first width characters.
     */
    @JvmStatic
    fun padRightFitted(str: String, width: Int, pad: String): String {
        val printerAscii = toPrinterAscii(str)!!
        return if (width - printerAscii.length < 0) printerAscii.subSequence(
            0,
            width
        ).toString() else StringUtils.rightPad(
            printerAscii,
            width,
            pad
        )
    }

    /**
     * Decides whether printing is skipped. With excludePrepaid, a bill whose items ReceiptHelper
     * reports as all non-fiscal is free. Otherwise, with printZeroPrice enabled the bill is never
     * free. Without it, the bill is free unless some non-subtotal item has a non-null, non-zero
     * price. Example: prices 0.00 and null give true; 0.00 and 3.50 give false. A null or empty
     * item list gives true.
     */
    @JvmStatic
    fun isFreeBill(bill: Bill, excludePrepaid: Boolean): Boolean {
        if (excludePrepaid && ReceiptHelper.allItemsNoFiscal(bill)) {
            return true
        }
        if (!RistoSettingsStore.getInstance().applicationSettings.printZeroPrice) {
            val items = bill.getItems()
            if (items != null) {
                for (billItem in items) {
                    if (billItem.getSubtotal() != true) {
                        val bigDecimal = billItem.getPrice()
                        if (bigDecimal != null) {
                            // compareTo treats 0.00 and 0 alike; equals would not, because
                            // BigDecimal equality includes scale.
                            if (bigDecimal.compareTo(BigDecimal.ZERO) != 0) {
                                return false
                            }
                        } else {
                            continue
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Folds to ASCII and cuts to width; shorter text is returned unpadded.
     */
    @JvmStatic
    fun truncateAscii(text: String, width: Int): String {
        val printerAscii = toPrinterAscii(text)!!
        return if (printerAscii.length > width) printerAscii.subSequence(0, width)
            .toString() else printerAscii
    }

    /**
     * Prints a reference to a bill's source document: its date, plus the receipt's Z number and
     * number, each 0 when the receipt or that value is null. Settings load before the driver, so
     * storage errors report as 2 or 3 before any 5. A null bill fails the !! with a
     * NullPointerException, not a PrinterException.
     */
    @JvmStatic
    @Throws(PrinterException::class)
    fun printDocumentInfo(context: Context, bill: Bill?, idPrinter: String) {
        val loadPrinterSettings: PrinterSetting = loadPrinterSettings(idPrinter)
        val departmentPrinterMap = loadPrinterSettings.getDepartmentPrinterMap()
        getPrinterDriver(context, idPrinter).printSourceBill(
            DocumentReference(
                bill!!.getDate(),
                bill.getReceipt()?.getZNumber() ?: 0L,
                bill.getReceipt()?.getNumber() ?: 0L
            ),
            departmentPrinterMap,
            loadPrinterSettings.getPaymentPrinterMap()
        )
    }
}
