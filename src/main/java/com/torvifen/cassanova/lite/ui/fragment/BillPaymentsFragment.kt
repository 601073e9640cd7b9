/*
 * Shows the payment screen for the current bill: a list of payment methods, the running total and
 * the change, plus a two-tab pager with keypad and camera titles. onViewCreated sets up the list,
 * starts the bill setup on the io scheduler, and ties the receipt and amount streams to the view's
 * lifecycle. onResume subscribes the total, the methods, the change and the two procedure
 * statuses, and these views rely on the adapter set earlier in onViewCreated. Tapping a method
 * opens the keypad dialog with that method's id and the current total.
 */
package com.torvifen.cassanova.lite.ui.fragment

import app.ui.adapter.HomePagerAdapter
import app.ui.adapter.PaymentMethodAdapter as PaymentMethodsAdapter
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.BaseScreenFragment
import app.ui.HandleAuthErrorContinuation
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.databinding.FragmentPaymentsBinding
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.MainViewModel
import rx.AppSchedulers
import app.callbacks.configure
import app.callbacks2.ColumnFilter
import app.callbacks.debounceClicksLong
import app.payment2.ProcedureState
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvevo.base.common.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.billing.PaymentMethod
import app.billing.paymentId
import java.util.concurrent.atomic.AtomicReference

class BillPaymentsFragment : BaseScreenFragment() {

    /**
     * Each lazy view model calls requireActivity on first use, so none may be read before the
     * fragment is attached.
     */
    private val billPaymentsViewModel by lazy { ViewModelProvider(requireActivity())[BillPaymentsViewModel::class.java] }
    /**
     * The payments, bill and main view models come from the activity, so they are shared with other
     * fragments: the receipt and invoice pages read the payments split here.
     */
    private val billViewModel by lazy { ViewModelProvider(requireActivity())[BillViewModel::class.java] }
    private val mainViewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }
    /**
     * Binds the layout inflated in onCreateView, so it can be used only while a view exists.
     */
    private val b by viewBinding(FragmentPaymentsBinding::bind)
    /** The payments views, for the screen's callbacks. */
    val binding: FragmentPaymentsBinding
        get() = b
    val navController by lazy { findNavController() }
    /**
     * Written on the status stream's thread and read from elsewhere, hence the AtomicReference.
     */
    val state = AtomicReference(ProcedureState.IDLE)
    /** The receipt procedure's state, as [state] is the invoice procedure's. */
    val procedureStatus = AtomicReference(ProcedureState.IDLE)

    companion object {
        const val KEYPAD_DIALOG_TAG = "BILL_PAYMENTS_KEYPAD_DIALOG_TAG"
        const val CAMERA_DIALOG_TAG = "CAMERA_DIALOG_TAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Played when this screen is entered through a shared element.
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(R.transition.payments_shared)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the binding is built from this view.
        return inflater.inflate(R.layout.fragment_payments, container, false)
    }

    override fun onResume() {
        super.onResume()

        // hide() keeps the subject from being cast back and fed; each payments update rewrites the
        // total text on the main thread.
        disposables.add(
            billPaymentsViewModel.paymentsSubject.hide()
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { total -> b.total.text = total.totalDisplay }
        )
        // A long-debounced back tap pops the back stack.
        disposables.add(b.paymentsTotalBack.debounceClicksLong().subscribe { navController.popBackStack() })

        // The cast holds only because onViewCreated set a PaymentMethodsAdapter before onResume;
        // the methods are turned into a list for submitList.
        disposables.add(
            billPaymentsViewModel.paymentMethods()
                .map { methods -> methods.toList() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { methods -> (b.payments.adapter as PaymentMethodsAdapter).submitList(methods) }
        )
        // Shown as a magnitude, so a change of -3.50 and one of 3.50 both read 3.50.
        disposables.add(
            billPaymentsViewModel.change()
                .map { change -> change.abs() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { change -> b.change.text = change.toPlainString() }
        )
        // The invoice procedure's state is kept before the switch to the main thread, so its dialog
        // (HandleAuthErrorContinuation kind 1) opens only for a procedure still running.
        disposables.add(
            billViewModel.invoiceProcedureMachine.observeStatus()
                .doOnNext { status -> state.set(status.status) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { status -> HandleAuthErrorContinuation(this, 1).invoke(status) }
        )
        // The receipt procedure's dialog (androidx.navigation.internal.k kind 5) the same way.
        disposables.add(
            billViewModel.receiptProcedureMachine.observeStatus()
                .doOnNext { status -> procedureStatus.set(status.status) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { status -> androidx.navigation.internal.k(this, 5).invoke(status) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps on a method row go to navigateToPayment.
        b.payments.configure<PaymentMethod> { dataSource = PaymentMethodsAdapter(::navigateToPayment); layoutManager = LinearLayoutManager(context) }

        // The bill is read once on the main thread; setup then runs off it, and its result is
        // dropped.
        val bill: Bill = billViewModel.billMachine.getCurrentBill()
        disposables.add(
            Observable.fromCallable { billPaymentsViewModel.setup(bill) }
                .observeOn(AppSchedulers.io())
                .subscribeOn(AppSchedulers.io())
                .subscribe()
        )

        // Bound to the view's lifecycle, so each view holds a single receipt subscription
        val receipts = mainViewModel.paxPayDeskHelper.results.hide()
            .observeOn(AppSchedulers.io())
            .map { receipt -> billPaymentsViewModel.onReceipt(receipt) }
            .subscribe()
        // Each receipt result is handed to onReceipt on the io scheduler; the subscription ends
        // when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) receipts.dispose() })

        // An amount typed on the keypad dialog goes to the payment method it was opened for. The
        // dialog covers this screen, so this lasts as long as the view, not only while resumed.
        val amounts = mainViewModel.amountEvents.hide()
            .flatMap { event -> ColumnFilter(billPaymentsViewModel, 13).invoke(event) as Observable<*> }
            .subscribe()
        // Disposed on the view's destroy, so a recreated view does not add a second amount
        // subscription.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) amounts.dispose() })

        // The adapter must be set first, because TabLayoutMediator.attach throws when the pager
        // has no adapter.
        b.pager.adapter = HomePagerAdapter(this)

        TabLayoutMediator(b.tabLayout, b.pager) { tab: TabLayout.Tab, position: Int ->
            tab.text = when (position) {
                // Position 0 gets the keypad title, position 1 the camera title, and any later
                // position no text.
                0 -> getString(R.string.TransactionFragment_keypadTitle)
                1 -> getString(R.string.CameraFragment_title)
                else -> null
            }
        }.attach()
    }

    /**
     * The total is passed as text, or null when the subject has not emitted yet or its total is
     * null.
     */
    private fun navigateToPayment(paymentMethod: PaymentMethod) {
        navController.navigate(
            BillFragmentDirections.ToKeypadDialog(
                paymentMethod.paymentId(),
                billPaymentsViewModel.paymentsSubject.value?.total?.toPlainString()
            )
        )
    }
}
