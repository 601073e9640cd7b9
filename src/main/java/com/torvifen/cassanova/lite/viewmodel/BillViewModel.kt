package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import app.procedure.PaxDeviceType
import app.procedure.PaxPayRequest
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputCancelImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDigitImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDotImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputMultiplyImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputPercentageVariationImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputVariationImpl
import payment.PaymentType
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.EventReset
import com.torvifen.cassanova.lite.common.EventSubTotal
import com.torvifen.cassanova.lite.common.InvoiceProcedureMachine
import com.torvifen.cassanova.lite.common.KeypadMachine
import com.torvifen.cassanova.lite.common.ReceiptProcedureMachine
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import com.teamsystem.cassaessential.R
import app.payment2.BillModel
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.y_2
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import app.callbacks.FlowSchedulers

class BillViewModel @Inject constructor(
    val keypadMachine: KeypadMachine,
    val billMachine: BillMachine,
    val receiptProcedureMachine: ReceiptProcedureMachine,
    val invoiceProcedureMachine: InvoiceProcedureMachine
) : DisposableViewModel() {

    init {
        // serialize() guards the handler against concurrent emissions, and the subscription goes
        // into disposables so it ends with this view model. Each keypad event goes to the bill.
        val keypadSubscription = keypadMachine.events.serialize()
            .subscribeOn(FlowSchedulers.io2())
            .concatMap { event -> billMachine.dispatch(event) }
            .subscribe()
        disposables.add(keypadSubscription)

        // Receipt and invoice status are both observed on io2, so their handlers run off the main
        // thread.
        val receiptSubscription = receiptProcedureMachine.observeStatus()
            .subscribeOn(FlowSchedulers.io2())
            .observeOn(FlowSchedulers.io2())
            .concatMap(::onProcedureStatus)
            .subscribe()
        disposables.add(receiptSubscription)

        val invoiceSubscription = invoiceProcedureMachine.observeStatus()
            .subscribeOn(FlowSchedulers.io2())
            .observeOn(FlowSchedulers.io2())
            .concatMap(::onProcedureStatus)
            .subscribe()
        disposables.add(invoiceSubscription)
    }

    /**
     * Each call builds a new stream: work happens on io2 and results are delivered on the main
     * thread for UI updates.
     */
    fun observeState() = billMachine.billState.serialize()
        .map { holder -> holder.controller }
        .subscribeOn(FlowSchedulers.io2())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * A finished receipt or invoice closes the bill, so the screen starts a new, empty one.
     */
    fun onProcedureStatus(status: ProcedureStatusInfo): Observable<Boolean> =
        if (status.status == ProcedureState.FINISHED) billMachine.dispatch(EventReset()).map { true }
        else Observable.just(false)

    /**
     * A fresh InputDigitImpl is built per call, and its digit is set before it is passed to
     * inputFlow.
     */
    fun inputDigit(digit: String) = keypadMachine.inputFlow(InputDigitImpl(0, 0).also { it.digit = digit })

    /** The bill as the items tab sees it: the items that entered it and its total after each change. */
    val cart: BillMachine get() = billMachine

    // The keypad keys of the departments tab: each runs one input through the keypad machine.
    fun onDigit(digit: String) = runInput(InputDigitImpl(0, 0).also { it.digit = digit })

    fun onDecimal() = runInput(InputDotImpl(0, 0))

    fun onTimes() = runInput(InputMultiplyImpl(0, 0))

    /** A discount of the typed amount on the last line (a negative input would make it a surcharge). */
    fun onMinus() = runInput(InputVariationImpl(0, 0).setIsNegative(false))

    /** A discount of the typed percentage on the last line. */
    fun onPercentMinus() = runInput(InputPercentageVariationImpl(0, 0).setIsNegative(false))

    fun onDelete() = runInput(InputCancelImpl(0, 0))

    /** A long press on delete clears the whole entry. */
    fun onClear() = keypadMachine.reset()

    private fun runInput(input: InputImpl) {
        disposables.add(keypadMachine.inputFlow(input).subscribe())
    }

    /**
     * What the bill keys ask the host activity to show: a tab by its menu id, or directions within
     * the tab shown.
     */
    val billRequests: PublishSubject<Any> = PublishSubject.create()

    /** The bill bar's total key opens the bill tab. */
    fun nextBill() = billRequests.onNext(R.id.billNavigation)

    /** The bill's back key returns to the items tab. */
    fun showPreviousTotal() = billRequests.onNext(R.id.itemNavigation)

    /** The bill's next step is its payment, the whole total in cash, as the bill bar's cash key. */
    fun showNextTotal() = payWithCash()

    /** Other payments open the bill's payments screen, where each method takes its amount. */
    fun showOtherPayments() = billRequests.onNext(ActionOnlyNavDirections(R.id.toBillPaymentsFragment))

    /** Closes the rows so far with a subtotal row. */
    fun addSubtotal(): Completable = billMachine.dispatch(EventSubTotal()).ignoreElements()

    /** The bill's model after each change, on the main thread: the detail screen shows its total. */
    val billState: Observable<BillModel> get() = observeState()

    // The bill bar's payment keys: the whole total paid one way, printed by the receipt procedure.
    fun payWithCash() = pay(PaymentType.CASH, null)

    fun payWithCards() = pay(PaymentType.CREDITCARD, null)

    /** QR payments are taken by the PAX pay desk app, which reports the payment itself. */
    fun payWithQr() = pay(null, PaxPayRequest(PaxDeviceType.PAX_PAY_DESK))

    /**
     * The bill is paid in full one way (y_2 kind 13 sets its payment, amount and change); the procedure checks the bill
     * itself (an empty one gets its message). A receipt procedure already running takes no second one.
     */
    private fun pay(type: PaymentType?, paxPayRequest: PaxPayRequest?) {
        if (receiptProcedureMachine.statusSubject.value?.status == ProcedureState.STARTED) return
        val bill = billMachine.getCurrentBill()
        // QR goes with no payment (the pay desk reports it); y_2 leaves the payments of no type as they are.
        if (type == null) bill.payments = mutableListOf()
        y_2(type, 13).invoke(bill)
        disposables.add(receiptProcedureMachine.startProcedure(bill, paxPayRequest).subscribe())
    }

    /** How far the running procedure has got (the steps it has reached), as its dialog reports it. */
    val procedureProgress: BehaviorSubject<Int> = BehaviorSubject.create()

    fun setProcedureProgress(progress: Int) = procedureProgress.onNext(progress)

    /** The receipts that payment terminals handed over while a procedure ran, in their order. */
    val terminalReceipts: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun addTerminalReceipt(receipt: String) {
        terminalReceipts.add(receipt)
    }

    /**
     * The procedure machines hold their own disposables, separate from this view model's, so they
     * are disposed here before the base cleanup.
     */
    override fun onCleared() {
        invoiceProcedureMachine.disposables.dispose()
        receiptProcedureMachine.disposables.dispose()
        super.onCleared()
    }

}
