package com.torvifen.cassanova.lite.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payment.PaymentType
import java.math.BigDecimal

/**
 * Paying a bill in cash on the payments screen's model, as MainActivity's view model factory
 * builds it: cash is offered with the bill's total, more cash gives change, and the bill is
 * handed on with the cash payment.
 */
@RunWith(RobolectricTestRunner::class)
class BillPaymentsCashTest {

    // The screen's background work runs in the test's thread, so its results are there when asserted.
    @Before
    fun runIoInline() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun cashPaysTheTotalAndGivesChange() {
        val activity: FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[BillPaymentsViewModel::class.java]
        val bill = BillImpl().setId("bill-1")
        val item: BillItem = BillItemImpl().setId("item-1").setRowNumber(1).setQuantity(BigDecimal.ONE)
            .setPrice(BigDecimal("10.00")).setSubtotal(false)
        bill.setItems(mutableListOf(item))

        viewModel.setup(bill)
        val offered = viewModel.paymentsSubject.value!!
        assertEquals(0, BigDecimal("10.00").compareTo(offered.total))
        val cash = offered.paymentMethods.first { it.type == PaymentType.CASH }
        assertEquals(0, BigDecimal("10.00").compareTo(cash.amount))

        viewModel.setAmount(PaymentType.CASH.toString(), BigDecimal("20.00"))
        assertEquals(0, BigDecimal("10.00").compareTo(viewModel.paymentsSubject.value!!.change))

        val paid = viewModel.loadBillPaymentInvoice().blockingFirst()
        assertEquals(1, paid.payments.size)
        assertEquals(PaymentType.CASH, paid.payments[0].paymentType)
        assertEquals(0, BigDecimal("20.00").compareTo(paid.payments[0].amount))
    }
}
