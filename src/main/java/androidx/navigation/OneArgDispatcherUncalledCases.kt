/*
 * Runs one of several one-argument callback bodies against a captured target, with the body chosen
 * by the selector fixed at construction. Each branch casts the target and the argument to the
 * types it expects, so a mismatched pair fails with ClassCastException when it is invoked, not
 * when it is built. Some branches return a value for the caller, such as an Observable, a
 * deep-link result or the state machine's output. The others change the fragment, view model or
 * entity they were given and return Unit. Nothing is kept between calls apart from the two
 * constructor values.
 */
package androidx.navigation

import app.ui.adapter.LabelDropdownAdapter
import android.os.Bundle
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.items.entity.TaxNature
import com.torvifen.cassanova.bl.keypad.statemachine.entity.Event
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.lite.ui.fragment.CreditNoteOnReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.SummaryFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxFragment
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import common.FieldVariation
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import extensions.bindAdapter
import extensions.filterItems
import host.BaseActivity
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import types.ErrorType

/**
 * Selectors R8 merged into OneArgDispatcher besides selector 3 (OrganizationFragment's districts and the
 * organization being edited): callbacks over members of another build of the screens that no file
 * constructs. Kept out of the build.
 *
 * Selectors 0 to 8 are explicit; any other value takes the last branch, which expects a uq.b0_2.g
 * target.
 */
class OneArgDispatcherUncalledCases(
    val target: Any,
    val selector: Int
) : Function1<Any?, Any?> {
    /**
     * Selector 3 has no branch of its own, so it reaches the last branch, as does any value
     * outside 0 to 8.
     */
    override operator fun invoke(argument: Any?): Any? = when (selector) {
        0 -> NavDeepLink.h(target as Bundle, argument as String)
        1 -> {
            val fragment = target as CreditNoteOnReceiptFragment
            val creditNoteStatus = argument as ProcedureStatusInfo
            val state = creditNoteStatus.status
            // The fragment's state is set before the Observable is built, so it shows the new
            // status even if the returned Observable is never subscribed.
            fragment.state.set(state)
            // Only a STARTED status is delayed: timer emits one tick after one second, and map
            // turns that tick back into the same status info. Any other state is emitted at once
            // through just.
            if (state == ProcedureState.STARTED) {
                io.reactivex.rxjava3.core.Observable.timer(1L, TimeUnit.SECONDS).map { creditNoteStatus }
            } else {
                io.reactivex.rxjava3.core.Observable.just(creditNoteStatus)
            }
        }
        2 -> {
            val fragment = target as HomeItemsFragment
            val variation = argument as FieldVariation
            // An invalid variation sets an error; a valid one clears an earlier error.
            if (variation == FieldVariation.INVALID_VARIATION) {
                fragment.binding.variationLayout.error =
                    fragment.getString(com.teamsystem.cassaessential.R.string.common_error_invalid_field)
            } else {
                fragment.binding.variationLayout.error = null
            }
            Unit
        }
        4 -> {
            val fragment = target as SummaryFragment
            // The cast only checks that the argument is a Throwable; its type and message are not
            // read, so every failure shows the same unexpected-error message.
            argument as Throwable
            val coordinatorLayout = fragment.binding.summaryCoordinatorLayout
            fragment.showError(coordinatorLayout, ErrorType.UNEXPECTED_ERROR)
            // Loading is hidden in the same call, after the error is shown.
            fragment.hideLoading()
            Unit
        }
        5 -> {
            val fragment = target as TaxFragment
            val nature = argument as TaxNature
            // The current tax is taken from the subject and its nature is set to the code's string
            // form, which is null when the nature has no code. The same object is then pushed back
            // through b so that observers see the change.
            val taxSubject = fragment.viewModel.taxState.subject as ej.a_2<Any?>
            val current = taxSubject.w()
            // With no current tax the nature is dropped, but the field error below is still
            // cleared.
            if (current != null) {
                val tax = current as Tax
                val code = nature.code
                tax.nature = code?.toString()
                taxSubject.b(current)
            }
            fragment.binding.natureLayout.error = null
            Unit
        }
        // Returns whatever process returns for the event, unlike the branches that return Unit.
        6 -> (target as BillViewModel).stateMachine.process(argument as Event)
        // The argument overwrites the original discount on payment amount as it is; no null, sign
        // or scale check is made.
        7 -> {
            (target as ReconciliationTaxDepartment).originalDiscountOnPaymentAmount = argument as BigDecimal
            Unit
        }
        8 -> {
            val action = target as uq.b0_2.j
            val events = argument as uq.k0
            val result = action.a
            // An event is added only when the result is tq.i_2.b_2 and its value's h holds exactly
            // one element; zero or several elements add nothing.
            if (result is tq.i_2.b_2<*>) {
                val value = result.a as ir.z0_2
                if (value.h.size == 1) {
                    events.a.add(tq.e.d(value.h.first()))
                }
            }
            Unit
        }
        else -> {
            val action = target as uq.b0_2.g
            val events = (argument as uq.k0).a
            // Only two result types are handled; any other throws NoWhenBranchMatchedException, so
            // the caller gets a failure rather than a silently missing event.
            when (action.a) {
                is tq.i_2.b_2<*> -> events.add(c7.l_2(action, 7).invoke())
                is tq.i_2.a_2<*> -> events.add(c7.m_2(action, 6).invoke())
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
    }
}
