/*
 * Adapts several single-argument callbacks to one class: each instance stores a kind number and a
 * captured target, and invoke dispatches on the kind to run a stored function, react to a receipt
 * procedure status in a payments fragment, remove a bill line or copy street text into an
 * organization. The kind and target are set once by a constructor and never change, so the target
 * must match the type that kind's branch casts it to. Every handled branch returns Unit.
 */
package androidx.navigation.internal

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.BillMachine.Companion.lastRemovableIndex
import androidx.navigation.ActionOnlyNavDirections
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment

/**
 * Runs one of several callbacks, selected by [a], on the captured object [b].
 */
public class k : (Any?) -> Any? {
    /**
     * Branch selector for invoke. Kinds 1, 5, 10 and 19 have their own branch here, and any other value
     * throws IllegalArgumentException.
     */
    @JvmField
    public val a: Int

    /**
     * Captured target; invoke casts it to the type its kind expects, so a mismatched pairing fails
     * with ClassCastException only when invoked, not at construction.
     */
    @JvmField
    public val b: Any?

    public constructor(action: Function0<*>) {
        // The stored function takes no argument, so kind 1 ignores whatever invoke receives.
        a = 1
        b = action
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 1 (ReconcileEventHandler's start callback), 5 (BillPaymentsFragment's receipt procedure status), 10 (OrganizationFragment's street) and 19 (BillTaskCallable's removal of the selected
        // line) are the kinds this build constructs; the others are kept out in kUncalledCases.kt.
        return when (a) {
            1 -> {
                (b as Function0<*>).invoke()
                Unit
            }
            5 -> {
                val fragment = b as BillPaymentsFragment
                val state = p1 as ProcedureStatusInfo
                // The argument must be a ProcedureStatusInfo; IDLE and both cancel states
                // deliberately do nothing.
                when (state.status) {
                    ProcedureState.SETUP_FAILED -> {
                        val message = state.message
                        // A null message falls back to the fixed receipt_empty_bill string
                        // resource instead of a free-text snackbar.
                        if (message != null) {
                            val layout = fragment.binding.paymentsCoordinatorLayout
                            fragment.showSnackbarMessage(layout, message)
                        } else {
                            val layout = fragment.binding.paymentsCoordinatorLayout
                            fragment.showSnackbar(layout, R.string.receipt_empty_bill)
                        }
                    }
                    ProcedureState.STARTED -> {
                        val currentDestination = fragment.navController.currentDestination
                        // Navigates only when the dialog is not already the current destination
                        // and the fragment's own procedureStatus still reads STARTED, so a
                        // repeated or stale STARTED does not open a second dialog.
                        if (!(currentDestination != null && currentDestination.id == R.id.receiptProcedureDialog ||
                                fragment.procedureStatus.get() != ProcedureState.STARTED)
                        ) {
                            val controller = fragment.navController
                            controller.navigate(ActionOnlyNavDirections(R.id.toReceiptProcedureDialog))
                        }
                    }
                    ProcedureState.FAILED -> {
                        val currentDestination = fragment.navController.currentDestination
                        // Unlike STARTED, FAILED skips the procedureStatus check and opens the
                        // dialog whenever it is not already showing.
                        if (!(currentDestination != null && currentDestination.id == R.id.receiptProcedureDialog)) {
                            val controller = fragment.navController
                            controller.navigate(ActionOnlyNavDirections(R.id.toReceiptProcedureDialog))
                        }
                    }
                    ProcedureState.FINISHED -> {
                        val currentDestination = fragment.navController.currentDestination
                        // If the dialog is current, the || short-circuits and nothing is popped;
                        // otherwise the back stack is popped to billFragment, and only when that
                        // pop returns false is itemsFragment tried.
                        if (!(currentDestination != null && currentDestination.id == R.id.receiptProcedureDialog ||
                                fragment.navController.popBackStack(R.id.billFragment, false))
                        ) {
                            fragment.navController.popBackStack(R.id.itemsFragment, false)
                        }
                    }
                    ProcedureState.IDLE,
                    ProcedureState.CANCELED_ON_FIRST_STEP,
                    ProcedureState.CANCELED -> {
                    }
                }
                Unit
            }
            19 -> {
                val machine = b as BillMachine
                // The index comes from machine.getCurrentBill(), while the item is looked up and
                // removed in the bill passed as p1, so both lists need the same order.
                val bill = p1 as Bill
                val items = bill.items
                // A bill whose items are null is left unchanged.
                if (items != null) {
                    // getOrNull makes an out-of-range index (-1: nothing removable) a no-op instead of throwing.
                    // remove drops the first element equal to the selected item.
                    val item = items.getOrNull(machine.getCurrentBill().lastRemovableIndex())
                    if (item != null) {
                        bill.items.remove(item)
                    }
                }
                Unit
            }
            10 -> {
                val fragment = b as OrganizationFragment
                val event = p1 as TextViewAfterTextChangeEvent
                val subject = fragment.viewModel.organizationSubject
                val value = subject.value
                // With no current organization in the subject, the edit is dropped.
                if (value != null) {
                    val organization = value as Organization
                    val text = event.editable!!
                    // A cleared field is stored as null rather than an empty string.
                    organization.street = if (text.length == 0) null else event.editable!!.toString()
                    // Any error shown on the address field is cleared as soon as the street
                    // changes.
                    fragment.binding.addressLayout.setError(null)
                    // Re-emits the same, now mutated, object so subscribers of organizationSubject
                    // see the new street.
                    subject.onNext(value)
                }
                Unit
            }
            else -> throw IllegalArgumentException("no kind " + a)
        }
    }

    /**
     * General constructor: for example, k(fragment, 5) needs a BillPaymentsFragment target and is
     * then invoked with ProcedureStatusInfo values.
     */
    public constructor(target: Any?, kind: Int) {
        a = kind
        b = target
    }
}
