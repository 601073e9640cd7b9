/*
 * Sends one-argument callbacks to the right screen, view model or helper object by an integer id.
 * Each instance pairs a target with an id. On invoke, the target is cast to the class that belongs
 * to that id, and the argument is used as that case's input. Ids 0 to 17 each return inside the
 * when. Any other id falls through to an equality test against an AnalyticsEventHandler. If the
 * target does not match the id, the cast throws ClassCastException.
 */
package app.callbacks2

import android.view.View
import app.async.CallableSource
import app.callbacks.FunctionAdapter
import app.callbacks.bindAdapter
import app.callbacks.submitItems
import app.optional.OptionalValue
import app.reactive.ValueSubject
import app.rxbinding.TextChangeEventBase
import app.state.AnalyticsEventHandler
import app.ui.adapter.DropdownAdapter2
import app.worker.tasks.DeleteParamsOrLoadCompanyInfoCallable
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.AlroVioMachine
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog
import com.torvifen.cassanova.lite.ui.fragment.CreditNoteOnReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomerFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomersFragment
import com.torvifen.cassanova.lite.ui.fragment.AlroVioFragment
import com.torvifen.cassanova.lite.ui.fragment.PrintersFragment
import com.torvifen.cassanova.lite.ui.fragment.SalesPointsFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxesFragment
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import java.math.BigDecimal
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.b_2.a_2

class DispatchLambda(
    /**
     * The receiver of the pending dispatch call. The meaning and the purpose of this argument
     * is defined by the callback's implementation.
     */
    val target: Any?,

    /**
     * An identifying code for the type of dispatch being performed - this will be one of the
     * integer codes defined by the particular callback implementation.
     */
    val id: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 ->
                return with(target as CreditNoteProcedureDialog) {
                    // With inclusive set to false, the receipt screen stays on the stack and
                    // becomes the top destination.
                    navController.popBackStack(R.id.receiptFragment, false)
                    Unit
                }
            1 ->
                return with(target as ReceiptProcedureDialog2) {
                    // Fall back to the items screen when no bill screen is on the back stack
                    if (!navController.popBackStack(R.id.billFragment, false)) {
                        navController.popBackStack(R.id.itemsFragment, false)
                    }
                    Unit
                }
            2 ->
                return with(target as CreditNoteOnReceiptFragment) {
                    // An empty list hides both the selection title and its input. Any other list
                    // shows them and installs a fresh dropdown adapter over the items.
                    val list = p1 as List<*>
                    if (list.isEmpty()) {
                        binding.selectionLayout.visibility = View.GONE
                        binding.selectionTitle.visibility = View.GONE
                    } else {
                        binding.selectionLayout.visibility = View.VISIBLE
                        binding.selectionTitle.visibility = View.VISIBLE
                        bindAdapter(binding.selectionInput, DropdownAdapter2(requireContext(), list))
                    }
                    Unit
                }
            3 ->
                return with(target as CustomerFragment) {
                    val event = p1 as TextChangeEventBase
                    val subject = viewModel.customer.subject as ValueSubject
                    // If the subject holds no customer yet, the text change is dropped. Empty text
                    // stores null rather than an empty district. Pushing the same object back
                    // through onNext lets observers see the change.
                    val value = subject.currentValue()
                    if (value != null) {
                        val customer = value as Customer
                        customer.setDistrict(if (event.text().isEmpty()) null else event.text().toString())
                        binding.districtLayout.setError(null)
                        subject.onNext(value)
                    }
                    Unit
                }
            4 ->
                return with(target as CustomersFragment) {
                    // Cases 4 and 7 turn the refresh state on, and cases 6 and 8 turn it off once
                    // their list arrives. The spinner and the refreshing field are always set
                    // together.
                    binding.swipeRefresh.isRefreshing = true
                    refreshing = true
                    Unit
                }
            5 ->
                return with(target as AlroVioFragment) {
                    val text = (p1 as TextChangeEventBase).text().toString()
                    // This case returns whatever send returns, not Unit.
                    viewModel.machine.send(AlroVioMachine.Event.InputChanged(text))
                }
            6 ->
                return with(target as PrintersFragment) {
                    binding.swipeRefresh.isRefreshing = false
                    refreshing = false
                    // The list is handed on as is; an empty list is submitted like any other.
                    submitItems(binding.printers, p1 as List<*>)
                    Unit
                }
            7 ->
                return with(target as SalesPointsFragment) {
                    binding.swipeRefresh.isRefreshing = true
                    refreshing = true
                    Unit
                }
            8 ->
                return with(target as TaxesFragment) {
                    binding.swipeRefresh.isRefreshing = false
                    refreshing = false
                    submitItems(binding.taxes, p1 as List<*>)
                    Unit
                }
            9 ->
                return with(target as zendesk.ui.android.conversation.carousel.c.a_2) {
                    val avatarViewRendering = p1 as eu.a_2
                    // A new instance is built from a builder. Its field is first copied from the
                    // argument and then set from the target, and the result is returned.
                    val builder = eu.a_2.a_3()
                    builder.a = avatarViewRendering.a
                    builder.a = b
                    eu.a_2(builder)
                }
            10 ->
                return with(target as PaxStoreWorker) {
                    // The callable is bound to this worker and returned inside a CallableSource.
                    CallableSource(DeleteParamsOrLoadCompanyInfoCallable(this, 0))
                }
            11 ->
                return with(target as ConversationExtensionView) {
                    // The two constants invoke two different stored callbacks. The argument must
                    // be one of them, or the cast fails.
                    when (p1 as a_2) {
                        a_2.CLOSE -> a.b.invoke()
                        a_2.BACK -> a.h.invoke()
                    }
                    Unit
                }
            12 ->
                return with(target as DocumentsViewModel) {
                    // The result of reload is the return value.
                    documentsSource.reload()
                }
            13 ->
                return with(target as Function1<Any?, Any?>) {
                    // The target is itself a function. A non-Boolean argument fails the cast, and
                    // the call's result is dropped in favour of Unit.
                    this.invoke(p1 as Boolean)
                    Unit
                }
            14 ->
                return with(target as FunctionAdapter) {
                    this.invoke(p1 as String)
                    Unit
                }
            15 ->
                return with(target as BillMachine) {
                    val optional = p1 as OptionalValue
                    val callback = androidx.navigation.internal.l_2(this, 10)
                    // Maps the optional through an adapter that wraps a callback bound to this
                    // machine, and returns the mapped optional.
                    optional.map(androidx.activity.result.RxFunctionAdapter(callback, 19))
                }
            16 ->
                return with(target as ReconciliationTax) {
                    // The argument must be a BigDecimal, and a null argument fails the cast.
                    setOriginalTicketsAmount(p1 as BigDecimal)
                    Unit
                }
            17 ->
                return with(target as sn.k1_2) {
                    (p1 as qn.a_2).b = b
                    Unit
                }
        }
        // This branch is reached only for ids outside 0 to 17. It returns a Boolean that is true
        // only when the argument is the target itself or equal to it.
        return with(target as AnalyticsEventHandler) {
            p1 == this
        }
    }
}
