/*
 * Runs one of several no-argument bodies, chosen by a, against the single value b captured at
 * construction. Each body casts b to the type its kind expects, then fetches a view model, finds a
 * navigation controller, reads a field, or fires an action. Both fields are read-only and read on
 * every invoke, so one instance can be invoked any number of times.
 */
package androidx.navigation

import androidx.navigation.fragment.findNavController
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.ui.dialog.DeleteBillDialog
import com.torvifen.cassanova.lite.ui.fragment.CreditNoteOnReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentsFragment
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.MainViewModel
import app.callbacks2.ReceiptProcedureDialog2
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.a_2

// Several no-argument functions over one captured value [b]; [a] picks the body that runs.
class f(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.a) {
            0 -> NavController.e(b as NavController)
            1 -> (b as DeleteBillDialog).activityViewModel(BillViewModel::class)
            2 -> (b as ReceiptProcedureDialog2).activityViewModel(MainViewModel::class)
            3 -> {
                val receiver = b as CreditNoteOnReceiptFragment

                // findNavController looks the controller up from the fragment's place in a
                // navigation host, so this kind only works once the fragment is attached to one.
                receiver.findNavController()
            }
            4 -> {
                val receiver = b as DepartmentsFragment

                receiver.findNavController()
            }
            5 -> {
                val receiver = b as ConversationExtensionBottomSheetFragment

                receiver.a
                    .a(
                        a_2.i_2,
                    )
                // Returns Unit explicitly, so this kind yields Unit whatever the call above
                // returns.
                Unit
            }
            6 -> (b as qn.f).run {
                // Passes the receiver together with its own k field.
                ci.n_2.e(this,
                    this.k)
            }
            // Reads the property at call time, so each invoke returns the current amount rather
            // than one fixed at construction.
            7 -> (b as ReconciliationImpl).originalCashAmount
            else -> (b as uq.b0_2.g0_2).run {
                tq.e.w_2(
                    (this.a as tq.i_2.b_2).a as ir.z0_2)
            }
        }
    }
}
