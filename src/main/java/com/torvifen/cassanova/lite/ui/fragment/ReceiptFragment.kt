package com.torvifen.cassanova.lite.ui.fragment

import util.holder.DateFormats
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callbacks.FlowSchedulers
import app.callbacks.safeClicks
import app.callbacks.mergeSync
import com.jakewharton.rxbinding3.view.clicks
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel
import app.ui.BaseDocumentFragment
import app.ui.ReceiptFragmentArgs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import app.bill.totals.BillingUtils

class ReceiptFragment : BaseDocumentFragment() {

    val args by navArgs<ReceiptFragmentArgs>()

    // Shared with the other screens of the receipt navigation graph
    val viewModel: ReceiptViewModel by hiltNavGraphViewModels(R.id.receiptNavigation)

    val navController by lazy { findNavController() }

    override fun onResume() {
        super.onResume()
        // Hidden until canSend finishes on the io thread, so the button never shows for a bill
        // that cannot be sent.
        binding.sendButton.visibility = View.GONE
        val bill = args.bill
        disposable.add(
            Observable.fromCallable { viewModel.canSend(bill) }
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.sendButton.isVisible = it }
        )
        // Clicks only push the bill into the shared events subject. The pipeline below does the
        // actual send.
        disposable.add(binding.sendButton.safeClicks().subscribe { viewModel.events.onNext(args.bill) })
        // fromCallable defers reading args.bill until each print click is handled.
        val print = Observable.fromCallable { args.bill }
            .flatMap { viewModel.print(it) }
        disposable.add(
            mergeSync(binding.printButton.clicks(), print, ::onStartLoading, ::onStopLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { navController.popBackStack() }
        )
        disposable.add(
            binding.closeButton.safeClicks()
                .subscribe { navController.popBackStack(R.id.receiptNavigation, true) }
        )
        // The observeOn switches are ordered on purpose. Loading starts on the main thread because
        // it touches views, send runs on io, and loading stops back on main.
        disposable.add(
            viewModel.events.hide()
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onStartLoading() }
                .observeOn(FlowSchedulers.io())
                .flatMap { viewModel.send(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onStopLoading() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays visible until loadReceipt completes on the io thread.
        binding.loadingView.visibility = View.VISIBLE
        val bill = args.bill
        disposable.add(
            Observable.fromCallable { viewModel.loadReceipt(bill) }
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.loadingView.isVisible = false }
        )
        binding.titleText.text = getString(R.string.printer_receipt_name, BillingUtils.formatReceiptNumber(args.bill.receipt))
        val date: Date = args.bill.date
        binding.dateText.text = DateFormats.format(date, context)
    }

    override fun onStartLoading() {
        super.onStartLoading()
        // Disabled while a print or send runs, so a second print cannot start until onStopLoading.
        binding.printButton.isEnabled = false
    }

    override fun onStopLoading() {
        super.onStopLoading()
        binding.printButton.isEnabled = true
    }
}
