/*
 * Implements a one-argument callback that chooses among sixteen behaviours by kind, casting both
 * the stored target and the argument p1 to the types each branch needs. Several branches rebuild a
 * rendering or config object through its builder. They copy the incoming values, then override
 * selected fields with state read from the target and return the new object. Other branches push a
 * flag or value into a fragment's views or model, or return a reactive job. A wrong type for
 * either target or p1 throws ClassCastException, and any kind outside 0 to 14 goes to the final
 * branch.
 */
package app.compose

import android.graphics.drawable.Animatable
import android.view.Gravity
import android.view.View
import androidx.compose.animation.b_2
import androidx.activity.result.RxFunctionAdapter
import androidx.navigation.internal.c
import androidx.navigation.internal.k
import androidx.navigation.p
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.article.ArticleAttachmentCarouselCellState
import app.article.AttachmentCarouselRendering
import app.billing.ReceiptProcessCallable
import zendesk.ui.state.ConfigState
import app.callbacks.ConsumerAdapter
import app.callbacks.FlowSchedulers
import app.callbacks.RecyclerPagingState
import app.callbacks.asIntegerFlag
import app.callbacks.submitItems
import app.callbacks2.ReceiptProcedureDialog2
import app.checkout.CheckoutPresenterAction
import app.operators.ReactiveCallback
import app.operators.ZipSingle
import app.payment2.InvoiceStateUpdate
import app.procedure.PaxPayDeskStep
import app.reactive.ResultSingle
import app.resources4.StringIds
import app.state.StateHolder
import app.tasks.LazyReceiptRunner
import app.ui.adapter.PrinterDelegate
import com.bugsnag.android.u0_2
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog
import com.torvifen.cassanova.lite.ui.fragment.CategoryFragment
import com.torvifen.cassanova.lite.ui.fragment.CreditNoteOnReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.InvoiceFragment
import com.torvifen.cassanova.lite.ui.fragment.PrintersFragment
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxFragment
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker
import java.math.BigDecimal
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.common.buttonbanner.d
import zendesk.ui.android.conversation.articleviewer.ArticleViewer
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2.b_3
import zendesk.ui.android.conversation.form.FieldView
import zendesk.ui.android.conversation.form.FormView

/**
 * Single-argument callback whose behaviour is selected by [kind] and applied to [target].
 */
class DispatchingFunction1(
        @JvmField val target: Any?,
        @JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            target as ArticleContentView
            val t = p1 as AttachmentCarouselRendering
            // The builder first copies both fields from the incoming rendering, but both are
            // overwritten below, so only the state from target.a.e and the handler c(target, 1)
            // reach the returned rendering.
            val a = AttachmentCarouselRendering.Builder()
            a.onAttachmentClick = t.onAttachmentClick
            a.state = t.state
            val t1 = target.a.e
            a.state = ArticleAttachmentCarouselCellState(t1.f_3, t1.g, t1.h)
            a.onAttachmentClick = c(target, 1)
            AttachmentCarouselRendering(a)
        }
        1 -> {
            target as CreditNoteProcedureDialog
            val t = p1 as List<*>
            // The view and the RecyclerView lookup are both null-safe, so when the dialog has no
            // view or no stepsRecyclerView the list is dropped without error.
            target.view?.findViewById<RecyclerView>(R.id.stepsRecyclerView)?.submitItems(t)
            Unit
        }
        2 -> {
            target as ReceiptProcedureDialog2
            val t = p1 as PaxPayDeskStep.TransactionResult
            val b = target.billViewModel
            val a = b.receiptProcedureMachine
            // The null-safe chain yields null when there is no current procedure, and a null step
            // takes the invoice path below.
            val c = a.currentProcedure?.currentStepOrNull
            // A PaxPayDeskStep sends the transaction result to the receipt machine; any other
            // step, or none, sends it to the invoice procedure machine. Either way the work is
            // wrapped in a LazyReceiptRunner and handed to subscribeOnIo, whose result this branch
            // returns.
            val runner = when (c) {
                is PaxPayDeskStep -> LazyReceiptRunner(ReceiptProcessCallable(1, a, t))
                else -> LazyReceiptRunner(InvoiceStateUpdate(b.invoiceProcedureMachine, t))
            }
            b_2.subscribeOnIo(FlowSchedulers.Companion, runner)
        }
        3 -> {
            target as CategoryFragment
            val t = p1 as Boolean
            // Only false hides the keyboard; true leaves it as it is.
            if (!t) {
                target.hideKeyboard()
            }
            Unit
        }
        4 -> {
            target as CreditNoteOnReceiptFragment
            p1 as Unit
            with(target) {
                backEnabled = false
                binding.swipeRefreshLayout.isRefreshing = false
                binding.swipeRefreshLayout.isEnabled = false
                binding.searchButton.isEnabled = true
                binding.receiptNumberField.isEnabled = true
            }
            Unit
        }
        5 -> {
            target as InvoiceFragment
            val t = p1 as Boolean
            target.binding.warningIcon.visibility = t.asIntegerFlag
            Unit
        }
        6 -> {
            target as PrintersFragment
            val t = p1 as RecyclerPagingState
            with(t) {
                // The delegate holds bound method references, so the selection and delete
                // callbacks act on this fragment instance.
                dataSource = PrinterDelegate(
                        target::onPrinterSelected,
                        target::onPrinterDelete)
                layoutManager = LinearLayoutManager(target.context)
            }
            Unit
        }
        7 -> {
            target as SettingsFragment
            val t = p1 as Boolean
            // The safe cast skips drawables that are not Animatable, so the sync icon is started
            // or stopped only when its drawable supports it.
            val animatable = target.binding.syncIcon.drawable as? Animatable
            if (animatable != null) {
                if (t)
                    animatable.start()
                else
                    animatable.stop()
            }
            Unit
        }
        8 -> {
            target as TaxFragment
            val t = p1 as String
            // The code is set on the current Tax, and that same object is passed back to update.
            // When the holder has no current value, the string is dropped.
            val a = target.viewModel.editor.taxState as StateHolder<Any?>
            val b = a.currentValue()
            if (b != null) {
                (b as Tax).setAtecoCode(t)
                a.update(b)
            }
            Unit
        }
        9 -> {
            target as PaxStoreWorker
            val t = p1 as Boolean
            // For true, the download ZipSingle combines callbacks bound to the worker and is
            // wrapped in a second ZipSingle, which is returned. For false, ResultSingle.of(Unit)
            // is returned at once, so callers receive a value in both cases.
            if (t) {
                val download = ZipSingle(
                        ReactiveCallback(u0_2(target, 1)),
                        ConsumerAdapter(k(target, 13), 23))
                ZipSingle(download, RxFunctionAdapter(c(target, 12), 20))
            } else {
                ResultSingle.of(Unit)
            }
        }
        10 -> {
            target as FieldView
            p1 as zendesk.ui.android.conversation.form.a_2
            // The argument is only cast and never read; the branch returns target.e_3.
            target.e_3
        }
        11 -> {
            target as FormView
            val t = p1 as ConfigState
            // The builder starts as a copy of the incoming config. Its click handler is replaced
            // with p(target, 4), and its state is copied with the localized send-button label and
            // target.a.a.h as the enabled value.
            val builder = t.toBuilder()
            builder.onClick = p(target, 4)
            val t1 = builder.state
            val enabled = target.a.a.h
            val label = target.resources.getString(StringIds.zuia_form_send_button)
            builder.state = t1.copy(label, enabled)
            ConfigState(builder)
        }
        12 -> {
            target as ReconciliationImpl
            val t = p1 as BigDecimal
            target.setOriginalDeferredReceiptsAmount(t)
            Unit
        }
        13 -> {
            target as MessageLogView
            val t = p1 as zendesk.ui.android.common.buttonbanner.ButtonBannerRendering
            // Only the builder's c field changes. It is rebuilt from its previous value,
            // d.SEE_LATEST and colours from target.e_3.o.h; primaryColor is passed twice and
            // onPrimaryColor once, alongside the fixed literals shown.
            val builder = t.a()
            val t1 = builder.c
            val t2 = target.e_3.o.h
            builder.c = zendesk.ui.android.common.buttonbanner.b_2.a(t1, d.SEE_LATEST, null, false,
                    t2.primaryColor, t2.primaryColor, t2.onPrimaryColor, null, null, false, 450)
            zendesk.ui.android.common.buttonbanner.ButtonBannerRendering(builder)
        }
        14 -> {
            target as CheckoutPresenterAction
            val t = p1 as Int
            // Returns whatever selectPosition returns for the given index.
            target.selectPosition(t)
        }
        else -> {
            target as ArticleViewer
            val t = p1 as b_3
            when (t) {
                // When target.d is non-null, beginDelayedTransition is called before the
                // visibility change so that hiding the view plays as a 600 ms slide toward the
                // bottom instead of happening at once.
                b_3.SUCCESS -> {
                    target.d?.let {
                        val transition: Transition = Slide(Gravity.BOTTOM)
                        transition.duration = 600L
                        transition.addTarget(it)
                        TransitionManager.beginDelayedTransition(target, transition)
                        it.visibility = View.GONE
                    }
                }
                // FAILED, LOADING and IDLE leave the viewer unchanged.
                b_3.FAILED -> {}
                b_3.LOADING -> {}
                b_3.IDLE -> {}
            }
            Unit
        }
    }
}
