/*
 * Abstract bill screen that inflates fragment_bill, sets a shared-element enter transition and, on
 * every onResume, connects the shared BillViewModel to the binding. View-model state and
 * billMachine updates set the total texts. Cart emissions are passed back into billMachine on the
 * background scheduler. The cash, cards and QR buttons call the view model off the main thread,
 * and the others button opens the keypad dialog. The receipt procedure state is copied into
 * loadState and enables the layout only while it is IDLE.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.BaseScreenFragment
import com.fenvevo.base.common.extensions.viewBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentBillBinding
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import app.bill.totals.isPaydeskInstalled
import app.payment2.ProcedureState
import androidx.work.impl.model.LambdaDispatcher
import rx.AppSchedulers
import com.jakewharton.rxbinding4.view.clicks
import utils.toVisibility
import java.util.concurrent.atomic.AtomicReference

abstract class BillFragment : BaseScreenFragment() {
    /**
     * Lazy, so findNavController runs only on first use, once the fragment sits in a navigation
     * host.
     */
    val navController: NavController by lazy { findNavController() }

	/**
	 * Scoped to requireActivity(), so fragments of the same activity share one BillViewModel, and
	 * the first read throws if the fragment is not attached.
	 */
	val billViewModel: BillViewModel by lazy { ViewModelProvider(requireActivity())[BillViewModel::class.java] }

    /**
     * Holds the latest receipt procedure state and starts at IDLE; the AtomicReference lets it be
     * written on the emitting thread and read from others.
     */
    val loadState = AtomicReference(ProcedureState.IDLE)

	/**
	 * Bound from the fragment's view, so it is usable only while that view exists.
	 */
	val billBinding: FragmentBillBinding by viewBinding(FragmentBillBinding::bind)

    /**
     * Final, so subclasses cannot drop the shared-element transition.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
		sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(R.transition.bill_to_bill_detail_shared)
    }

	final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		inflater.inflate(R.layout.fragment_bill, container, false)

	override fun onResume() {
        super.onResume()
		disposables.add(billViewModel.observeState().subscribe { state -> billBinding.total.text = state.summary })
		val billMachine = billViewModel.billMachine
		// The subscriber does nothing itself; each cart emission is handed to
		// billMachine.updateCart inside doOnNext on the background scheduler.
		disposables.add(billMachine.cart.hide()
			.observeOn(AppSchedulers.background())
			.doOnNext { cart -> billMachine.updateCart(cart) }
			.observeOn(AppSchedulers.background())
			.subscribe())
		// Updates are produced on the background scheduler and moved to the main thread before the
		// label is set.
		disposables.add(billViewModel.billMachine.updatesFlowable.hide()
			.subscribeOn(AppSchedulers.background())
			.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe { update -> billBinding.totalLabel.text = update.label })
		disposables.add(billBinding.billTotalNext.clicks().subscribe { billViewModel.nextBill() })
		// Clicks are moved to the background scheduler before the payment call, so payWithCash
		// does not run on the main thread; the card and QR buttons below do the same.
		disposables.add(billBinding.paymentCash.clicks().observeOn(AppSchedulers.background()).doOnNext { billViewModel.payWithCash() }.subscribe())
		disposables.add(billBinding.paymentCards.clicks().observeOn(AppSchedulers.background()).doOnNext { billViewModel.payWithCards() }.subscribe())
		disposables.add(billBinding.paymentQr.clicks().observeOn(AppSchedulers.background()).doOnNext { billViewModel.payWithQr() }.subscribe())
		// Both id and preset are null, so the dialog receives only the fixed tag argument.
		disposables.add(billBinding.paymentOthers.clicks().subscribe { navController.navigate(BillFragmentDirections.ToKeypadDialog(null, null)) })
		// doOnNext comes before observeOn, so loadState is set on the emitting thread before the
		// UI update; every state other than IDLE disables the layout.
		disposables.add(billViewModel.receiptProcedureMachine.observeState()
			.doOnNext { state -> loadState.set(state) }
			.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe { state -> billBinding.billConstraintLayout.isEnabled = state == ProcedureState.IDLE })
		// A running or failed receipt shows its procedure dialog; the status follows loadState's
		// subscription above, so the STARTED check reads the state it set.
		disposables.add(billViewModel.receiptProcedureMachine.observeStatus()
			.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe { status -> LambdaDispatcher(this, 4).invoke(status) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context this falls back to true, so the QR button stays visible.
        val isPaydeskInstalled = context?.isPaydeskInstalled() ?: true
        // The QR button and its divider are shown or hidden together.
        billBinding.paymentQr.visibility = toVisibility(isPaydeskInstalled)
        billBinding.paymentsVerticalDivider3.visibility = toVisibility(isPaydeskInstalled)
    }
}
