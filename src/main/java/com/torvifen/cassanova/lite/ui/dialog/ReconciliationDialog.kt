/*
 * Asks the user to confirm a reconciliation and, on OK, runs it on an IO thread through the
 * DocumentsViewModel it shares with the documents navigation graph. The outcome is pushed to that
 * model's reconciliationResult, with false on any error, and the dialog then dismisses itself.
 */
package com.torvifen.cassanova.lite.ui.dialog

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.callbacks.FlowSchedulers
import app.callbacks2.ReconciliationDialogHiltBase
import app.formatting.asString
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import java.util.Date

class ReconciliationDialog : ReconciliationDialogHiltBase() {

    /**
     * Scoped to the documentsNavigation graph, so every destination in that graph sees the same
     * instance and its reconciliationResult.
     */
    private val documentsViewModel: DocumentsViewModel by hiltNavGraphViewModels(R.id.documentsNavigation)


    override val title: String get() = getString(R.string.reconciliation_title)
    /**
     * The current date is formatted each time the getter is read.
     */
    override val message: String get() = getString(R.string.reconciliation_message, Date().asString(context))
    override val positiveText: String get() = getString(R.string.common_ok)
    override fun onConfirm() {
        disposables.add(
            Flowable.fromCallable(documentsViewModel::reconcile)
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The documents screen shows the outcome and the lists are loaded again.
                    documentsViewModel.reconciliationResult.onNext(it)
                    documentsViewModel.refresh()
                    // Allows the dismiss even after the host's state has been saved, which can
                    // happen because reconcile finishes asynchronously.
                    dismissAllowingStateLoss()
                }, {
                    // A failed reconcile is shown as a failed reconciliation.
                    documentsViewModel.reconciliationResult.onNext(false)
                    dismissAllowingStateLoss()
                })
        )
    }


}
