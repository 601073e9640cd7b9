/*
 * Shows the steps of the credit note procedure in a dialog that cannot be cancelled, and follows
 * the procedure machine held by the receipt graph's shared view model. onViewCreated sets the
 * title and configures the steps list. onResume subscribes to the machine's status, handled on the
 * main thread, and to its steps, handled on the io scheduler. cancelProcedure subscribes to the
 * machine's status stream, and every subscription goes into disposables.
 */
package com.torvifen.cassanova.lite.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.y_2
import androidx.recyclerview.widget.RecyclerView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.CreditNoteOnReceiptViewModel
import app.callbacks2.HiltCreditNoteProcedureDialogBase
import dialogs.ProcedureEventHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import procedure.ProcedureStateHandler
import providers.StepsProvider
import app.callbacks.FlowSchedulers
import app.callbacks.configure
import app.payment2.PrinterSettings

class CreditNoteProcedureDialog : HiltCreditNoteProcedureDialogBase() {

    private val procedureViewModel: CreditNoteOnReceiptViewModel by hiltNavGraphViewModels(R.id.receiptNavigation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not cancelable, so a back press or an outside tap cannot close the dialog while the
        // procedure runs.
        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_receipt_procedure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call leaves the title unset if the layout has no toolbarTitle view.
        view.findViewById<TextView>(R.id.toolbarTitle)?.text = getString(R.string.credit_note_document)
        view.findViewById<RecyclerView>(R.id.stepsRecyclerView).configure<PrinterSettings> { y_2(this@CreditNoteProcedureDialog, 4).invoke(this) }
    }

    override fun onResume() {
        super.onResume()
        disposables.add(
            procedureViewModel.creditNoteProcedureMachine.observeStatus()
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProcedureStateHandler(this, 1))
        )
        // Steps are handled in doOnNext on the io scheduler with no observeOn, and the empty
        // subscribe only starts the stream.
        disposables.add(
            procedureViewModel.creditNoteProcedureMachine.observeSteps()
                .subscribeOn(FlowSchedulers.io())
                .doOnNext(ProcedureEventHandler(this, 0))
                .subscribe()
        )
    }

    fun cancelProcedure() {
        // The subscription is added to disposables alongside the ones made in onResume.
        disposables.add(procedureViewModel.creditNoteProcedureMachine.createStatusStream().subscribe())
    }

    private val steps by lazy(StepsProvider(this, 1))
}
