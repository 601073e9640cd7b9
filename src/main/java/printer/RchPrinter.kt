/*
 * Drives a networked fiscal receipt printer by sending framed text commands over a TCP socket and
 * reading its byte replies. Each top-level operation usually calls connect, sends commands through
 * sendCommand and awaitEndOfResponse, and calls closeSocket in a finally block. The socket, the
 * frame sequence digit and the command log are therefore shared state that is only meaningful
 * between those calls. sendCommand wraps every payload in an STX/ETX frame with a length field, a
 * sequence digit and an XOR checksum, then checks the ACK or NAK reply. Query commands starting
 * with <</? get the raw stream back, so readers such as readCounter, readSerial and
 * readReceiptNumber can parse fixed offsets. The receipt methods turn bill data into item,
 * modifier, payment and display commands, and most free text passes through sanitizeText first.
 */
package printer

import android.content.Context
import android.os.Bundle
import app.bill.totals.PromoOrderComparator
import app.bill.totals.BillCalculator
import app.bill.totals.BillingUtils
import app.bill.totals.CrashReporter
import app.bill.totals.findMatchingPrinterMap
import app.bill.totals.getReceiptPayments
import app.payment.ReceiptHelper
import app.payment.paymentTypeLabel
import app.pos.resources.StringResources
import app.printing2.ContextHolder
import app.printing2.DocumentReference
import app.printing2.PrintOptions
import app.printing2.PrinterException
import app.printing2.PrinterStatus
import app.printing2.ReceiptPrinter
import app.printing2.ReceiptPrinterBase
import app.printing2.ReceiptPrinting
import model.PrinterModel
import com.torvifen.cassanova.bl.items.entity.TaxNature
import com.torvifen.cassanova.bl.items.entity.TaxNature.*
import sales.SalesType
import payment.PaymentType
import qrcode.QrCodeGenerator
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.bl.payment.entity.Payment
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import com.torvifen.cassanova.bl.printer.entity.AutoConfigResponse
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.PrinterReceiptResponse
import com.torvifen.cassanova.bl.printer.entity.impl.AutoConfigResponseImpl
import com.torvifen.cassanova.bl.printer.entity.impl.DepartmentPrinterMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PaymentPrinterMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterReceiptResponseImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl
import com.torvifen.cassanova.bl.printer.rch.entity.RCHConfig
import com.torvifen.cassanova.bl.reconciliation.entity.impl.PrinterReconciliationResponseImpl
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.StringUtils
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetSocketAddress
import java.net.Socket
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.StringTokenizer
import kotlin.experimental.xor

/**
 * Address and port come from rchConfig and are read again on every connect; the other constructor
 * arguments go straight to ReceiptPrinterBase.
 */
class RchPrinter(
    context: Context, val rchConfig: RCHConfig, model: PrinterModel,
    contextHolder: ContextHolder, crashReporter: CrashReporter
) : ReceiptPrinterBase(model, context, contextHolder, crashReporter) {
    /**
     * Set by connect and nulled by closeSocket. sendCommand dereferences it with !!, so any
     * command method called outside a connect/closeSocket window throws NullPointerException.
     */
    var socket: Socket? = null
    /**
     * Single digit appended to each frame by sendCommand. connect resets it to 0, and sendCommand
     * wraps it from 9 back to 0 before use, so frames carry 0 through 8 in turn.
     */
    var sequence = 0
    /**
     * Running transcript of sent payloads and ACK/NACK outcomes. Most top-level operations clear
     * it first, and sendCommand attaches it to the print_fail_command event whenever a command is
     * rejected.
     */
    var log = ""

    @Throws(PrinterException::class)
    override fun openDocument() {
        try {
            connect()
            awaitEndOfResponse(sendCommand("=o"))
        } catch (e: IOException) {
            throw PrinterException(7)
        }
    }

    @Throws(PrinterException::class)
    override fun printTexts(line1: String, line2: String) {
        try {
            try {
                connect()
            } catch (e: IOException) {
                throw PrinterException(7)
            }
            printPair(line1, line2)
        } finally {
            closeSocket()
        }
    }

    @Throws(PrinterException::class)
    override fun printPair(line1: String, line2: String) {
        try {
            // If line1 is empty after trimming characters up to space, only =K is sent and line2
            // is ignored. Otherwise both lines are sanitized and sent to =D1 and =D2 without any
            // length cut, so blanks give =K and two texts give two display commands.
            if (line1 == null || line1.trim { it <= ' ' }.isEmpty()) {
                awaitEndOfResponse(sendCommand("=K"))
            } else {
                awaitEndOfResponse(sendCommand("=D1/(" + sanitizeText(line1) + ")"))
                awaitEndOfResponse(sendCommand("=D2/(" + sanitizeText(line2) + ")"))
            }
        } catch (e: IOException) {
            throw PrinterException(7)
        }
    }

    @Throws(PrinterException::class)
    fun readCounter(): Long {
        try {
            val response = sendCommand(COMMAND_READ)
            val inputStreamReader = InputStreamReader(BufferedInputStream(response))
            val builder = StringBuilder()
            if (inputStreamReader.read() == 2) {
                do {
                    val c = inputStreamReader.read()
                    if (c == 3) break
                    builder.append(c.toChar())
                } while (true)
            }
            if (builder.length > 7) {
                return builder.subSequence(7, builder.length - 3).toString().toLong()
            }
        } catch (e: IOException) {
            throw PrinterException(7)
        } catch (e: NumberFormatException) {
            throw PrinterException(7)
        }
        return 0
    }

    /**
     * Drops the connection without sending the =o that closeDocument sends.
     */
    override fun abortDocument() {
        closeSocket()
    }

    @Throws(IOException::class, PrinterException::class)
    fun printWrappedText(note: String?) {
        if (note != null && !note.isEmpty()) {
            val lines =
                ReceiptPrinter.wrapText(NOTE_LINE_PREFIX_LENGTH, RECEIPT_LINE_LENGTH_BIG_FONT, note!!)
            printLine(StringUtils.repeat(" ", RECEIPT_LINE_LENGTH_BIG_FONT))
            for (i in lines.indices) {
                printLine(lines[i])
            }
        }
    }

    override fun closeDocument() {
        // Sends =o on the connection opened by openDocument, closes it and pauses 100 ms before
        // returning. A failed =o raises PrinterException(8).
        try {
            awaitEndOfResponse(sendCommand("=o"))
            closeSocket()
            try {
                Thread.sleep(100L) // wait 100 ms
            } catch (ignored: InterruptedException) {
            }
        } catch (e: IOException) {
            throw PrinterException(8)
        }
    }

    /**
     * Every text line sent by printLine is cut to this width.
     */
    override val lineWidth: Int
        get() = RECEIPT_LINE_LENGTH_BIG_FONT

    override val maxNameLength: Int
        get() = RECEIPT_MAX_NAME_LENGTH

    override val printWidth: Int
        get() = 20

    @Throws(PrinterException::class)
    fun readSerial(): String? {
        try {
            if (isRtPrinter) {
                val inputStream = sendCommand("<</?m")
                val buffer = ByteArray(24)
                if (inputStream.read(buffer) >= 24) {
                    var serial = String(Arrays.copyOfRange(buffer, 7, 24))
                    serial =
                        serial.substring(5, 7) + serial.substring(0, 1).uppercase(Locale.getDefault()) +
                                serial.substring(2, 4) + serial.substring(7, 13)
                    ReceiptPrinter.validateText(serial)
                    return serial
                }
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    @Throws(IOException::class, PrinterException::class)
    fun printTaxCode(code: String) {
        awaitEndOfResponse(sendCommand("=\"/?C/(" + code + ")"))
    }

    @Throws(IOException::class, PrinterException::class)
    fun printLotteryCode(code: String) {
        awaitEndOfResponse(sendCommand("=\"/?L/$1/(" + code + ")"))
    }

    @Throws(PrinterException::class)
    override fun openDrawer() {
        try {
            try {
                connect()
            } catch (e: IOException) {
                throw PrinterException(7)
            }
            try {
                awaitEndOfResponse(sendCommand("=K"))
                awaitEndOfResponse(sendCommand("=C86"))
            } catch (e2: IOException) {
                throw PrinterException(8)
            }
        } finally {
            closeSocket()
        }
    }

    @Throws(IOException::class, PrinterException::class)
    fun printNote(note: String) {
        val lines =
            ReceiptPrinter.wrapText(NOTE_LINE_PREFIX_LENGTH, RECEIPT_LINE_LENGTH_BIG_FONT, sanitizeText(note))
        for (i in lines.indices) {
            awaitEndOfResponse(sendCommand("=\"/?A/(" + lines[i] + ")"))
        }
    }

    @Throws(PrinterException::class)
    override fun printReconciliation(reconciliation: ReconciliationImpl): PrinterReconciliationResponseImpl {
        log = ""
        try {
            try {
                connect()
            } catch (e: IOException) {
                throw PrinterException(7)
            }
            try {
                awaitEndOfResponse(sendCommand("=C3"))
                awaitEndOfResponse(sendCommand("=C10"))
                awaitEndOfResponse(sendCommand("=C1"))
            } catch (e2: IOException) {
                throw PrinterException(8)
            }
            return PrinterReconciliationResponseImpl(readCounter(), readSerial())
        } finally {
            closeSocket()
        }
    }

    @Throws(PrinterException::class)
    override fun printReconciliationSummary(reconciliation: ReconciliationImpl): PrinterReconciliationResponseImpl {
        log = ""
        try {
            try {
                connect()
            } catch (e: IOException) {
                throw PrinterException(7)
            }
            try {
                awaitEndOfResponse(sendCommand("=C3"))
                awaitEndOfResponse(sendCommand("=C10"))
                awaitEndOfResponse(sendCommand("=C1"))
            } catch (e2: IOException) {
                throw PrinterException(8)
            }
            return PrinterReconciliationResponseImpl(readCounter(), readSerial())
        } finally {
            closeSocket()
        }
    }

    @Throws(PrinterException::class)
    override fun printZReport(reportDate: Date, zNumber: Int, lastReceiptNumber: Int) {
        log = ""
        try {
            try {
                connect()
            } catch (e: IOException) {
                throw PrinterException(7)
            }
            try {
                writeDailyReport(reportDate, zNumber, lastReceiptNumber)
            } catch (e: IOException) {
                throw PrinterException(8)
            }
        } finally {
            closeSocket()
        }
    }

    @Throws(IOException::class, PrinterException::class)
    fun writeDailyReport(
        reportDate: Date,
        zNumber: Int,
        lastReceiptNumber: Int
    ) {
        awaitEndOfResponse(sendCommand("=C3"))
        awaitEndOfResponse(
            sendCommand(
                "=C452/$1/&" + SimpleDateFormat("ddMMyy").format(
                    reportDate
                ) + "/[" + zNumber + "/]" + lastReceiptNumber
            )
        )
        awaitEndOfResponse(sendCommand("=C1"))
    }

    @Throws(PrinterException::class)
    override fun writeLine(text: String) {
        val forceNormalSize = fontHeight != 5 && fontHeight == 6
        val lines = text.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        for (line in lines) {
            var textToPrint = line
            if (alignment == 7) {
                textToPrint = ReceiptPrinting.fitCentered(
                    textToPrint,
                    if (forceNormalSize) RECEIPT_LINE_LENGTH else RECEIPT_LINE_LENGTH_BIG_FONT
                )
            }
            try {
                printLine(sanitizeText(textToPrint))
            } catch (e: IOException) {
                throw PrinterException(8)
            }
        }
    }

    @Throws(PrinterException::class)
    override fun printInvoice(bill: Bill) {
        val ctx = context
        try {
            val dateFormat =
                android.text.format.DateFormat.getDateFormat(ctx)
            try {
                connect()
            } catch (e: IOException) {
                throw PrinterException(7)
            }
            awaitEndOfResponse(sendCommand("=o"))
            printLine(
                ctx.getString(
                    StringResources.printer_receipt_name,
                    bill.receipt.number.toString() + " " + dateFormat.format(bill.date)
                )
            )
            awaitEndOfResponse(sendCommand("=\"/$11/(" + QrCodeGenerator.generate(bill) + ")"))
            awaitEndOfResponse(sendCommand("=o"))
        } catch (e2: IOException) {
            throw PrinterException(8)
        } finally {
            closeSocket()
        }
    }

    @Throws(IOException::class, PrinterException::class)
    fun sendCommand(payload: String): InputStream {
        val s = socket
        val out = s!!.getOutputStream()
        val input = s.getInputStream()

        // Wrapping before the post-increment keeps the appended sequence a single digit from 0 to
        // 8.
        if (sequence == 9) {
            sequence = 0
        }
        log += payload + "\n"
        // Kotlin's toByteArray encodes as UTF-8, so the length field counts bytes rather than
        // characters. leftPad never truncates, so a payload over 999 bytes would produce a longer
        // count field.
        val data = payload.toByteArray()
        var message = byteArrayOf()
        message = ArrayUtils.addAll(message, START_OF_TEXT)
        message = ArrayUtils.addAll(message, *"00".toByteArray())
        message =
            ArrayUtils.addAll(
                message,
                *StringUtils.leftPad(data.size.toString(), 3, "0").toByteArray()
            )
        message = ArrayUtils.addAll(message, *"z".toByteArray())
        message = ArrayUtils.addAll(message, *data)
        message = ArrayUtils.addAll(message, *sequence++.toString().toByteArray())
        // The checksum starts from the STX byte itself and XORs in every following byte up to the
        // sequence digit. %02x then writes it as two lowercase hex digits, using the byte's
        // unsigned value when it is negative.
        val checksum = byteArrayOf(message[0])
        for (i in 1 until message.size) {
            checksum[0] = checksum[0].xor(message[i])
        }
        message = ArrayUtils.addAll(message, *String.format("%02x", checksum[0]).toByteArray())

        message = ArrayUtils.add(message, END_OF_TEXT)

        "request: $payload"
        out.write(message)
        out.flush()

        // Reads a single byte. 6 and 21 are the ASCII ACK and NAK control codes; a closed stream
        // returns -1 and falls into the unknown branch.
        val response = input.read()
        if (response == 6) {
            log += "ACK\n"
            // Queries starting with <</? skip the STX/ETX checks below, because their callers read
            // fixed byte offsets from the raw reply.
            if (payload.startsWith("<</?")) {
                return input
            }
            var read = input.read()
            var i = 0
            if (read != 2) {
                val bundle = Bundle()
                bundle.putString("PrinterMessage", log)
                exceptionTracker.logEvent("RCHPrinter", "print_fail_command", bundle)
                throw PrinterException(8)
            }
            // at most seven bytes after STX are scanned for ETX; the eighth must be 'O'
            do {
                if (read == 3) {
                    return input
                }
                i++
                read = input.read()
            } while (i != 7)
            // The byte compared here is the one read on the loop's last pass, seven reads after
            // STX. It must be 'O' (79) unless the payload equals =k ignoring case, so both =k and
            // =K are accepted without it.
            if (read != 79 && !payload.equals("=k", ignoreCase = true)) {
                val bundle2 = Bundle()
                bundle2.putString("PrinterMessage", log)
                exceptionTracker.logEvent("RCHPrinter", "print_fail_command", bundle2)
                throw PrinterException(8)
            }
            return input
        } else if (response == 21) {
            log += "NACK\n"
            val bundle2 = Bundle()
            bundle2.putString("PrinterMessage", log)
            exceptionTracker.logEvent("RCHPrinter", "print_fail_command", bundle2)
            throw PrinterException(8)
        } else {
            ReceiptPrinter.validateLabel("response: unknown NACK $response")
            log += "UNKNOWN NACK" + response + "\n"
            val bundle2 = Bundle()
            bundle2.putString("PrinterMessage", log)
            exceptionTracker.logEvent("RCHPrinter", "print_fail_command", bundle2)
            throw PrinterException(8)
        }
    }

    @Throws(IOException::class, PrinterException::class)
    fun readReceiptNumber(): Long {
        val buffer = ByteArray(24)
        sendCommand(COMMAND_READ_RECEIPT).read(buffer)
        try {
            val txt = String(buffer, 16, 4)
            return txt.toLong()
        } catch (e: NumberFormatException) {
            throw PrinterException(8)
        }
    }

    @Throws(PrinterException::class)
    override fun printWithSettings(bill: Bill, settings: PrinterSettingImpl?) {
        super.printWithSettings(bill, settings)
        ReceiptPrinterBase.checkDepartmentMapping(bill, settings)
        ReceiptPrinterBase.checkPaymentPrinters(bill, settings, isRtPrinter)
        if (!BillCalculator.isRefundOnly(bill)) {
            throw PrinterException(14)
        }
    }

    @Throws(PrinterException::class)
    override fun autoConfigure(
        companyInfo: CompanyInfo?,
        departments: LinkedList<Department>
    ): AutoConfigResponse {
        val response = AutoConfigResponseImpl()
        try {
            connect()

            val buffer = ByteArray(24)
            sendCommand("<</?s").read(buffer)
            // If bytes 12-13 of the <</?s reply are anything but 00, =k is sent before
            // configuration starts; printReceiptDetailed makes the same check.
            if (!String(buffer, 12, 2).equals("00", ignoreCase = true)) {
                awaitEndOfResponse(sendCommand("=k"))
            }
            awaitEndOfResponse(sendCommand("=C5"))
            awaitEndOfResponse(sendCommand(">C913"))
            awaitEndOfResponse(sendCommand("=C4"))

            // One tax slot is created per distinct rate, numbered from 1 in the order rates first
            // appear among the departments. Later departments with a rate already seen reuse that
            // slot through findTaxIndexByRate.
            val taxMap = LinkedList<ReceiptPrinterBase.TaxIndex>()
            var taxIndex = 1
            for (dep in departments) {
                if (ReceiptPrinterBase.findTaxIndexByRate(taxMap, dep.tax.rate) == null) {
                    // A nonzero rate is sent as rate times 100, rounded half-up and left-padded to
                    // four digits, so 22 becomes 2200 and 5.5 becomes 0550. A zero rate sends the
                    // vatCode of the tax nature instead, with discharge flag 1.
                    val selVat = if (dep.tax.rate.compareTo(BigDecimal.ZERO) != 0)
                        StringUtils.leftPad(
                            dep.tax.rate.scaleByPowerOfTen(2).setScale(0, RoundingMode.HALF_UP)
                                .toString(), 4, "0"
                        )
                    else
                        vatCode(dep.tax)
                    val discharge = if (dep.tax.rate.compareTo(BigDecimal.ZERO) == 0) "1" else "0"
                    awaitEndOfResponse(
                        sendCommand(
                            ">>/?V/$" + taxIndex + "/*" + selVat + "/&" + discharge + "/"
                        )
                    )
                    taxMap.add(ReceiptPrinterBase.TaxIndex(dep.tax.rate, taxIndex))
                    taxIndex += 1
                }
            }

            // Departments get printer codes 1, 2, 3 and so on in list order. Each map entry stores
            // that code as the value printItemLine later places after =R. The !! lookup relies on
            // the tax loop having registered every department's rate.
            val depMap = LinkedList<DepartmentPrinterMap>()
            var depIndex = 1
            for (dep in departments) {
                awaitEndOfResponse(
                    sendCommand(
                        ">R" + depIndex + "/?A/$9999/*" + ReceiptPrinterBase.findTaxIndexByRate(
                            taxMap,
                            dep.tax.rate
                        )!!.index + "/(" + dep.descriptionReceipt + ")/&500000/[50/]0/_1/@" + (if (dep.salesType.compareTo(SalesType.GOODS) == 0) "0" else "1")
                    )
                )
                val m = DepartmentPrinterMapImpl()
                m.department = dep
                m.idDepartment = dep.id
                m.value = depIndex.toString()
                depMap.add(m)
                depIndex += 1
            }

            // Fifteen payment types are registered in this order, so each type's printer code is
            // its position here, from 1 for CASH to 15 for VOUCHER_GOODS.
            val defaultPaymentTypes = LinkedList<PaymentType>()
            defaultPaymentTypes.add(PaymentType.CASH)
            defaultPaymentTypes.add(PaymentType.CASHCARD)
            defaultPaymentTypes.add(PaymentType.CREDITCARD)
            defaultPaymentTypes.add(PaymentType.TICKET)
            defaultPaymentTypes.add(PaymentType.BANK_TRANSFER)
            defaultPaymentTypes.add(PaymentType.BANKCHECK)
            defaultPaymentTypes.add(PaymentType.DEFERRED)
            defaultPaymentTypes.add(PaymentType.VOUCHER)
            defaultPaymentTypes.add(PaymentType.FIDELITYCARD)
            defaultPaymentTypes.add(PaymentType.RIBA_30)
            defaultPaymentTypes.add(PaymentType.RIBA_60)
            defaultPaymentTypes.add(PaymentType.PAYPAL)
            defaultPaymentTypes.add(PaymentType.CUSTOM)
            defaultPaymentTypes.add(PaymentType.POSTE_PAY)
            defaultPaymentTypes.add(PaymentType.VOUCHER_GOODS)
            val paymentMap = LinkedList<PaymentPrinterMap>()
            var paymentIndex = 1
            for (paymentType in defaultPaymentTypes) {
                val name = paymentTypeLabel(paymentType)
                val cmd: String?
                // the payment settings depend on the enum position of the payment type
                cmd = when (paymentType.ordinal) {
                    0, 1 -> ">T" + paymentIndex + "/?A/$1/&1/[0/]1/^1/_0/(" + name + ")"
                    2, 3, 9, 10, 8, 11, 13 -> ">T" + paymentIndex + "/?A/$0/&0/[0/]0/^1/_0/(" + name + ")"
                    4 -> ">T" + paymentIndex + "/?A/$0/&0/[1/]1/^1/_1/(" + name + ")"
                    5 -> ">T" + paymentIndex + "/?A/$0/&0/[1/]0/^1/_0/(" + name + ")"
                    7, 15, 6 -> ">T" + paymentIndex + "/?A/$0/&0/[1/]1/^1/_0/(" + name + ")"
                    else -> null
                }
                // Types whose ordinal matches none of the cases send no command, but they still
                // get a map entry and use up an index. This keeps every code equal to the type's
                // position in the list.
                if (cmd != null) {
                    awaitEndOfResponse(sendCommand(cmd))
                }
                paymentMap.add(
                    PaymentPrinterMapImpl()
                        .setPaymentType(paymentType).setValue(paymentIndex.toString())
                )
                paymentIndex += 1
            }
            awaitEndOfResponse(sendCommand("=C5"))

            response.departmentPrinterMaps = depMap
            response.paymentPrinterMaps = paymentMap
        } catch (ignored: Exception) {
        } finally {
            closeSocket()
        }
        return response
    }

    @Throws(PrinterException::class)
    override fun printSourceBill(
        receipt: DocumentReference,
        departmentMap: Map<String, DepartmentPrinterMap>,
        paymentMap: List<PaymentPrinterMap>
    ) {
        if (isRtPrinter) {
            try {
                try {
                    connect()
                } catch (e: IOException) {
                    throw PrinterException(7)
                }
                try {
                    val format = SimpleDateFormat("ddMMyy", Locale.ITALIAN).format(
                        receipt.date
                    )
                    val zNumber = "" + receipt.zNumber
                    val receiptNumber = "" + receipt.number
                    awaitEndOfResponse(
                        sendCommand("=k/&$format/[$zNumber/]$receiptNumber")
                    )
                } catch (e2: IOException) {
                    throw PrinterException(8)
                }
            } finally {
                closeSocket()
            }
        }
    }

    @Throws(IOException::class, PrinterException::class)
    fun printPayment(
        cents: BigDecimal?,
        paymentPrinterMaps: List<PaymentPrinterMap>,
        payment: Payment
    ) {
        if (payment.print == null || payment.print!!) {
            val cmd = if (cents == null) {
                "=T" + paymentPrinterMaps.findMatchingPrinterMap(payment)!!.value
            } else {
                val formattedAmount: String =
                    amountFormat.format(cents).replace(",".toRegex(), "")
                if (isRtPrinter && payment.paymentType.compareTo(PaymentType.TICKET) == 0) String.format(
                    "=T%s/$%s/&%d",
                    paymentPrinterMaps.findMatchingPrinterMap(payment)!!.value,
                    formattedAmount,
                    (if (payment.ticketNumber != null) payment.ticketNumber.toInt() else 1)
                ) else "=T" + paymentPrinterMaps.findMatchingPrinterMap(payment)!!.value + "/$" + formattedAmount
            }
            awaitEndOfResponse(sendCommand(cmd))
        }
    }

    @Throws(PrinterException::class)
    fun readRefundNumber(): Long {
        val buffer = ByteArray(24)
        try {
            sendCommand(COMMAND_READ_REFUND).read(buffer)
            val txt = String(buffer, 10, 4)
            return txt.toLong()
        } catch (e: Exception) {
            throw PrinterException(8)
        }
    }

    @Throws(PrinterException::class)
    override fun printReceiptDetailed(
        companyInfo: CompanyInfo,
        withReceiptNumber: Boolean,
        bill: Bill,
        departmentsMap: Map<String, DepartmentPrinterMap>,
        paymentPrinterMaps: List<PaymentPrinterMap>,
        note: String?,
        options: PrintOptions
    ): PrinterReceiptResponseImpl {
        if (!BillCalculator.isRefundOnly(bill)) {
            throw PrinterException(14)
        }
        log = ""
        // Grouping is turned off so formatted quantities and amounts carry no thousands separators
        // into command fields. The shared formats stay changed after this call.
        quantityFormat.isGroupingUsed = false
        amountFormat.isGroupingUsed = false
        try {
            try {
                connect()
            } catch (e: IOException) {
                throw PrinterException(7)
            }
            try {
                val buffer = ByteArray(24)
                // anything but "00" in bytes 12-13 of the status reply is cleared with "=k" first
                sendCommand(COMMAND_READ_RECEIPT)
                    .read(buffer)
                if (!String(
                        buffer,
                        12,
                        2
                    ).equals("00", ignoreCase = true)
                ) {
                    awaitEndOfResponse(sendCommand("=k"))
                }
                awaitEndOfResponse(sendCommand("=K"))

                awaitEndOfResponse(sendCommand("=C1"))

                for (i in bill.items.indices) {
                    val item: BillItem = bill.items[i]

                    // Items flagged as non-fiscal or priced at zero are left off the receipt
                    // entirely, including their notes.
                    if (!ReceiptPrinter.isNoFiscalPrint(item) && !isZeroPriced(item)) {
                        // The branches are exclusive and checked in order: a plain sale, then a
                        // subtotal marker, then a refund. An item flagged both subtotal and refund
                        // therefore takes the subtotal path.
                        if (!item.subtotal && !item.refund) {
                            val description = ReceiptPrinting.getItemDescription(item)
                            // A department with no mapping throws NullPointerException here rather
                            // than a PrinterException.
                            printItemLine(
                                departmentsMap[item.department.id]!!.value,
                                amountFormat.format(
                                    BillCalculator.getUnitPrice(
                                        item,
                                        BillingUtils.decimalPlaces.toInt()
                                    )
                                ).replace(",".toRegex(), ""),
                                quantityFormat.format(item.quantity),
                                description
                            )
                            // The options amount uses 2 decimals. A positive value prints a +
                            // surcharge, a negative one a - surcharge with the absolute value, and
                            // zero or null prints nothing. Both go through printSurchargeLine,
                            // which scales by 100 before formatting, unlike printDiscountLine.
                            val optionsAmount = BillCalculator.getOptionsAmount(
                                item, 2, true
                            )
                            if (optionsAmount != null) {
                                if (optionsAmount.compareTo(BigDecimal.ZERO) > 0) {
                                    printSurchargeLine(
                                        context.getString(StringResources.printer_receipt_discout_modifier),
                                        "+",
                                        optionsAmount
                                    )
                                } else if (optionsAmount.compareTo(BigDecimal.ZERO) < 0) {
                                    printSurchargeLine(
                                        context.getString(StringResources.printer_receipt_discout_modifier),
                                        "-",
                                        optionsAmount.abs()
                                    )
                                }
                            }
                            printItemPromos(item)
                            // Variation lines are only printed when a fixed or percentage
                            // variation is set. getItemAmountPair supplies the label as first and
                            // the signed amount as second: positive prints a surcharge, negative a
                            // discount line.
                            if (item.variation != null || item.percentageVariation != null) {
                                val amountPair =
                                    BillCalculator.getItemAmountPair(item, bill)
                                val itemVarAmount = amountPair.second as BigDecimal
                                val amount = amountPair.first as String
                                if (itemVarAmount.compareTo(BigDecimal.ZERO) > 0) {
                                    printSurchargeLine(amount, "+", itemVarAmount)
                                } else if (itemVarAmount.compareTo(BigDecimal.ZERO) < 0) {
                                    printDiscountLine(amount, itemVarAmount.abs())
                                }
                            }
                        } else if (item.subtotal) {
                            // =S is sent before the subtotal's own promo and variation lines.
                            awaitEndOfResponse(sendCommand("=S"))
                            printItemPromos(item)
                            val amountPair =
                                BillCalculator.getItemAmountPair(item, bill)
                            val itemVarAmount = amountPair.second as BigDecimal
                            val amount = amountPair.first as String
                            if (itemVarAmount.compareTo(BigDecimal.ZERO) > 0) {
                                printSurchargeLine(amount, "+", itemVarAmount)
                            } else if (itemVarAmount.compareTo(BigDecimal.ZERO) < 0) {
                                printDiscountLine(amount, itemVarAmount.abs())
                            }
                        } else if (item.refund) {
                            // A refund item is preceded by =r and printed like a sale, but gets no
                            // modifier, promo or variation lines.
                            awaitEndOfResponse(sendCommand("=r"))
                            val description = ReceiptPrinting.getItemDescription(item)
                            printItemLine(
                                departmentsMap[item.department.id]!!.value,
                                amountFormat.format(
                                    BillCalculator.getUnitPrice(
                                        item,
                                        BillingUtils.decimalPlaces.toInt()
                                    )
                                ).replace(",".toRegex(), ""),
                                quantityFormat.format(item.quantity),
                                description
                            )
                        }
                        if (item.note != null) {
                            printNote(item.note)
                        }
                    }
                }

                // A valid lottery code takes precedence. Otherwise, a fiscal identifier prints the
                // tax code when it is non-empty, or else the VAT number. Only one of the two
                // commands is ever sent.
                if (ReceiptHelper.hasValidLotteryCode(bill)) {
                    printLotteryCode(bill.lotteryCode)
                } else if (ReceiptHelper.hasFiscalIdentifier(bill)) {
                    var taxData = ""
                    if (bill.taxCode != null && !bill.taxCode.isEmpty()) taxData += bill.taxCode
                    else taxData += bill.vatNumber
                    printTaxCode(taxData)
                }

                // The operator line appears only when withReceiptNumber is true and the bill has a
                // user. The username is padded to 47 before being formatted into the resource
                // string, so printLine may cut the result.
                if (withReceiptNumber) {
                    if (bill.user != null) {
                        printLine(
                            String.format(
                                context.getString(StringResources.operator_name),
                                StringUtils.rightPad(
                                    bill.user.username,
                                    RECEIPT_LINE_LENGTH_BIG_FONT
                                )
                            )
                        )
                    }
                }
                val orderHeader = ReceiptPrinter.getOrderDescription(context, bill)
                if (orderHeader != null) {
                    printLine(StringUtils.rightPad(orderHeader, RECEIPT_LINE_LENGTH_BIG_FONT))
                }

                // Computed once and reused for both the totals block and the TOT display line.
                val totalItems = BillingUtils.getItemsTotal(bill.items)
                printTotalsBlock(totalItems, bill)
                printCampaigns(bill)
                printBillPromos(bill)
                printWrappedText(bill.note)
                // The printer name is the text that follows amounts in the fidelity block and on
                // both display lines.
                val currencySymbol = printerName
                // The block prints when the extra note is non-empty or either prepaid transaction
                // exists. A non-null note is appended after the fidelity text. StringTokenizer
                // skips empty lines, so blank lines never reach printLine.
                if (note != null && note != "" || bill.fidelityPrepayedTransaction != null || bill.nicecardPrepayedTransaction != null) {
                    var fidelityBlock = ReceiptPrinting.buildFidelityBlock(
                        RECEIPT_LINE_LENGTH_BIG_FONT,
                        context,
                        bill,
                        currencySymbol,
                        false
                    )
                    if (note != null) {
                        fidelityBlock += note
                    }
                    val tokenizer = StringTokenizer(fidelityBlock, "\n")
                    while (tokenizer.hasMoreTokens()) {
                        printLine(centerText(tokenizer.nextToken()))
                    }
                }
                // getReceiptPayments(true, printerModel) decides which payments appear, and each
                // one is sent with its own amount.
                val payment: List<Payment> = bill.getReceiptPayments(true, printerModel)
                for (i in payment.indices) {
                    printPayment(
                        payment[i].amount,
                        paymentPrinterMaps,
                        payment[i]
                    )
                }

                printTotalLine("TOT: " + amountFormat.format(totalItems) + " " + currencySymbol)
                printChangeLine(
                    context.getString(StringResources.change).uppercase(
                        Locale.getDefault()
                    ) + ": " + amountFormat.format(
                        bill.change
                    ) + " " + currencySymbol
                )

                val response = PrinterReceiptResponseImpl()
                // The receipt number and counter are read after the last payment, on the same
                // connection. On RT printers the reported Z number is the counter plus one, so
                // counter 41 gives zNumber 42.
                response.receiptNumber = readReceiptNumber()
                if (isRtPrinter) {
                    val counter = readCounter()
                    response.zNumber = counter + 1
                }

                return response
            } catch (e2: PrinterException) {
                // readStatus queries the printer before the original exception is rethrown. Its
                // own failures are caught inside it, so they cannot replace e2.
                readStatus()
                throw e2
            } catch (e3: IOException) {
                throw PrinterException(8)
            }
        } finally {
            closeSocket()
        }
    }

    @Throws(IOException::class, PrinterException::class)
    fun printCampaigns(bill: Bill) {
        var balance: BigDecimal
        if (bill.billCampaign != null && bill.billCampaign.size > 0) {
            for (cmpAssoc in bill.billCampaign) {
                printLine(
                    StringUtils.rightPad(
                        sanitizeText(
                            ReceiptPrinting.toPrinterAscii(cmpAssoc.campaignName)
                                .let {
                                    context.getString(StringResources.applied_campaign).plus(
                                        it
                                    )
                                }
                        ), RECEIPT_LINE_LENGTH_BIG_FONT
                    )
                )
                balance = cmpAssoc.balance
                printLine(
                    StringUtils.rightPad(
                        sanitizeText(
                            context.getString(StringResources.nice_card_balance)
                                .plus(BillingUtils.formatQuantity(balance))
                        ), RECEIPT_LINE_LENGTH_BIG_FONT
                    )
                )
            }
        }
    }

    @Throws(IOException::class, PrinterException::class)
    fun printItemPromos(item: BillItem) {
        if (item.billItemPromo != null && item.billItemPromo.size > 0) {
            val itemPromos = item.billItemPromo
            if (itemPromos != null) {
                Collections.sort(itemPromos, PromoOrderComparator(1))
            }
            for (itemPromo in item.billItemPromo) {
                printDiscountLine(
                    context.getString(StringResources.promo).plus(
                        " ".plus(
                            sanitizeText(
                                itemPromo.appCommunication.appPromo.descriptionReceipt
                            )
                        )
                    ), itemPromo.variation
                )
            }
        }
    }

    @Throws(IOException::class, PrinterException::class)
    fun printBillPromos(bill: Bill) {
        if (bill.billPromoList != null && bill.billPromoList.size > 0) {
            BillingUtils.sortPromos(bill.billPromoList)
            printLine(
                StringUtils.rightPad(
                    context.getString(StringResources.applied_promo),
                    RECEIPT_LINE_LENGTH_BIG_FONT
                )
            )
            for (billPromo in bill.billPromoList) {
                printLine(
                    StringUtils.rightPad(
                        sanitizeText(billPromo.appCommunication.appPromo.descriptionReceipt),
                        RECEIPT_LINE_LENGTH_BIG_FONT
                    )
                )
            }
        }
    }

    @Throws(PrinterException::class)
    override fun printReceipt(
        companyInfo: CompanyInfo,
        creditNote: CreditNote,
        flag: Boolean,
        bill: Bill,
        departmentMap: Map<String, DepartmentPrinterMap>,
        paymentPrinterMaps: List<PaymentPrinterMap>,
        extraNote: String?
    ): PrinterReceiptResponse {
        log = ""
        quantityFormat.isGroupingUsed = false
        amountFormat.isGroupingUsed = false
        try {
            try {
                connect()
            } catch (e: IOException) {
                throw PrinterException(7)
            }
            try {
                for (i in 0 until bill.items.size) {
                    val billItem: BillItem = bill.items.get(i)
                    // The header or =r is sent before every item, not once per document.
                    if (isRtPrinter) printCreditNoteHeader(creditNote) else {
                        awaitEndOfResponse(sendCommand("=r"))
                    }

                    val description: String = ReceiptPrinting.getItemDescription(billItem)!!

                    val amount = amountFormat.format(
                        BillCalculator.getUnitPrice(
                            billItem,
                            BillingUtils.decimalPlaces.toInt()
                        )
                    ).replace(",".toRegex(), "")
                    val quantity = quantityFormat.format(billItem.quantity)

                    printItemLine(
                        departmentMap.get(billItem.department.id)!!.value!!,
                        amount,
                        quantity,
                        description
                    )
                    if (billItem.note != null) {
                        printNote(billItem.note)
                    }
                }
                printLine("")
                printTotalsBlock(BillingUtils.getItemsTotal(bill.items), bill)
                printWrappedText(bill.note)
                // Passing null cents sends =T with the CASH mapping only, with no amount field.
                printPayment(
                    null,
                    paymentPrinterMaps,
                    PaymentImpl().setPaymentType(PaymentType.CASH)
                )

                val response = PrinterReceiptResponseImpl()
                response.receiptNumber = readReceiptNumber()
                if (isRtPrinter) response.zNumber = readCounter() + 1
                if (!isRtPrinter) {
                    creditNote.refundNumber = readRefundNumber()
                }

                return response
            } catch (e2: IOException) {
                throw PrinterException(8)
            }
        } finally {
            closeSocket()
        }
    }

    /**
     * Cuts the text to 47 characters, then prefixes (47 - length) / 2 padding characters;
     * commons-lang3 leftPad treats an empty pad string as a space. Example: a 7-character text
     * gets 20 leading spaces. The right side is not padded.
     */
    fun centerText(text: String): String {
        var text2 = text
        var leftPad: String = ""
        if (text2.length > RECEIPT_LINE_LENGTH_BIG_FONT) {
            text2 = text2.substring(0, RECEIPT_LINE_LENGTH_BIG_FONT)
        }
        leftPad = StringUtils.leftPad("", (RECEIPT_LINE_LENGTH_BIG_FONT - text2.length) / 2, "")
        text2 = leftPad + text2
        return text2
    }

    @Throws(IOException::class, PrinterException::class)
    fun printCreditNoteHeader(creditNote: CreditNote) {
        val pattern = "ddMMyy"
        val dateFormat: DateFormat = SimpleDateFormat(pattern, Locale.ITALIAN)
        val formattedDate: String = dateFormat.format(creditNote.extraDataDate)

        val zNumber = "" + creditNote.receiptZNumber
        val number = "" + creditNote.receiptNumber
        awaitEndOfResponse(sendCommand("=r/&$formattedDate/[$zNumber/]$number"))
    }

    @Throws(IOException::class, PrinterException::class)
    fun printItemLine(
        departmentCode: String,
        itemPrice: String,
        itemQuantity: String,
        itemName: String
    ) {
        var itemName: String? = itemName
        itemName = sanitizeText(itemName)
        if (itemName.length > RECEIPT_MAX_NAME_LENGTH_BIG_FONT) {
            itemName = itemName.substring(0, RECEIPT_MAX_NAME_LENGTH_BIG_FONT)
        }
        val commandBuilder = StringBuilder()
            .append("=R")
            .append(departmentCode)
            .append("/")
            .append("$")
            .append(itemPrice)
            .append("/")
            .append("*")

        commandBuilder
            .append(itemQuantity)
            .append("/(").append(itemName).append(")")
        awaitEndOfResponse(sendCommand(commandBuilder.toString()))
    }

    @Throws(IOException::class, PrinterException::class)
    fun printSurchargeLine(description: String, prefix: String, amount: BigDecimal) {
        var description = description
        description = sanitizeText(description)
        if (description.length > MAX_NOTE_LENGTH) {
            description = description.substring(0, MAX_NOTE_LENGTH)
        }
        val multipliedAmount = amount.multiply(BigDecimal(100))
        val amountString = amountFormat.format(multipliedAmount).replace(".", "")
        val commandBuilder = StringBuilder()
            .append("=V")
            .append(prefix)
            .append("/")
            .append("*")
            .append(amountString)
            .append("/").append("(")
            .append(description).append(")")
        awaitEndOfResponse(sendCommand(commandBuilder.toString()))
    }

    @Throws(IOException::class, PrinterException::class)
    fun printDiscountLine(description: String, amount: BigDecimal) {
        var description = description
        description = sanitizeText(description)
        if (description.length > MAX_NOTE_LENGTH) {
            description = description.substring(0, MAX_NOTE_LENGTH)
        }
        val commandBuilder = StringBuilder()
            .append("=V")
            .append("-")
            .append("/")
            .append("*")
            .append(
                amountFormat.format(amount).replace(".", "").replace(",", "")
            )
            .append("/").append("(")
            .append(description).append(")")
        awaitEndOfResponse(sendCommand(commandBuilder.toString()))
    }

    @Throws(IOException::class, PrinterException::class)
    fun printTotalLine(description: String) {
        var description: String = description
        description = sanitizeText(description)
        if (description.length > DISPLAY_LINE_LENGTH) {
            description = description.substring(0, DISPLAY_LINE_LENGTH)
        }
        val commandBuilder = StringBuilder()
            .append("=").append("D")
            .append("1").append("/")
            .append("(")
            .append(description).append(")")
        awaitEndOfResponse(sendCommand(commandBuilder.toString()))
    }

    @Throws(IOException::class, PrinterException::class)
    fun printChangeLine(description: String) {
        var description: String = description
        description = sanitizeText(description)
        if (description.length > DISPLAY_LINE_LENGTH) {
            description = description.substring(0, DISPLAY_LINE_LENGTH)
        }
        val commandBuilder = StringBuilder()
            .append("=").append("D")
            .append("2").append("/")
            .append("(")
            .append(description).append(")")
        awaitEndOfResponse(sendCommand(commandBuilder.toString()))
    }

    @Throws(IOException::class, PrinterException::class)
    fun printLine(str: String) {
        var line: String = sanitizeText(str)
        // the length check is made on the text before sanitizing
        if (str.length > RECEIPT_LINE_LENGTH_BIG_FONT) {
            line = line.substring(0, RECEIPT_LINE_LENGTH_BIG_FONT)
        }
        val commandBuilder = StringBuilder()
            .append("=\"").append("/")
            .append("?")
            .append("A")
            .append("/")
            .append("(")
            .append(line).append(")")
        awaitEndOfResponse(sendCommand(commandBuilder.toString()))
    }

    @Throws(IOException::class)
    fun connect() {
        val addr = InetSocketAddress(rchConfig.getAddress(), rchConfig.getPort().toInt())
        socket = Socket()
        socket!!.soTimeout = 120000
        socket!!.connect(addr, 15000)
        sequence = 0
    }

    @Throws(PrinterException::class)
    fun printTotalsBlock(amount: BigDecimal, bill: Bill) {
        try {
            for (line in buildCurrencyLines(amount, RECEIPT_MAX_NAME_LENGTH, bill)) {
                printLine(line!!)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun readStatus() {
        var status: PrinterStatus
        try {
            var stringReceived: String? = null
            val inputStreamReader =
                InputStreamReader(BufferedInputStream(sendCommand(COMMAND_READ_STATUS)))
            StringBuilder().apply {
                if (inputStreamReader.read() == 2) {
                    do {
                        val cb = inputStreamReader.read()
                        if (cb == 3) break
                        this.append(cb.toChar())
                    } while (true)
                }
                ReceiptPrinter.validateText(this.toString())
                stringReceived = this.toString()
            }
            val statusString = stringReceived!!.split("i".toRegex())[1]
            val offline = statusString[0] == '1'
            val paperEnd = statusString[1] == '1'
            status = if (statusString[4] == '1') PrinterStatus.OPENED
            else if (paperEnd) PrinterStatus.PAPER_END
            else if (offline) PrinterStatus.OFFLINE
            else PrinterStatus.OK
        } catch (e: Exception) {
            e.printStackTrace()
            status = PrinterStatus.OFFLINE
        }
    }

    /**
     * Can be called repeatedly: a null socket or a failed close is ignored, and socket is always
     * nulled, so the next command needs connect again.
     */
    fun closeSocket() {
        try {
            socket?.close()
        } catch (ignored: IOException) {
        }
        socket = null
    }

    companion object {
        /**
         * These are the ASCII STX and ETX bytes that frame every request in sendCommand;
         * awaitEndOfResponse and the reply parsers scan for the same values 2 and 3.
         */
        private val START_OF_TEXT = (2.toByte())

        private val END_OF_TEXT = (3.toByte())

        /**
         * Prefix length passed to ReceiptPrinter.wrapText for notes.
         */
        private const val NOTE_LINE_PREFIX_LENGTH = 3

        /**
         * Narrower width, used only by writeLine's centering when fontHeight is 6.
         */
        private const val RECEIPT_LINE_LENGTH = 23

        /**
         * Default line width: printLine cuts to it, padding and centering use it, and lineWidth
         * reports it.
         */
        private const val RECEIPT_LINE_LENGTH_BIG_FONT = 47

        /**
         * Reported as maxNameLength and used as the width for buildCurrencyLines.
         */
        private const val RECEIPT_MAX_NAME_LENGTH = 35

        /**
         * printItemLine cuts item names to this length.
         */
        private const val RECEIPT_MAX_NAME_LENGTH_BIG_FONT = 22

        /**
         * Description limit for surcharge and discount lines.
         */
        private const val MAX_NOTE_LENGTH = 36

        /**
         * Limit for the =D1 and =D2 display texts.
         */
        private const val DISPLAY_LINE_LENGTH = 20

        /**
         * Parentheses become square brackets, since command text fields are delimited by ( and ).
         * TOTALE in any case becomes T0TALE with a zero, and then exact-case TOTAL becomes T0TAL.
         * The result goes through toPrinterAscii. Example: Totale (2) becomes T0TALE [2] before
         * conversion. A null input yields an empty string.
         */
        fun sanitizeText(str: String?): String {
            if (str != null) {
                return ReceiptPrinting.toPrinterAscii(
                    (str.replace("\\)".toRegex(), "]").replace(
                        "\\(".toRegex(),
                        "["
                    ).replace("(?i)TOTALE".toRegex(), "T0TALE")
                        .replace("TOTAL", "T0TAL"))
                )!!
            }
            return ""
        }

        @Throws(IOException::class)
        fun awaitEndOfResponse(inputStream: InputStream) {
            while (true) {
                if (inputStream.read() == 3) {
                    return
                }
            }
        }

        /**
         * tax.nature must be a constant name of TaxNature. Any other string
         * makes valueOf throw IllegalArgumentException. Natures not listed map to "4".
         */
        fun vatCode(tax: Tax): String {
            return when (TaxNature.valueOf(tax.nature)) {
                N_1 -> "1"
                N_2, N_2_1, N_2_2 -> "2"
                N_3, N_3_1, N_3_2, N_3_3, N_3_4, N_3_5, N_3_6 -> "3"
                N_5 -> "5"
                N_6, N_6_1, N_6_2, N_6_3, N_6_4, N_6_5, N_6_6, N_6_7, N_6_8, N_6_9, N_7 -> "6"
                else -> "4"
            }
        }

        /**
         * Query payloads start with <</?, so sendCommand returns their stream right after ACK.
         * readCounter, readReceiptNumber, readRefundNumber and readStatus then parse the raw reply
         * themselves.
         */
        private var COMMAND_READ = "<</?7"
        private var COMMAND_READ_RECEIPT = "<</?s"
        private var COMMAND_READ_REFUND = "<</?F/*4"

        private var COMMAND_READ_STATUS = "<</?i/*4"
    }
}
