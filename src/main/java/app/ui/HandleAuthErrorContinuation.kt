/*
 * Routes one Function1 callback to one of four screens, picked by the integer kind, and always
 * returns Unit for the kinds it handles. Kind 0 animates AuthenticationFragment's sign-in form
 * into view. Kind 1 reacts to a ProcedureStatusInfo by opening the invoice procedure dialog,
 * popping the back stack or showing a snackbar. Kind 8 writes a chosen district into the
 * organization the view model holds. Kind 11 either closes PrinterFragment or marks each
 * validation error on its form. Each instance keeps one target and one kind, so target must be the
 * fragment type that its kind casts to.
 */
package app.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.ActionOnlyNavDirections
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.ui.fragment.AuthenticationFragment
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import useractions.UserKey

/**
 * One Function1 callback whose behaviour is selected by [kind]. Kinds 0 (AuthenticationFragment's sign-in form,
 * shown after a failed sign-in), 1 (BillPaymentsFragment's invoice procedure status), 8 (OrganizationFragment's
 * district pick) and 11 (PrinterFragment's save result) are the kinds a file constructs; the others are kept out in
 * HandleAuthErrorContinuationUncalledCases.kt.
 */
class HandleAuthErrorContinuation(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Picks a branch by kind and casts target and value to the types that branch expects; a
     * mismatched pair fails with ClassCastException, and an unknown kind falls through to the else
     * branch.
     */
    override fun invoke(value: Any?): Any {
        val target = target
        return when (kind) {
            0 -> {
                val fragment = target as AuthenticationFragment
                val originNavOnSuccess = value as Long?
                val changeBounds = TransitionInflater.from(
                    fragment.requireActivity()
                ).inflateTransition(R.transition.enter_authentication_fragment)

                // The delayed transition must start before the visibility and constraint changes
                // below, so it records the current layout and animates to the new one on the next
                // layout pass.
                TransitionManager.beginDelayedTransition(fragment.b.container, changeBounds)

                // The three sign-in views are revealed together so the login form appears as one
                // step.
                fragment.b.usercodeLayout.visibility = View.VISIBLE
                fragment.b.passwordLayout.visibility = View.VISIBLE
                fragment.b.login.visibility = View.VISIBLE

                // Cloning copies every existing constraint of the container, so only the logo
                // connections made below differ when the set is applied.
                val constraintSet = ConstraintSet()
                constraintSet.clone(fragment.b.container)

                // Pins the logo to the top of the container with no margin.
                constraintSet.connect(
                    R.id.logo,
                    ConstraintSet.TOP,
                    R.id.container,
                    ConstraintSet.TOP,
                    0
                )

                // Ties the logo's bottom to the top of the user code field with an 80-pixel
                // margin, since ConstraintSet margins are in pixels.
                constraintSet.connect(
                    R.id.logo,
                    ConstraintSet.BOTTOM,
                    R.id.usercodeLayout,
                    ConstraintSet.TOP,
                    80
                )

                // Connecting both start and end to the container centres the logo horizontally.
                constraintSet.connect(
                    R.id.logo,
                    ConstraintSet.START,
                    R.id.container,
                    ConstraintSet.START,
                    0
                )

                constraintSet.connect(
                    R.id.logo,
                    ConstraintSet.END,
                    R.id.container,
                    ConstraintSet.END,
                    0
                )

                // Commits the edited constraints to the container, and the pending transition
                // animates the change.
                constraintSet.applyTo(fragment.b.container)
                Unit
            }
            1 -> {
                val fragment = target as BillPaymentsFragment
                val status = value as ProcedureStatusInfo
                // IDLE, CANCELED_ON_FIRST_STEP and CANCELED fall through to an empty branch, so
                // only four states trigger any UI change.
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
                            // Short-circuits: if the dialog is showing, nothing is popped.
                            // Otherwise it tries to pop back to billFragment, keeping it, and
                            // popBackStack returns false when billFragment is not on the back
                            // stack. For example, with items, bill and payments stacked, the stack
                            // drops to bill; with no bill entry, the next line pops to
                            // itemsFragment.
                            val finishedChecked = currentDestination?.id == R.id.invoiceProcedureDialog
                                    || popBackStack(R.id.billFragment, false)
                            // Runs only when the dialog is not current and the pop to billFragment
                            // found nothing.
                            if (!finishedChecked)
                                popBackStack(R.id.itemsFragment, false)
                        }
                    }
                    ProcedureState.SETUP_FAILED -> {
                        // Shows the procedure's own message when it has one, and falls back to the
                        // fixed receipt_empty_bill text when the message is null.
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
                // The subject's current value is the organization being edited; if there is none,
                // the chosen district is dropped and nothing is emitted.
                val subject = fragment.viewModel.organizationSubject
                val selected = subject.value
                if (selected != null) {
                    val organization = selected as Organization
                    // Only the district's name is stored, and the same object is changed in place.
                    organization.district = district.name
                    // Emitting the same instance again lets observers of the subject pick up the
                    // new district.
                    subject.onNext(selected)
                }
                Unit
            }
            11 -> {
                val fragment = target as PrinterFragment
                val errors = value as List<PrinterMachine.ValidationError>
                // An empty error list means the printer was saved, so the screen closes; any
                // errors keep it open.
                if (errors.isEmpty()) {
                    fragment.close()
                } else {
                    val binding = fragment.binding
                    // Each error sets its own field and repeats the same snackbar call, so a list
                    // of three field errors makes three showSnackbar calls with
                    // common_check_errors.
                    for (error in errors) {
                        when (error) {
                            PrinterMachine.ValidationError.DESCRIPTION_MISSING -> {
                                // Missing required fields get the common required-field text on
                                // their input layout.
                                binding.descriptionLayout.error = fragment.getString(R.string.common_error_required_field)
                                fragment.showSnackbar(binding.coordinator, R.string.common_check_errors)
                            }
                            PrinterMachine.ValidationError.MODEL_MISSING -> {
                                binding.modelLayout.error = fragment.getString(R.string.common_error_required_field)
                                fragment.showSnackbar(binding.coordinator, R.string.common_check_errors)
                            }
                            PrinterMachine.ValidationError.DEPARTMENT_MAPPING_MISSING -> {
                                // Mapping errors have no input layout, so they show a separate
                                // error view instead.
                                binding.departmentMappingError.visibility = View.VISIBLE
                                fragment.showSnackbar(binding.coordinator, R.string.common_check_errors)
                            }
                            PrinterMachine.ValidationError.PAYMENT_MAPPING_MISSING -> {
                                binding.paymentMappingError.visibility = View.VISIBLE
                                fragment.showSnackbar(binding.coordinator, R.string.common_check_errors)
                            }
                            PrinterMachine.ValidationError.IP_MISSING -> {
                                binding.ipLayout.error = fragment.getString(R.string.common_error_required_field)
                                fragment.showSnackbar(binding.coordinator, R.string.common_check_errors)
                            }
                            PrinterMachine.ValidationError.IP_NOT_VALID -> {
                                // A present but malformed IP gets the invalid-field text rather
                                // than the required-field text, on the same ipLayout as
                                // IP_MISSING.
                                binding.ipLayout.error = fragment.getString(R.string.common_error_invalid_field)
                                fragment.showSnackbar(binding.coordinator, R.string.common_check_errors)
                            }
                            PrinterMachine.ValidationError.PORT_MISSING -> {
                                binding.portLayout.error = fragment.getString(R.string.common_error_required_field)
                                fragment.showSnackbar(binding.coordinator, R.string.common_check_errors)
                            }
                            PrinterMachine.ValidationError.USERNAME_MISSING -> {
                                binding.usernameLayout.error = fragment.getString(R.string.common_error_required_field)
                                fragment.showSnackbar(binding.coordinator, R.string.common_check_errors)
                            }
                            PrinterMachine.ValidationError.PASSWORD_MISSING -> {
                                binding.passwordLayout.error = fragment.getString(R.string.common_error_required_field)
                                fragment.showSnackbar(binding.coordinator, R.string.common_check_errors)
                            }
                            PrinterMachine.ValidationError.LINE_WIDTH_MISSING -> {
                                binding.lineWidthLayout.error = fragment.getString(R.string.common_error_required_field)
                                fragment.showSnackbar(binding.coordinator, R.string.common_check_errors)
                            }
                            PrinterMachine.ValidationError.INVALID_CONFIGURATION -> {
                                // The last three errors concern the whole configuration, so they
                                // show a literal message and mark no field.
                                fragment.showSnackbarMessage(binding.coordinator, "Invalid configuration")
                            }
                            PrinterMachine.ValidationError.AUTO_CONFIG_FAILED -> {
                                fragment.showSnackbarMessage(binding.coordinator, "Automatic configuration failed")
                            }
                            PrinterMachine.ValidationError.PRINTER_SAVE_FAILED -> {
                                fragment.showSnackbarMessage(binding.coordinator, "Printer update failed")
                            }
                        }
                    }
                }
                // Unit is returned after the loop, so every error in the list is handled before
                // the callback ends.
                Unit
            }
            else -> throw IllegalArgumentException("no kind $kind")
        }
    }
}
