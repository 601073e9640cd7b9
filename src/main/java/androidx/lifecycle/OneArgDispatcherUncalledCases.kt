/*
 * Turns one captured receiver and a kind into a single-argument Kotlin function, so one class can
 * stand in for many distinct lambdas. The kind fixes both the type the receiver must have and what
 * the argument means. Some kinds update a screen's views or view model, two answer a Boolean
 * comparison, one returns a background Observable, and two rebuild a rendering object through its
 * builder. The returned value therefore depends on the kind: Unit, Boolean, an Observable, a newly
 * built object or whatever a delegated call returns. A receiver or argument of the wrong type
 * fails with ClassCastException when invoked.
 */
package androidx.lifecycle

import app.ui.adapter.NamedOption
import app.ui.adapter.OrganizationItemDelegate
import app.ui.adapter.PaymentMapDiffAdapter
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.CreditNoteOnReceiptModel
import app.billing.ViewModelActionTask
import app.callbacks.RecyclerPagingState
import callbacks.Resource
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationsFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterPaymentMapFragment
import com.torvifen.cassanova.lite.ui.fragment.SummaryFragment
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection
import errors.ErrorInfo
import app.rxbinding.TextChangeEventBase
import result.Outcome
import tasks.LazyReceiptRunner
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.syvator.SyvaTorView
import java.math.BigDecimal

/**
 * Kinds R8 merged into androidx.lifecycle.OneArgDispatcher besides kind 11: LiveData's Transformations internals, screen
 * callbacks that no file constructs (the screens use their own lambdas) and the messaging SDK's R8-named UI internals. Nothing in this build constructs them. Kept out of the build.
 */
public class OneArgDispatcherUncalledCases(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (a) {
        0 -> {
            // Kind 0 forwards the mediator and the incoming value to Transformations and returns
            // whatever that call returns.
            @Suppress("UNCHECKED_CAST")
            Transformations.c(b as MediatorLiveData<Any?>, p1)
        }
        1 -> {
            val dialog = b as KeypadDialog
            val text = p1 as String
            dialog.binding.valueText.setText(text)
            Unit
        }
        2 -> {
            // Kind 2 is a predicate: true only when the offered numbering has the same id as the
            // model's current choice. With no current choice, the fallback id is compared instead.
            val model = b as CreditNoteOnReceiptModel
            val selection = p1 as DocumentNumberingSelection
            val selectedId = selection.id
            // "-2" stands in when nothing is selected so it never matches a real id
            val currentId = model.selectedNumbering?.id ?: "-2"
            selectedId == currentId
        }
        3 -> {
            // Kind 3 turns the chosen option's type into a view-model task, built with action 1,
            // the type and the model, and wraps it in a lazy runner.
            val fragment = b as DocumentsFragment
            val option = p1 as NamedOption
            val model = fragment.viewModel
            val type = option.type
            val task = ViewModelActionTask(1, type, model)
            val runner = LazyReceiptRunner(task)
            // Only subscribeOn is applied, so nothing runs yet; the returned Observable does its
            // work on the I/O scheduler once a caller subscribes.
            androidx.compose.animation.b_2.subscribeOnIo(Resource.Companion, runner)
        }
        4 -> {
            val fragment = b as ItemsFragment
            // Kind 4 reads no argument; it shows the refresh indicator and records that a refresh
            // was requested.
            fragment.binding.swipeRefreshLayout.isRefreshing = true
            fragment.refreshRequested = true
            Unit
        }
        5 -> {
            val fragment = b as OrganizationsFragment
            val config = p1 as RecyclerPagingState
            // Kind 5 configures the paging list: selection and edit go back to the fragment
            // through method references, and the list uses a linear layout, vertical by default.
            config.adapter = OrganizationItemDelegate(
                fragment::onOrganizationSelected,
                fragment::onOrganizationEdit,
            )
            config.layoutManager = LinearLayoutManager(fragment.context)
            Unit
        }
        6 -> {
            val fragment = b as PrinterFragment
            val event = p1 as TextChangeEventBase
            val model = fragment.viewModel
            // Kind 6 sends the current text of each text-change event to the printer state machine
            // as an InputChanged event; the send's result is returned.
            val text = event.text.toString()
            model.machine.send(PrinterMachine.Event.InputChanged(text))
        }
        7 -> {
            val fragment = b as PrinterPaymentMapFragment
            val config = p1 as RecyclerPagingState
            // Kind 7 does the same for the payment map list, with value changes routed back to the
            // fragment.
            config.adapter = PaymentMapDiffAdapter(fragment::onPaymentMapValueChange)
            config.layoutManager = LinearLayoutManager(fragment.context)
            Unit
        }
        8 -> {
            val fragment = b as SummaryFragment
            // Kind 8 handles the summary's outcome: a failure shows the view model's error message
            // with the error and reloads, and a success opens the main activity and closes the
            // current one. Any other subtype throws.
            when (p1) {
                is Outcome.Failure<*> -> {
                    val error = p1.value as ErrorInfo
                    fragment.showError(fragment.viewModel.errorMessage, error)
                    fragment.refresh()
                }
                is Outcome.Success<*> -> {
                    val navController = fragment.navControllerDelegate.value as NavController
                    navController.navigate(ActionOnlyNavDirections(R.id.toMainActivity))
                    // activity is null once the fragment is detached; then only the navigation
                    // happens.
                    fragment.activity?.finish()
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        9 -> {
            val expected = b as String
            val s = p1 as String
            // Kind 9 is a string-equality predicate against the captured text.
            s == expected
        }
        10 -> {
            val view = b as ConversationScreenView
            val rendering = p1 as ts.c
            // Kind 10 starts a builder from the fields of the incoming rendering, then assigns the
            // view's current values afterwards, so the view's values win.
            val builder = ts.c.a_2()
            builder.a = rendering.a
            builder.b = rendering.b
            builder.c = rendering.c
            builder.g = rendering.g
            builder.i = rendering.h
            builder.l = rendering.i
            builder.j = rendering.j
            builder.k = rendering.k
            builder.n = rendering.m
            builder.o = rendering.n
            builder.h = rendering.o
            val screenState = view.a.y
            // These screen-state values are combined into one new value for field h, replacing the
            // copy taken from the rendering.
            val messageLogEntries = screenState.e_3
            val displayedFields = screenState.l
            val flagP = screenState.p
            val flagQ = screenState.q
            val flagT = screenState.t
            val postbackErrorText = screenState.w
            val flagV = screenState.v
            val messagingTheme = screenState.a
            val extraText = screenState.y
            builder.h = ts.d(
                messageLogEntries,
                flagT,
                displayedFields,
                flagP,
                flagQ,
                flagV,
                postbackErrorText,
                messagingTheme,
                extraText,
            )
            builder.a = view.a.e
            builder.b = view.a.f
            builder.c = view.a.h
            builder.d = view.a.i
            builder.f = view.a.j
            builder.m = view.a.k
            builder.n = view.a.w
            builder.e = view.a.l
            builder.g = view.a.a
            builder.i = view.a.q
            builder.l = androidx.navigation.internal.n_2(view, 13)
            builder.j = androidx.navigation.n_2(view, 5)
            builder.k = view.a.u
            builder.o = view.a.x
            // A new object is built from the builder and returned; the incoming rendering is only
            // read.
            ts.c(builder)
        }
        12 -> {
            val tax = b as ReconciliationTax
            val amount = p1 as BigDecimal
            // Kind 12 stores the incoming amount as the tax's original not-cashed amount,
            // replacing the previous value.
            tax.originalNotCashedAmount = amount
            Unit
        }
        13 -> {
            val action = b as uq.b0_2.a_2
            val scope = p1 as uq.k0
            // Kind 13 appends to the scope's event list: first the item produced from the action,
            // then one derived from its payload, which is skipped when the payload is null.
            val eventSource = c7.n_2(action, 9)
            val events = scope.a
            events.add(eventSource.invoke())
            val payload = action.b
            if (payload != null) {
                events.add(tq.e.g(payload))
            }
            Unit
        }
        else -> {
            // The last kind copies four fields of the incoming rendering into a builder, then
            // takes a, b and d_3 from the view.
            val view = b as SyvaTorView
            val rendering = p1 as zs.h_2
            val builder = zs.h_2.a_2()
            builder.a = rendering.a
            builder.b = rendering.b
            builder.c = rendering.c
            builder.e = rendering.e
            builder.b = view.a.e
            builder.a = view.a.c
            builder.d_3 = view.a.g
            // e is read before it is replaced: its b value, still from the incoming rendering, is
            // combined with the screen's conversations and theme into the new e.
            val listState = builder.e
            val screenState = view.a.i
            val conversations = screenState.g_3
            val messagingTheme = screenState.a
            val loadMoreStatus = listState.b
            builder.e = zs.f(conversations, loadMoreStatus, messagingTheme)
            // The object built from the finished builder is the result.
            zs.h_2(builder)
        }
    }
}
