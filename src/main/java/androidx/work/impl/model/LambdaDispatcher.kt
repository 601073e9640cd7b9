/*
 * A single Function1 runs one of two callbacks, picked by the case number fixed at construction.
 * Each case casts the captured target and the input to the types it needs. Case 1 turns edited
 * text into a numbering description and passes a deferred update of the dialog view model's
 * subject to subscribeOnIo. Case 4 reacts to receipt procedure status on the bill screen by
 * navigating to the receipt dialog or showing snackbars. Any other case number throws
 * IllegalArgumentException.
 */
package androidx.work.impl.model

import app.callbacks.FlowSchedulers
import app.callbacks2.BaseDocumentNumberingDialog
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.BillFragment
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel

/**
 * Shared callback whose behaviour is selected by [caseIndex], applied to the captured [target].
 */
class LambdaDispatcher(
    val target: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Case 1 (BaseDocumentNumberingDialog's description text) and case 4 (BillFragment's receipt procedure
     * status) are the cases the built code constructs; the others are kept out in LambdaDispatcherUncalledCases.kt.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            1 -> {
                target as BaseDocumentNumberingDialog
                val text = input as CharSequence
                val viewModel = target.viewModelLazy.value as DocumentNumberingViewModel
                // An empty field maps to a null prefix, while text such as "A" is kept as "A".
                val prefix = if (text.length != 0) text.toString() else null
                // The description goes into the dialog's numbering model, keeping its numbering type.
                val subject = viewModel.prefixSubject
                // fromCallable defers the update, so the subject does not change when this line
                // runs; the result of subscribeOnIo is returned to the caller.
                return androidx.compose.animation.b_2.subscribeOnIo(FlowSchedulers.Companion, io.reactivex.rxjava3.core.Observable.fromCallable {
                    // Emits only when the subject holds a value whose description differs, so
                    // repeating the same text produces no new emission.
                    subject.value?.let { if (it.description != prefix) subject.onNext(it.copy(description = prefix)) }
                    Unit
                })
            }
            4 -> {
                target as BillFragment
                val status = input as ProcedureStatusInfo
                when (status.status) {
                    // These states need no response and fall through to return Unit.
                    ProcedureState.IDLE, ProcedureState.CANCELED, ProcedureState.CANCELED_ON_FIRST_STEP -> {
                    }
                    ProcedureState.STARTED -> {
                        // Navigation needs both conditions: the dialog is not already current and
                        // the fragment's own loadState also reads STARTED; otherwise it returns
                        // early.
                        if (target.navController.currentDestination?.id ==
                            R.id.receiptProcedureDialog ||
                            target.loadState.get() != ProcedureState.STARTED
                        ) {
                            return Unit
                        } else {
                            target.navController.navigate(R.id.toReceiptProcedureDialog)
                        }
                    }
                    // Navigates only if the dialog is not already current, which avoids a second
                    // navigation to it.
                    ProcedureState.FAILED ->
                        if (target.navController.currentDestination?.id !=
                            R.id.receiptProcedureDialog
                        ) {
                            target.navController.navigate(R.id.toReceiptProcedureDialog)
                        }
                    // A message carried by the status takes precedence; without one, the
                    // empty-bill text is shown.
                    ProcedureState.SETUP_FAILED ->
                        if (status.message != null) {
                            target.showSnackbarMessage(target.billBinding.billCoordinatorLayout, status.message!!)
                        } else {
                            target.showSnackbar(target.billBinding.billCoordinatorLayout, R.string.receipt_empty_bill)
                        }
                    // The completion snackbar appears only while the receipt dialog is not the
                    // current destination.
                    ProcedureState.FINISHED ->
                        if (target.navController.currentDestination?.id !=
                            R.id.receiptProcedureDialog
                        ) {
                            target.showSnackbar(target.billBinding.billCoordinatorLayout, R.string.receipt_complete)
                        }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("no case " + caseIndex)
        }
    }
}
