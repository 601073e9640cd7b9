/*
 * Shows the state of a procedure step in a form row and wires its buttons to drive that step.
 * Retry resumes the step's state machine, close moves the step on or saves a receipt, and later
 * gives up through onCancel. accept picks the layout by the type of model.connector, and each
 * branch sets the visibility of the controls it uses, because a reused holder keeps whatever the
 * previous model left. For print steps, close actions come through an Rx stream that also takes
 * events from signal, and the subscription is kept in closeSubscription so the next bind can drop
 * it.
 */
package app.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import app.bill.steps.ReceiptPrintStep
import app.bill.steps.SendPdfStep
import app.callbacks.MiscHelpers
import app.callbacks.debounceClicksLong
import app.lite.print.CreditNotePrintStep
import app.payment2.PrinterSettings
import app.printing2.ReceiptPrinter
import app.procedure.PaxPayDeskStep
import app.procedure.AlroVioStep
import app.procedure.PaymentProcedure
import app.procedure.print.PrintStep
import app.ui.binding.LoginFormBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.teamsystem.cassaessential.R

/**
 * Shows a procedure step that needs attention and the actions available for it.
 */
class PaymentViewHolder(val binding: LoginFormBinding, @JvmField val onCancel: () -> Unit) : BindingViewHolder<PrinterSettings>(binding) {
    /**
     * Extra source of close events: in the print-step branches its emissions are merged with
     * close-button clicks and trigger the same save or dispatch. With any other step bound, no
     * subscription made by accept listens to it.
     */
    val signal = PublishSubject.create<Any>()
    /**
     * Holds the print-step close subscription; it is replaced on each bind and stays null for
     * steps that do not use it.
     */
    private var closeSubscription: Disposable? = null

    /**
     * Listeners are attached once per holder here rather than in accept, so rebinding does not
     * stack duplicate watchers.
     */
    init {

        val inputView = binding.inputField
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Typing clears the error shown under the field, so a stale validation message
                // goes away once the user edits.
                binding.inputLayout.error = null
            }
        })
        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.secondInputLayout.error = null
            }
        })

        inputView.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    override fun accept(position: Int, model: PrinterSettings) {
        val errorText = binding.errorText
        val inputField = binding.inputLayout
        val secondInputField = binding.secondInputLayout
        val closeButton = binding.cancelButton
        val titleText = binding.titleText
        val actionButton = binding.submitButton
        val laterButton = binding.confirmButton

        // Dropped first so that a reused holder stops acting on the step of the model it showed
        // before.
        closeSubscription?.dispose()
        closeSubscription = null
        // The message area starts with the model's address; some later-button handlers overwrite
        // it.
        errorText.text = model.address
        binding.messageText.text = model.model

        // Branches are tested in order, so a connector matching several types takes the first one.
        // A null connector matches none and falls to else.
        when (val connector = model.connector) {
            is PrintStep -> {
                titleText.visibility = View.VISIBLE
                titleText.setText(R.string.invoice_print_error)
                closeButton.visibility = View.VISIBLE
                // Clicks and signal emissions share one stream, so the close button and signal
                // lead to the same dispatch.
                val closeWithoutReceiptSave = Observable.merge(closeButton.debounceClicksLong(), signal)

                // throttleFirst passes only the first event in each 500 ms window. Taps at 0 and
                // 300 ms dispatch once, and a third tap at 600 ms dispatches again.
                closeSubscription = closeWithoutReceiptSave.throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe({
                    connector.dispatchNext(null)
                }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)

                secondInputField.visibility = View.GONE
                inputField.visibility = View.GONE
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener {
                    // The failed step is started again.
                    connector.stateMachine.resume()
                }
                laterButton.visibility = View.VISIBLE
                // Later updates the message, shows a toast and hands control back through onCancel
                // without touching the step.
                laterButton.setOnClickListener {
                    errorText.setText(R.string.receipt_print_late)
                    Toast.makeText(errorText.context, R.string.receipt_print_late_info, Toast.LENGTH_LONG)
                        .show()

                    onCancel()
                }
            }
            is ReceiptPrintStep, is CreditNotePrintStep -> {
                titleText.visibility = View.VISIBLE
                titleText.setText(R.string.receipt_print_error)
                val printer = model.protocol
                // A null protocol counts as not RT; any non-null protocol must be a ReceiptPrinter
                // or the cast throws.
                val isRtPrinter = if (printer != null) (printer as ReceiptPrinter).isRtPrinter else false
                secondInputField.visibility = MiscHelpers.flagToBitOffset(isRtPrinter)
                inputField.visibility = View.VISIBLE
                closeButton.visibility = View.VISIBLE
                val closeWithoutReceiptSave =
                    Observable.merge(closeButton.debounceClicksLong(), signal)

                // Continue (or Done on the receipt number) saves the typed receipt and Z numbers on the step;
                // the Z number is required only from an RT printer, where its field shows.
                closeSubscription = closeWithoutReceiptSave.throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                    ReceiptSaveConsumer(isRtPrinter, this, model),
                    io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener {
                    connector.stateMachine.resume()
                }
                laterButton.visibility = View.VISIBLE
                laterButton.setOnClickListener {
                    errorText.setText(R.string.receipt_print_later)
                    Toast.makeText(errorText.context, R.string.receipt_print_later_info, Toast.LENGTH_LONG)
                        .show()

                    onCancel()
                }
            }
            is AlroVioStep -> {
                titleText.visibility = View.VISIBLE
                titleText.setText(R.string.receipt_payment_error)
                secondInputField.visibility = View.GONE
                inputField.visibility = View.GONE
                closeButton.visibility = View.VISIBLE
                // Uses a plain click listener, so unlike the print branches it is neither
                // throttled nor fed by signal.
                closeButton.setOnClickListener {
                    // The procedure is marked aborted before it ends, so its listeners are told it
                    // was cancelled.
                    connector.stateMachine.aborted = true
                    connector.dispatchNext(null)
                }
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener {
                    // The payment step is started again.
                    connector.stateMachine.resume()
                }
                laterButton.visibility = View.VISIBLE
                laterButton.setOnClickListener {
                    errorText.setText(R.string.receipt_later)
                    Toast.makeText(errorText.context, R.string.receipt_save_show_info, Toast.LENGTH_LONG)
                        .show()
                    onCancel()
                }
            }
            is PaxPayDeskStep -> {
                // Only retry and later are offered; the title, both inputs and close are hidden.
                titleText.visibility = View.GONE
                secondInputField.visibility = View.GONE
                inputField.visibility = View.GONE
                closeButton.visibility = View.GONE
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener {
                    connector.stateMachine.resume()
                }
                laterButton.visibility = View.VISIBLE
                laterButton.setOnClickListener {
                    errorText.setText(R.string.receipt_later)
                    Toast.makeText(errorText.context, R.string.receipt_save_show_info, Toast.LENGTH_LONG)
                        .show()
                    onCancel()
                }
            }
            is PaymentProcedure -> {
                titleText.visibility = View.GONE
                secondInputField.visibility = View.GONE
                inputField.visibility = View.GONE
                closeButton.visibility = View.GONE
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener {
                    // Aborts the printer's open document when the step has a receipt printer.
                    // Otherwise the click does nothing.
                    (model.protocol as? ReceiptPrinter)?.abortDocument()
                }
                laterButton.visibility = View.VISIBLE
                // Later sets the done message and closes through onCancel, leaving the printer
                // alone.
                laterButton.setOnClickListener {
                    errorText.setText(R.string.procedure_done)
                    onCancel()
                }
            }
            is SendPdfStep -> {
                // The title text is set before it is shown. Close dispatches onward as in the
                // print step, but without throttling or signal.
                titleText.setText(R.string.procedure_send_pdf_continue)
                titleText.visibility = View.VISIBLE
                secondInputField.visibility = View.GONE
                inputField.visibility = View.GONE
                closeButton.visibility = View.VISIBLE
                closeButton.setOnClickListener {
                    connector.dispatchNext(null)
                }
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener {
                    connector.stateMachine.resume()
                }
                laterButton.visibility = View.VISIBLE
                laterButton.setOnClickListener {
                    errorText.setText(R.string.procedure_done)
                    onCancel()
                }
            }

            else -> {
                titleText.visibility = View.GONE
                secondInputField.visibility = View.GONE
                inputField.visibility = View.GONE
                closeButton.visibility = View.GONE
                actionButton.visibility = View.GONE
                laterButton.visibility = View.VISIBLE
                // Any other connector, or none, offers only the later button, which
                // HolderClickListener handles.
                laterButton.setOnClickListener(HolderClickListener(this))
            }
        }
    }
}
