/*
 * Picks one of nine branches by the integer a, casts b to the type that branch expects, and
 * returns that branch's single result: a navigation controller, a view model, an amount, a derived
 * value, or Unit after a side effect. Both values are fixed at construction, so every invoke of
 * one instance repeats the same branch. If b has the wrong type for its kind, the cast throws
 * ClassCastException. Any a outside 0 to 8 falls to the last branch.
 */
package androidx.navigation

import androidx.navigation.fragment.findNavController
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.ui.dialog.DeleteInvoiceDialog
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment
import com.torvifen.cassanova.lite.ui.fragment.ReceiptFragment
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import java.math.BigDecimal
import kotlinx.coroutines.launch
import app.callbacks.CashFlowValueMapper
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.syvator.SyvaTorView
import zendesk.ui.android.conversation.quickreply.QuickReplyOptionView

class m_2(@JvmField val b: Any, @JvmField val a: Int) : Function0<Any?> {
        override fun invoke(): Any? {
            return when (a) {
                0 -> {
                    val navDeepLink = b as NavDeepLink
                    NavDeepLink.i(navDeepLink)
                }
                1 -> {
                    val dialog = b as DeleteInvoiceDialog
                    dialog.findNavController()
                }
                2 -> {
                    val fragment = b as BillPaymentsInvoiceFragment
                    // The cast narrows the obtained view model to BillViewModel; any other type
                    // there would throw ClassCastException.
                    fragment.obtainViewModel(BillViewModel::class) as BillViewModel
                }
                3 -> {
                    val fragment = b as ReceiptFragment
                    fragment.findNavController()
                }
                4 -> {
                    val fragment = b as ConversationFragment
                    // When e_3 is null nothing is launched, but the branch still returns Unit.
                    fragment.e_3?.let {
                        it.h.launch(block = zendesk.messaging.android.internal.conversationscreen.e(it, null))
                    }
                    // Unit is returned explicitly so the branch's value does not depend on whether
                    // the let block ran.
                    Unit
                }
                5 -> {
                    // Only the first element is read: an empty list throws
                    // IndexOutOfBoundsException, and a first element that is not an lk.q_2 throws
                    // ClassCastException.
                    val snapshots = b as List<*>
                    (snapshots[0] as lk.q_2).b()
                }
                6 -> {
                    val view = b as QuickReplyOptionView
                    val state = view.c_3
                    // With no callback in state.a, the option is neither reported nor marked
                    // selected. Otherwise the callback receives the option's a and b first, and
                    // only then is the view selected and updated.
                    state.a?.let {
                        val option = state.b
                        it(option.a, option.b)
                        view.setSelected(true)
                        view.a(CashFlowValueMapper(3))
                    }
                    Unit
                }
                7 -> {
                    val reconciliationData = b as ReconciliationImpl
                    val amount: BigDecimal = reconciliationData.getOriginalDeferredReceiptsAmount()
                    amount
                }
                8 -> {
                    val persistedUserTxn = b as uq.b0_2.z_2
                    tq.e.o_2(persistedUserTxn.a)
                }
                else -> {
                    // Every a other than 0 to 8, negatives included, arrives here, so b must then
                    // be a SyvaTorView.
                    val screenView = b as SyvaTorView
                    SyvaTorView.b(screenView)
                }
            }
        }
    }
