/*
 * Adapts two fragment callbacks to a single Function2 by branching on `kind` and casting `target`
 * and both arguments to that branch's types.
 */
package app.ui

import app.billing.ToggleReceiptItemCallable
import app.callbacks.FlowSchedulers
import com.torvifen.cassanova.lite.ui.fragment.CreditNoteOnReceiptFragment
import com.torvifen.cassanova.lite.viewmodel.CreditNoteOnReceiptViewModel
import app.conversation2.ComposerTextLambda

/**
 * Shared callback: kind 0 toggles an item of a credit note on a receipt,
 * any other kind builds the item for a conversation screen store.
 */
public class FragmentActionFunction(private val target: Any?, private val kind: Int) : Function2<Any?, Any?, Any> {
  override fun invoke(p1: Any?, p2: Any?): Any {
    when (kind) {
      0 -> {
        val fragment = target as CreditNoteOnReceiptFragment
        // A wrong argument type throws ClassCastException; here p1 is the item position and p2 its
        // checked state.
        val position = p1 as Int
        val checked = p2 as Boolean
        val viewModel: CreditNoteOnReceiptViewModel = fragment.viewModel
        // The toggle runs inside ToggleReceiptItemCallable, which is subscribed on
        // FlowSchedulers.io2() and observed on the Android main thread; subscribe() is given no
        // handlers.
        val disposable = androidx.compose.animation.b_2.subscribeOnIo(
            FlowSchedulers.Companion,
            io.reactivex.rxjava3.core.Observable.fromCallable(
                ToggleReceiptItemCallable(viewModel, position, checked)
            )
        ).subscribeOn(
            FlowSchedulers.io2()
        ).observeOn(
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
        ).subscribe()
        // Added to the fragment's bag so it is disposed along with the fragment's other
        // subscriptions.
        fragment.disposables.add(disposable)
        return Unit
      }
      else -> {
        val screen = target as zendesk.messaging.android.internal.conversationscreen.c
        val store = p1 as zendesk.messaging.android.internal.conversationscreen.k
        // `text` may be null, and the lambda is only built and returned here, not run.
        val text = p2 as String?
        return ComposerTextLambda(text, screen, store)
      }
    }
  }
}
