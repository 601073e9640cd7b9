/*
 * invoke runs the callback that kind picks. It casts target and p to the types that kind expects,
 * so a mismatched pair fails with ClassCastException. Kinds 0, 2, 6, 7 and 11 act on fragments,
 * and 3 compares a printer with the settings' receipt printer. Kinds 8 and 9 act on view models,
 * 10 builds a ReloadJobAction, and 12 and 13 add chat-state updates to the builder's events.
 * Results differ by kind: 3 yields a Boolean, 10 an action, and several cases end in Unit.
 */
package app.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.CategoryLabel
import app.billing.DocumentsSettings
import app.billing.PaymentsUiState
import app.billing.PrinterInfo
import app.callbacks.FlowSchedulers
import app.callbacks.submitItems
import app.conversation2.ReloadJobAction
import app.pax.PaxDeviceType
import app.pax.PaxPayRequest
import app.payment.PaymentType
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import app.payment2.copyBill
import app.ui.adapter.AutoCompleteViewHolder
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.lite.common.EventReset
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.common.PrinterModelDescriptionData
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment
import com.torvifen.cassanova.lite.ui.fragment.CreditNoteOnReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxFragment
import com.torvifen.cassanova.lite.viewmodel.BillValidation
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.DocumentsSettingsViewModel
import lorlavex.fetch.ConversationFetchResult
import lorlavex.internal.ChatAction
import lorlavex.internal.ChatStateUpdate
import lorlavex.internal.ListBuilder
import lorlavex.internal.NotifyPushTokenUpdateAction
import lorlavex.internal.RefreshUserAction
import zendesk.messaging.android.internal.conversationscreen.c
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.a_2
import zendesk.ui.android.conversation.articleviewer.articleheader.b_2

/**
 * Cases that R8 merged into [ActionDispatcher2] and that nothing constructs (case 5, an item's
 * category filter, case 4, the departments keypad's department row, and case 1, the invoice page's
 * issuing, stay there): callbacks over
 * members that the first-commit screens and view models do not have (bindings, states, machines of
 * another build of them) and over the messaging SDK's UI and store internals. Kept out of the build.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class ActionDispatcher2UncalledCases(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 1, 4 and 5, and any value outside 0 to 13, reach the else branch and cast target to
     * AutoCompleteViewHolder.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> with(target as BillPaymentsFragment) {
            p as PaymentsUiState
            // More than three items get a two-column grid, and three or fewer a single-column
            // list: 4 items give the grid, 3 the list.
            if (p.items.size > 3) {
                // A new manager is only set when the current one is of the wrong kind, so it is
                // not recreated on every state.
                if (binding.recyclerView.layoutManager !is GridLayoutManager) {
                    binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
                }
            } else {
                // GridLayoutManager extends LinearLayoutManager, so the second test is needed.
                // Without it, a grid left from a longer list would pass the first test and stay.
                if (binding.recyclerView.layoutManager !is LinearLayoutManager ||
                        binding.recyclerView.layoutManager is GridLayoutManager) {
                    binding.recyclerView.layoutManager = LinearLayoutManager(context)
                }
            }
            binding.recyclerView.submitItems(p.items)
            binding.titleText.text = p.title
            binding.descriptionText.text = p.description
        }

        2 -> with(target as CreditNoteOnReceiptFragment) {
            p as ProcedureStatusInfo
            when (p.state) {
                // These states leave the screen as it is.
                ProcedureState.IDLE, ProcedureState.CANCELED_ON_FIRST_STEP, ProcedureState.CANCELED -> {
                }
                ProcedureState.SETUP_FAILED -> {
                    val errorMessage = p.message
                    // Shows the procedure's own message, falling back to receipt_empty_bill when
                    // there is none.
                    if (errorMessage != null) {
                        showSnackbarMessage(binding.creditNoteCoordinator, errorMessage)
                    } else {
                        showSnackbar(binding.creditNoteCoordinator, R.string.receipt_empty_bill)
                    }
                }
                ProcedureState.STARTED -> {
                    // STARTED opens the dialog only when it is not already showing and the
                    // fragment's own state is still STARTED. A late status therefore neither
                    // pushes the dialog twice nor reopens it after the state moved on.
                    if (navController.currentDestination?.id != R.id.creditNoteProcedureDialog &&
                            state.get() == ProcedureState.STARTED)
                        navController.navigate(ActionOnlyNavDirections(R.id.toCreditNoteDialog))
                }
                ProcedureState.FAILED -> {
                    if (navController.currentDestination?.id != R.id.creditNoteProcedureDialog)
                        navController.navigate(ActionOnlyNavDirections(R.id.toCreditNoteDialog))
                }
                ProcedureState.FINISHED -> {
                    if (navController.currentDestination?.id != R.id.creditNoteProcedureDialog)
                        // Pops back to receiptFragment and keeps it on the stack.
                        navController.popBackStack(R.id.receiptFragment, false)
                }
            }
            // Ends the branch in Unit, so the case yields Unit whatever the when evaluates to.
            Unit
        }

        3 -> with(target as DocumentsSettings) {
            p as PrinterInfo
            // With no receipt printer the comparison is against null, so it is true only when
            // p.name is null too.
            p.name == receiptPrinter?.name
        }

        6 -> with(target as PrinterFragment) {
            p as PrinterModelDescriptionData
            viewModel.printerMachine.send(PrinterMachine.Event.ModelSelected(p.model))
        }

        7 -> with(target as TaxFragment) {
            p as Boolean
            // The cast to ej.a_2<Tax> is unchecked at runtime because of erasure. The block is
            // skipped when w() returns null.
            val subject = viewModel.holder.dataSource as ej.a_2<Tax>
            subject.w()?.let { tax ->
                tax.setNoFiscalPrint(p)
                subject.b(tax)
            }
            Unit
        }

        8 -> with(target as BillViewModel) {
            p as ProcedureStatusInfo
            when (p.state) {
                // Only FINISHED or CANCELED reset the bill machine. Every other state yields
                // Observable.just(Unit).
                ProcedureState.FINISHED, ProcedureState.CANCELED -> { billMachine.sendEvent(EventReset()) }
                else -> io.reactivex.rxjava3.core.Observable.just(Unit)
            }
        }

        9 -> with(target as DocumentsSettingsViewModel) {
            p as DocumentsSettings
            (holder.dataSource as ej.a_2<DocumentsSettings>).b(p)
            Unit
        }

        10 -> ReloadJobAction(p as String, target as c)

        11 -> with(target as GuideArticleViewerBottomSheetFragment) {
            p as b_2.a_2
            when (p) {
                b_2.a_2.CLOSE -> { dismiss() }
                b_2.a_2.BACK -> { guideArticleViewerViewModel.a(a_2.a_3) }
                b_2.a_2.SHARE -> { guideArticleViewerViewModel.a(a_2.f) }
            }
            Unit
        }

        12 -> with(target as ChatAction.PushTokenUpdateResult) {
            p as ListBuilder<ChatStateUpdate>
            // The lambda is called once, right away, to add a single NotifyPushTokenUpdateAction
            // built from this result.
            val update = { NotifyPushTokenUpdateAction(this) }
            p.events.add(update())
            Unit
        }

        13 -> with(target as ChatAction.RefreshUserResult) {
            p as ListBuilder<ChatStateUpdate>
            // Only a Found result adds a RefreshUserAction. Any other result adds nothing.
            if (result is ConversationFetchResult.Found) {
                val update = { RefreshUserAction(this) }
                p.events.add(update())
            }
            Unit
        }

        else -> with(target as AutoCompleteViewHolder) {
            // Clears the error text shown on the input layout.
            binding.inputLayout.error = null
            Unit
        }
    }
}
