package app.ui

import androidx.navigation.ActionOnlyNavDirections
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import useractions.UserKey

/**
 * One Function1 callback whose behaviour is selected by [kind]. Kinds 1 (BillPaymentsFragment's invoice
 * procedure status) and 8 (OrganizationFragment's district pick) are the kinds a file constructs; the
 * others are kept out in HandleAuthErrorContinuationUncalledCases.kt.
 */
class HandleAuthErrorContinuation(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        val target = target
        return when (kind) {
            1 -> {
                val fragment = target as BillPaymentsFragment
                val status = value as ProcedureStatusInfo
                when (status.status) {
                    ProcedureState.STARTED -> {
                        with(fragment.navController) {
                            // Navigation is skipped when the dialog is already showing, because
                            // navigating again would stack a second copy. It is also skipped when
                            // the fragment's own state no longer says STARTED, so a stale
                            // STARTED event does not open the dialog.
                            val startedChecked = currentDestination?.id == R.id.invoiceProcedureDialog
                                    || fragment.state.get() != ProcedureState.STARTED
                            if (!startedChecked) {
                                navigate(
                                    ActionOnlyNavDirections(R.id.toInvoiceProcedureDialog)
                                )
                            }
                        }
                    }
                    ProcedureState.FAILED -> {
                        with(fragment.navController) {
                            // Unlike STARTED, this ignores the fragment's state, so a failure always
                            // brings up the dialog unless it is already the current destination.
                            val failedChecked = currentDestination?.id == R.id.invoiceProcedureDialog
                            if (!failedChecked) {
                                navigate(
                                    ActionOnlyNavDirections(R.id.toInvoiceProcedureDialog)
                                )
                            }
                        }
                    }
                    ProcedureState.FINISHED -> {
                        with(fragment.navController) {
                            // Short-circuit order matters here. When the dialog is showing,
                            // nothing is popped. Otherwise the back stack is popped to
                            // billFragment. If billFragment is not on the stack, popBackStack
                            // returns false and the stack is popped to itemsFragment instead.
                            val finishedChecked = currentDestination?.id == R.id.invoiceProcedureDialog
                                    || popBackStack(R.id.billFragment, false)
                            if (!finishedChecked)
                                popBackStack(R.id.itemsFragment, false)
                        }
                    }
                    ProcedureState.SETUP_FAILED -> {
                        status.message?.let {
                            fragment.showSnackbarMessage(fragment.binding.paymentsCoordinatorLayout, it)
                        } ?: run {
                            fragment.showSnackbar(fragment.binding.paymentsCoordinatorLayout, R.string.receipt_empty_bill)
                        }
                    }
                    ProcedureState.IDLE,
                    ProcedureState.CANCELED_ON_FIRST_STEP,
                    ProcedureState.CANCELED -> {
                    }
                }
                Unit
            }
            8 -> {
                val fragment = target as OrganizationFragment
                val district = value as UserKey
                val subject = fragment.viewModel.organizationSubject
                val selected = subject.value
                if (selected != null) {
                    val organization = selected as Organization
                    // The selected organization is changed in place and emitted again; without a
                    // selection the district is dropped.
                    organization.district = district.name
                    subject.onNext(selected)
                }
                Unit
            }
            else -> throw IllegalArgumentException("no kind $kind")
        }
    }
}
