/*
 * Runs the callback a tag selects on a stored subject, through a chain of when blocks. invoke
 * handles tags 5 and 9 and hands every other tag to handleTags2, which handles 1, 7 and 11.
 * handleTags2 passes the rest to handleTags3, which handles 6, 0, 4, 8 and 10. Whatever is still
 * unmatched lands in handleTags4, which assumes a MessageLogView subject and a
 * ButtonBannerRendering argument. Most branches cast the subject and argument first, so a wrong
 * pairing throws ClassCastException at call time. Return values range from Unit through
 * Observables and a Single to a new banner rendering.
 */
package app.callbacks2

import app.callbacks.ConsumerAdapter
import app.callbacks.FlowSchedulers
import app.callbacks.MapperAdapter
import app.payment2.DispatchCallable
import app.payment2.PaymentResultDelivery
import app.payment2.ProcedureStatusInfo
import app.ui.BillPaymentsReceiptFragment
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.keypaddialog.statemachine.entity.Event
import com.torvifen.cassanova.bl.keypaddialog.statemachine.entity.EventAmount
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.fragment.CreditNoteOnReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxFragment
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection
import com.torvifen.cassanova.lite.viewmodel.MainViewModel
import java.math.BigDecimal
import payments.network.MappingFunction
import payments.network.SyncFunction
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

/**
 * Tags R8 merged into DispatchingCallback besides tags 2 (a terminal's answer) and 3 (BillPaymentsReceiptFragment's scanned lottery code):
 * screen callbacks that no file constructs and messaging-SDK UI lambdas. Kept out of the build.
 */
class DispatchingCallbackUncalledCases(
    val subject: Any?,
    val tag: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (tag) {
            5 -> {
                val thisRef = subject as DocumentsFragment
                @Suppress("UNCHECKED_CAST")
                val newValue = p1 as List<Nothing>?
                val viewModel = thisRef.documentsViewModel
                // A null list throws NullPointerException at the !!; an empty list is passed on as
                // is.
                viewModel.documents.g(newValue!!)
                Unit
            }


            9 -> {
                val thisRef = subject as ConversationExtensionView
                val newValue = p1 as String
                // The typed string goes unchanged to the view's a.d.
                thisRef.a.d.invoke(newValue)
                Unit
            }

            else -> handleTags2(tag, subject, p1)
        }
    }

    private fun handleTags2(tag: Int, subject: Any?, p1: Any?): Any? {
        return when (tag) {
            1 -> {
                val thisRef = subject as KeypadDialog
                val event = p1 as Event
                // Events other than EventAmount are ignored. For an amount the total is price
                // times quantity: 2.50 times 3 gives 7.50, the BigDecimal scale being the sum of
                // both factors' scales.
                if (event is EventAmount) {
                    val viewModel = thisRef.mainViewModel
                    val key = thisRef.args.key
                    val label = thisRef.args.label
                    val amount = event.price.multiply(event.quantity)
                    // The entry is published before the back press, and the back press happens
                    // only when the activity is a BaseActivity.
                    viewModel.keypadEntries.b(MainViewModel.KeypadEntry(key, label, amount))
                    (thisRef.activity as? BaseActivity)?.onBackPressed()
                }
                Unit
            }

            7 -> {
                val thisRef = subject as SettingsFragment
                val newValue = p1 as String
                thisRef.getBinding().valueText.setText(newValue)
            }

            11 -> {
                val thisRef = subject as ReconciliationTaxDepartment
                val newValue = p1 as BigDecimal
                // Stores the edited value as the original cash amount, and the branch returns
                // whatever the setter returns.
                thisRef.setOriginalCashAmount(newValue)
            }

            else -> handleTags3(tag, subject, p1)
        }
    }

    private fun handleTags3(tag: Int, subject: Any?, p1: Any?): Any? {
        return when (tag) {
            6 -> {
                val thisRef = subject as PrinterFragment
                val newValue = p1 as i3.g
                // Any new input clears the field's error; the input value itself is only
                // type-checked.
                thisRef.getBinding().inputLayout.setError(null)
            }

            0 -> {
                val thisRef = subject as CreditNoteProcedureDialog
                val newValue = p1 as ProcedureStatusInfo
                // Statuses 4, 5 and 6 are handed to the dialog on the main thread
                when (newValue.status.ordinal) {
                    // Status ordinal 4 goes through DispatchLambda and ordinals 5 and 6 through
                    // StatusDispatchLambda, both built on this dialog with id 0 and given empty
                    // error and completion handlers.
                    4 -> {
                        io.reactivex.rxjava3.core.Observable.just(newValue)
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .g(
                                androidx.core.view.inputmethod.ThrowingConsumerDispatcher(DispatchLambda(thisRef, 0), 1),
                                io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(),
                                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
                                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                            )
                    }

                    5, 6 -> {
                        io.reactivex.rxjava3.core.Observable.just(newValue)
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .g(
                                androidx.activity.result.RxFunctionAdapter(StatusDispatchLambda(thisRef, 0), 1),
                                io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(),
                                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
                                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                            )
                    }

                    else -> {
                        io.reactivex.rxjava3.core.Observable.just(newValue)
                    }
                }
            }

            4 -> {
                val thisRef = subject as CreditNoteOnReceiptFragment
                val documentNumbering = p1 as DocumentNumberingSelection
                // Whether the selection is Existing, New or Empty, the same view-model call is
                // made and only the mapper applied to its result differs. That mapped stream is
                // this branch's return value.
                when (documentNumbering) {
                    is DocumentNumberingSelection.Existing -> {
                        thisRef.getViewModel().applyDocumentNumbering(documentNumbering).map(ConsumerAdapter(androidx.navigation.j(1), 8))
                    }

                    is DocumentNumberingSelection.New -> {
                        thisRef.getViewModel().applyDocumentNumbering(documentNumbering).map(androidx.activity.result.RxActionAdapter(MappingFunction(3), 9))
                    }

                    is DocumentNumberingSelection.Empty -> {
                        thisRef.getViewModel().applyDocumentNumbering(documentNumbering).map(MapperAdapter(SyncFunction(1), 3))
                    }
                }
            }

            8 -> {
                val thisRef = subject as TaxFragment
                val newValue = p1 as i3.g
                @Suppress("UNCHECKED_CAST")
                val stateHolder = thisRef.getViewModel().taxStore.current as ej.a_2<Tax>
                // Nothing changes when w() gives null. Otherwise an empty entry clears the ateco
                // code to null and any other text is stored as typed, so "62.01" stays "62.01".
                // The field error is then cleared and the tax passed to stateHolder.b.
                stateHolder.w()?.let {
                    val atecoCode =
                        if (newValue.d()
                                .isEmpty()
                        ) null else newValue.d()
                            .toString()
                    it.setAtecoCode(atecoCode)
                    thisRef.getBinding().atecoCodeLayout.setError(null)
                    stateHolder.b(it)
                }
                Unit
            }

            10 -> {
                val thisRef = subject
                // The Long only has its type checked; the branch wraps the subject itself, of any
                // type, in a Single.
                p1 as Long
                io.reactivex.rxjava3.core.Single.just(thisRef)
            }

            else -> handleTags4(subject, p1)
        }
    }

    private fun handleTags4(subject: Any?, p1: Any?): Any? {
        // Any tag not handled earlier ends here, so a subject that is not a MessageLogView throws
        // ClassCastException.
        val thisRef = subject as MessageLogView
        val rendering = p1 as zendesk.ui.android.common.buttonbanner.ButtonBannerRendering
        val builder = rendering.a()
        val unreadMessagesState = builder.c
        // The new state is built from the previous c plus SEE_LATEST and the position and offset
        // read from the view, with position filling two slots.
        val listState = thisRef.e_3.o.h
        val position = listState.j
        val offset = listState.k
        builder.c = zendesk.ui.android.common.buttonbanner.b_2.a(
            unreadMessagesState,
            zendesk.ui.android.common.buttonbanner.d.SEE_LATEST,
            null,
            false,
            position,
            position,
            offset,
            null,
            null,
            false,
            450
        )
        // The result is a fresh rendering built from the edited builder, not the incoming
        // rendering.
        return zendesk.ui.android.common.buttonbanner.ButtonBannerRendering(builder)
    }
}
