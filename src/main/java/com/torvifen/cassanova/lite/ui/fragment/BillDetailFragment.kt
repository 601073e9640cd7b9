/*
 * Shows the current bill's detail, with the total, its rows and navigation between totals, backed
 * by the activity-scoped BillViewModel. Every resume subscribes the buttons and billState again.
 * Each billState is rendered through ViewCallback. The row list is configured once the view
 * exists, and swiping a row away dispatches a removal event to the model's billMachine.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FlowSchedulers
import app.callbacks.RecyclerPagingState
import app.callbacks.SwipeDeleteCallback
import app.compose.ViewCallback
import com.jakewharton.rxbinding4.view.clicks
import com.fenvevo.base.common.extensions.viewBinding
import app.ui.adapter.BillItemAdapterDelegate
import app.payment2.BillItemModel
import app.ui.BaseScreenFragment
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.EventRemoveItems
import com.torvifen.cassanova.lite.databinding.FragmentBillDetailBinding
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class BillDetailFragment : BaseScreenFragment() {

    /**
     * Activity scope makes this the same bill model used by other screens in the activity.
     */
    private val billViewModel by lazy { ViewModelProvider(requireActivity())[BillViewModel::class.java] }
    val adapter by lazy { BillItemAdapterDelegate() }

    private val b by viewBinding(FragmentBillDetailBinding::bind)
    /** The bill's views, for the screen's callbacks. */
    val binding: FragmentBillDetailBinding
        get() = b

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the shared-element transition from the bill screen is in place before
        // this fragment enters.
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.bill_to_bill_detail_shared)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bill_detail, container, false)
    }

    override fun onResume() {
        super.onResume()
        disposables.add(
            b.totalBack.clicks().subscribe { billViewModel.showPreviousTotal() }
        )
        // addSubtotal is a Completable run on IO for each tap. flatMapCompletable lets several
        // runs overlap if taps come quickly.
        disposables.add(
            b.subTotal.clicks().observeOn(FlowSchedulers.io())
                .flatMapCompletable { billViewModel.addSubtotal() }
                .observeOn(AndroidSchedulers.mainThread()).subscribe()
        )
        disposables.add(
            b.totalNext.clicks().subscribe { billViewModel.showNextTotal() }
        )
        disposables.add(
            b.otherPayments.clicks().subscribe { billViewModel.showOtherPayments() }
        )
        // The bill's total and rows, again on every resume: pausing drops the subscriptions.
        disposables.add(
            billViewModel.billState.subscribe { billState -> ViewCallback(this, 3).invoke(billState) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val billItems = b.billItems
        // The config holds the adapter, the layout manager and an optional scroll listener, and
        // each is applied only when non-null. No scroll listener is set here, so one is added only
        // if the config already holds it.
        val config = RecyclerPagingState<BillItemModel>()
        config.dataSource = BillItemAdapterDelegate()
        config.layoutManager = LinearLayoutManager(context)
        config.dataSource?.let { billItems.adapter = it }
        config.layoutManager?.let { billItems.layoutManager = it }
        config.scrollListener?.let { billItems.addOnScrollListener(it) }

        // A swiped row reports its position to onBillItemSwiped.
        ItemTouchHelper(SwipeDeleteCallback(this::onBillItemSwiped, requireContext())).attachToRecyclerView(b.billItems)
    }

    /**
     * Removes the single swiped position as a one-element list. The returned stream is subscribed
     * only for its effect.
     */
    private fun onBillItemSwiped(position: Int) {
        disposables.add(
            billViewModel.billMachine.dispatch(EventRemoveItems(listOf(position))).subscribe()
        )
    }
}
