package com.torvifen.cassanova.lite.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.teamsystem.cassaessential.R
import app.callbacks2.ReceiptProcedureDialogHiltBase

class ReceiptProcedureDialog: ReceiptProcedureDialogHiltBase(){

    /**
     * The acknowledge result is added to disposables so it stays tied to this dialog rather than
     * left unreferenced. The finished procedure is let go as a cancel lets it go (its status
     * stream), whose CANCELED status closes this dialog.
     */
    override fun onProcedureCompleted() {
        val disposable = billViewModel.receiptProcedureMachine.createStatusStream().subscribe()
        disposables.add(disposable)
    }

    override val progressObservable
        get() = billViewModel.receiptProcedureMachine.observeSteps().doOnNext(::showSteps).map { it.size }

    override val stateObservable
        get() = billViewModel.receiptProcedureMachine.observeState()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only if the layout holds a toolbarTitle view; without one the call is
        // skipped.
        view.findViewById<TextView>(R.id.toolbarTitle)?.text = getString(R.string.receipt_title)
    }

}
