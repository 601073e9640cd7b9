/*
 * Runs one callback chosen by kind, casting the stored target and the single argument to whatever
 * that kind expects. Most kinds update a fragment's view model, binding or adapter, or change an
 * object passed in, and then fall through to return Unit; kinds 3, 5, 6, 7, 9, 10 and 13 return
 * their own value instead. A target or argument of the wrong type fails with ClassCastException at
 * the cast, and no state is kept between calls.
 */
package app.callbacks

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.lite.common.AlroVioMachine
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.ui.fragment.CategoryFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.AlroVioFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.SplashFragment
import com.torvifen.cassanova.lite.viewmodel.ReceiptValidation

import java.util.concurrent.atomic.AtomicBoolean

import errors.ErrorType
import app.ui.adapter.DocumentsPagerAdapter
import pages.ItemsPage
import pax.PaxDeviceType
import pax.PaxPayRequest
import payment.PaymentType
import procedure.BillUtils
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import app.ui.BillPaymentsReceiptFragment

import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment

/**
 * Kinds R8 merged into app.callbacks.FunctionAdapter besides kind 1: screen callbacks that no file constructs (kind 5's
 * only constructor is androidx.navigation.internal.i_2, which nothing constructs), and the messaging SDK's R8-named UI
 * internals. Kept out of the build.
 */
class FunctionAdapterUncalledCases(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 2 acts only when w() yields a value: it sets that category's description, null
            // when event.d() is empty, clears the field's error and passes the same object to b();
            // a null value leaves everything untouched.
            2 -> {
                val fragment = target as CategoryFragment
                val event = p1 as i3.g
                val categorySubject = fragment.viewModel.categorySubject

                val subject = categorySubject.subject
                val value = subject.w()

                if (value != null) {
                    val category = value as Category
                    category.setDescription(if (event.d().isEmpty()) null else event.d().toString())
                    fragment.binding.descriptionInputLayout.error = null
                    subject.b(value)
                }
            }
            11 -> {
                val fragment = target as ConversationExtensionBottomSheetFragment
                val text = p1 as String
                val conversationExtensionViewModel = fragment.conversationExtensionViewModel
                conversationExtensionViewModel.a(
                    zendesk.messaging.android.internal.conversationscreen.conversationextension.a_2.g(text)
                )
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (String) -> Any?
                callback(p1 as String)
            }
            // Kind 13 joins f_3[index] with the result of g[index].i() by a colon and a space; an
            // index outside either array throws.
            13 -> {
                val descriptor = target as qn.f
                val index = p1 as Int
                return "${descriptor.f_3[index]}: ${descriptor.g[index].i()}"
            }

            // Removals run in list order and each one shifts later items left, so indices [0, 1]
            // on items [A, B, C] remove A and then C, leaving [B]; an index past the current end
            // throws IndexOutOfBoundsException.
            14 -> {
                val bill = p1 as Bill
                @Suppress("UNCHECKED_CAST")
                val intValues = target as List<Number>

                val items = bill.items
                for (number in intValues) {
                    items.removeAt(number.toInt())
                }
                bill.items = items
            }

            // Kinds 7 and 6 turn a UI change into a state machine event and return send's result
            // rather than Unit.
            7 -> {
                val fragment = target as PrinterFragment
                val event = p1 as i3.g
                val viewModel = fragment.viewModel
                return viewModel.printerMachine.send(PrinterMachine.Event.TextChanged(event.d().toString()))
            }

            6 -> {
                val fragment = target as AlroVioFragment
                val enabled = p1 as Boolean
                val viewModel = fragment.viewModel
                return viewModel.alroVioMachine.send(AlroVioMachine.Event.EnabledChanged(enabled))
            }

            // A null list throws NullPointerException at the !! before the adapter sees it.
            4 -> {
                val fragment = target as DocumentsFragment
                @Suppress("UNCHECKED_CAST")
                val receipts = p1 as List<Nothing>?
                val adapter: DocumentsPagerAdapter = fragment.pagerAdapter
                val receiptsAdapter = adapter.receiptsAdapter
                receiptsAdapter.submit(receipts!!)
            }

            8 -> {
                val fragment = target as SplashFragment
                val coordinator = fragment.binding.coordinator
                fragment.showError(coordinator, ErrorType.UNEXPECTED_ERROR)
            }

            // Kind 0 clears the flag whatever the argument; AtomicBoolean makes the write visible
            // to other threads.
            0 -> {
                val flag = target as AtomicBoolean
                flag.set(false)
            }

            // Kind 3 ignores its argument and returns the stored ProcedureStatusInfo itself.
            3 -> {
                return target as ProcedureStatusInfo
            }

            // Kind 5 compares by identity, so an equal but distinct ItemsPage gives false.
            5 -> return (p1 as ItemsPage) === (target as ItemsPage)

            // The key is removed from persistence.c in place, and that same collection is then
            // passed with null and 3 to ms.e.a, whose result is returned.
            9 -> {
                val itemIds = target as String
                val persistence = p1 as ms.e
                val entries = persistence.c
                entries.remove(itemIds)
                return ms.e.a(persistence, null, entries, 3)
            }

            // A null state.a becomes an empty string before the call.
            10 -> {
                val state = p1 as zendesk.ui.android.conversation.form.c.c_2
                return ir.r_2.d.c(
                    target as ir.r_2.d, null, 0, 0, state.a ?: "", 63
                )
            }

            else -> {
                // Any other kind reads state.d: a tq.i_2.b_2 supplies its a list, a tq.i_2.a_2
                // supplies an empty list and any other type throws NoWhenBranchMatchedException;
                // one event is always added to builder.a, and a second only when state.b is
                // non-null.
                val state = target as uq.b0_2.r_2
                val builder = p1 as uq.k0
                val events = builder.a
                val result = state.d
                val messages = when (result) {
                    is tq.i_2.b_2 -> result.a
                    is tq.i_2.a_2 -> emptyList<ir.x_2>()
                    else -> throw NoWhenBranchMatchedException()
                }
                events.add(on.g(3, messages, state).invoke())
                val pending = state.b
                if (pending != null) {
                    events.add(tq.e.g(pending))
                }
            }
        }
        return Unit
    }

}
