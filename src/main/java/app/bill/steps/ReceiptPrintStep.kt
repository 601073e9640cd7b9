/*
 * Prints the fiscal receipt for the state machine's bill, then either records an e-receipt prompt
 * or moves on to SendPdfStep. reset starts the step, adds a fidelity subtotal line and registers
 * with StepNavigator; execute sets askEReceipt and calls printReceipt; onStepResult passes its
 * result to handleResult, which removes an unsaved subtotal line and saves prompt state,
 * dispatches the next step or dispatches the error. After a successful print, printReceipt may
 * print a double copy, stores the receipt URL, saves the receipt, attaches a copy of it to the
 * bill and prints gift receipts. receiptUrl and printOptions are the state that getNext hands on
 * to SendPdfStep.
 */
package app.bill.steps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.bill.totals.BillCalculator
import app.bill.totals.BillingUtils
import app.procedure.BaseProcedure
import app.procedure.BaseStep
import app.procedure.CameraOrErrorRunnable
import app.procedure.StepProcedure
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import model.PrinterModel
import app.printing2.PrintOptions
import app.printing2.PrinterException
import app.printing2.ReceiptPrinter
import app.printing2.ReceiptPrinting
import app.procedure.StepCallback
import app.procedure.StepNavigator
import app.res.StringIds
import app.support.BillUtils
import delivery.isAnonymous
import payment.PaymentType
import billing.BillType
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.documents.entity.DocumentSettings
import com.torvifen.cassanova.bl.receipt.entity.Receipt
import com.torvifen.cassanova.storage.StorageHandle
import app.exceptions.StorageException

class ReceiptPrintStep(procedure: BaseProcedure, context: Context, stepId: Int) :
    StepProcedure(procedure, context, stepId), StepCallback
{
    @JvmField var receiptUrl: String? = null
    @JvmField var askEReceipt = false
    @JvmField var printOptions : PrintOptions? = null

    override fun onStepResult(result: Any?)
    {
        handleResult(result as StepError?)
    }

    override fun execute(): Any?
    {
        // True only when printerHandler is non-null and reports online; a null handler gives
        // false.
        askEReceipt = stateMachine.printerHandler?.isOnline == true
        return printReceipt()
    }

    override fun reset() {
        super.reset()
        start()

        // Throws if printerHandler is null, so reset needs a printer handler to be set.
        val printerModel = stateMachine.printerHandler!!.printerModel
        BillCalculator.addFidelitySubtotal(bill, printerModel)

        // Register with the step navigator
        StepNavigator.execute(this)
    }

    override fun getStepName(): String {
        return context.getString(StringIds.procedure_step_print)
    }

    override fun getNext(): BaseStep {
        // receiptUrl is set by printReceipt only for CUSTOM_RT_10_SERIAL printers, so for other
        // models SendPdfStep receives whatever value it already held, null by default.
        return SendPdfStep(baseProcedure = stateMachine, context = context, pdfUrl = receiptUrl, deliveryOptions = printOptions)
    }

    fun printReceipt() : StepErrorImpl? {
        // With an online printer nothing is printed here: the method returns null at once and
        // handleResult takes the e-receipt branch.
        if (askEReceipt)
        {
            return null // The e-receipt choice is requested in handleResult
        }

        val bill = this.bill
        val printer = stateMachine.printerHandler
        val session = stateMachine.printerSetting

        var errorResult: StepErrorImpl? = null
        val args = Bundle()

        try
        {
            // A null printer handler or printer setting throws NullPointerException, which the
            // PrinterException catch below does not handle.
            val receiptPrinted = ReceiptPrinting.printReceipt(bill, printer!!, session!!, printOptions)
            args.putParcelable("com.torvifen.cassanova:print_result", receiptPrinted)
        }
        catch (e: PrinterException)
        {
            // The error code is always stored; the details are added only when the message is
            // non-null and non-empty.
            args.putInt("com.torvifen.cassanova:print_result_exception_code", e.errorCode)
            if (e.errorMessage!= null && e.errorMessage!!.isNotEmpty()){
                args.putString("com.torvifen.cassanova:print_result_exception_error_details", e.errorMessage)
            }

        }

        // The follow-up work below runs only when handlePrintResult returns null for these
        // arguments.
        errorResult = handlePrintResult(args)
        if (errorResult == null)
        {
            val doubleCopy = StorageHandle.getInstance().getReceiptDocumentSettings()
            // Print receipt twins
            if(!bill.payments.isNullOrEmpty() && bill.payments!!.count() == 1 && bill.payments!!.first().paymentType == PaymentType.DEFERRED && doubleCopy.doubleCopy != null && doubleCopy.doubleCopy!!) {
                var tallonErrorResult : StepErrorImpl? = null
                val hackBillPrint = Bundle()
                hackBillPrint.putParcelable("com.torvifen.cassanova:bill", bill)
                // This args shadows the outer one only inside this block; the receipt read further
                // down still comes from the outer Bundle.
                val args = Bundle()
                try {
                    val currentBill: Bill? = hackBillPrint.getParcelable(
                        "com.torvifen.cassanova:bill"
                    )
                    val printerSettings: DocumentSettings =
                        StorageHandle.getInstance()
                            .getReceiptDocumentSettings()

                    // A missing printer id goes through the same catch as a driver failure and
                    // yields the double-copy error message.
                    if(printerSettings.idPrinter == null){
                        throw PrinterException(4)
                    }

                    val driver = ReceiptPrinting.getPrinterDriver(
                        context,
                        printerSettings.idPrinter
                    )

                    driver.printBill(currentBill!!)


                    args.putBoolean(
                        "com.torvifen.cassanova:tallon",
                        true
                    )
                } catch (e: PrinterException) {
                    args.putInt("com.torvifen.cassanova:exception_code", e.errorCode)
                }

                // Any PrinterException gives the same fixed message, whatever its error code.
                tallonErrorResult = if (args.containsKey("com.torvifen.cassanova:exception_code"))
                {
                    StepErrorImpl().apply {
                        message = context.getString(StringIds.info_dialog_msg_print_double_copy_error)
                    }
                }
                else
                {
                    null
                }

                if (tallonErrorResult != null)
                {
                    // The double-copy error is only posted to the main looper; errorResult stays
                    // null and the receipt handling below still runs.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(CameraOrErrorRunnable(
                        0, this, tallonErrorResult))
                }
            }




            // Present only when the first printReceipt call succeeded, since a PrinterException
            // stored only the error keys.
            val receiptPrinted = args.getParcelable<Receipt>("com.torvifen.cassanova:print_result")
            if (receiptPrinted != null)
            {
                // Per gli scontrini anonimi salva l'URL dello scontrino
                if (printOptions != null && isAnonymous(printOptions!!.deliveryType))
                {
                    // SendPdfStep can later overwrite this note with the signature result for
                    // anonymous deliveries.
                    stateMachine.receiptNote = receiptPrinted.receiptUrl
                }

                val printerModel = stateMachine.printerHandler?.printerModel

                // Only this model gets receiptUrl; SendPdfStep.reset checks the same model and a
                // non-null URL before sending anything.
                when (printerModel) {
                    PrinterModel.CUSTOM_RT_10_SERIAL -> {
                        receiptUrl = receiptPrinted.receiptUrl
                    }
                    else ->  {}
                }

                try {
                    // The e-mail is copied onto the receipt's bill before saving, so it is stored
                    // with the bill.
                    printOptions?.let { receiptPrinted.bill.email = it.email }
                    // A StorageException here skips the bill.receipt assignment and the gift
                    // receipts and goes to reportFailure, while errorResult stays null.
                    saveReceipt(receiptPrinted)

                    // Attacca i dati dello scontrino al bill, senza la sua copia del bill
                    bill.receipt = BillUtils.copyParcelable(receiptPrinted.setBill(null)) as Receipt?

                    // Stampa gli scontrini omaggio se necessari
                    if (bill.giftReceiptNumber != null && bill.giftReceiptNumber!!.toInt() > 0)
                    {
                        // One invoice is printed for each gift receipt; with giftReceiptNumber 2
                        // the loop prints twice, and the first PrinterException stops any copies
                        // that remain.
                        try
                        {
                            for (i in 0 until bill.giftReceiptNumber!!)
                            {
                                // A fresh preparation is made for each copy, and its first element
                                // is cast to ReceiptPrinter.
                                val preparation = ReceiptPrinting.prepareReceiptPrint(context, bill)
                                val printer = preparation.first as ReceiptPrinter
                                printer.printInvoice(bill)
                            }
                        } catch (e: PrinterException) {
                            e.printStackTrace()
                            val receiptErrorResult = StepErrorImpl()
                            // Unlike the double-copy error, this message depends on the printer
                            // error code.
                            receiptErrorResult.message = BillingUtils.getPrinterErrorMessage(e.errorCode, context)

                            val handler = Handler(Looper.getMainLooper())
                            handler.post(CameraOrErrorRunnable(
                                0, this, receiptErrorResult))
                        }
                    }


                }
                catch (e: StorageException)
                {
                    reportFailure(e)
                }

            }
        }

        // Null both on success and when askEReceipt skipped printing; otherwise it is the error
        // returned by handlePrintResult.
        return errorResult
    }

    fun handleResult(result: StepError?) {
        val bill = this.bill

        // Rimuovi la riga di subtotale non salvata
        for (item in bill.items)
        {
            // Only the first item that is a subtotal and has save set to false is removed;
            // breaking right after remove stops iteration over a list that was just changed.
            if (item.subtotal != null && item.subtotal!! && item.save != null && !item.save!!)
            {
                bill.items.remove(item)
                break
            }
        }

        if (result == null)
        {
            // When the e-receipt choice is pending, the state is saved with the flag and the
            // customer's e-mail and name where present, and no next step is dispatched.
            if (askEReceipt)
            {
               val args = Bundle()
                args.putBoolean("ReceiptPrintStep:ARG_ASK_E_RECEIPT", true)

                if (bill.customer != null && bill.customer!!.email != null)
                args.putString("ReceiptPrintStep:ARG_CUSTOMER_EMAIL", bill.customer!!.email)
                if (bill.customer != null && bill.customer!!.name != null)
                args.putString("ReceiptPrintStep:ARG_CUSTOMER_DETAILS", bill.customer!!.name)
                stateMachine.saveState(args)
            }
            else
            {
                dispatchNext(getNext())
            }
        }
        else
        {
            dispatchError(result)
        }
    }



    // The bill type becomes RECEIPT_FOR_DEFERRED_INVOICE if any payment is DEFERRED, for example
    // cash plus deferred, and stays RECEIPT otherwise, including when payments is null.
    @Throws(StorageException::class)
    fun saveReceipt(receipt: Receipt) {
        val storageHandle = StorageHandle.getInstance()
        var billType = BillType.RECEIPT


        if (receipt.bill.payments != null)
        {
            for (payment in receipt.bill.payments!!)
            {
                if (payment.paymentType != null && payment.paymentType!!.compareTo(PaymentType.DEFERRED) == 0)
                {
                    billType = BillType.RECEIPT_FOR_DEFERRED_INVOICE
                    break
                }
            }
        }

        // The bill is saved with its type set, together with the receipt, and the last two
        // arguments are null.
        storageHandle.saveBill(receipt.bill.setBillType(billType), receipt, null, null)
    }


}
