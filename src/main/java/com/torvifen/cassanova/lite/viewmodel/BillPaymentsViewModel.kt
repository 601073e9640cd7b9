package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.DisposableViewModel
import app.billing.PaymentsUiState
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable
import app.billing.PaymentMethod
import app.billing.PaymentSplitTask
import app.billing.reloadPayments
import app.payment2.ValueHolder
import app.procedure.PaxPayDeskStep
import com.torvifen.cassanova.bl.bill.entity.Bill
import app.billing.ViewModelCallable2
import payment.PaymentType
import java.math.BigDecimal

class BillPaymentsViewModel @Inject constructor(
    val application: Application,
    val currencyManager: CurrencyManager,
    val storageHandle: StorageHandle,
) : DisposableViewModel() {

    /**
     * Unlike BehaviorSubject.createDefault, no initial PaymentsUiState is given here.
     */
    val paymentsSubject = BehaviorSubject.create<PaymentsUiState>()

    /** The bill to pay: its total and the payment methods offered, the default one prefilled. */
    fun setup(bill: Bill) = reloadPayments(bill)

    /** The payment methods as the screen lists them. */
    fun paymentMethods(): Observable<List<PaymentMethod>> = paymentsSubject.hide().map { it.paymentMethods }

    /** The change due to the customer. */
    fun change(): Observable<BigDecimal> = paymentsSubject.hide().map { it.change }

    /** A method's amount as typed by the user; the other methods are split around it. */
    fun setAmount(paymentId: String, amount: BigDecimal) = PaymentSplitTask(this, paymentId, amount).call()

    /**
     * The pay desk's answer: what it took is set on the pay desk's method (OTHER); a failure
     * leaves the split as it is.
     */
    fun onReceipt(receipt: ValueHolder<PaxPayDeskStep.TransactionResult>) {
        val result = receipt.value as? PaxPayDeskStep.TransactionResult.SuccessResult ?: return
        setAmount(PaymentType.OTHER.toString(), result.amount)
    }

    /**
     * The bill with the payments split on the screen (the methods with an amount, the change on
     * the cash payment), for the receipt or invoice that is issued for it.
     */
    fun loadBillPaymentInvoice(): Observable<Bill> = Observable.fromCallable(ViewModelCallable2(this, 0))
        .map { result -> (result as? BillResult.Success)?.bill ?: throw IllegalStateException("No bill to pay") }
}
