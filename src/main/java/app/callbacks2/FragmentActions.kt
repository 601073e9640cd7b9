/*
 * Routes one callback argument to a fragment reaction chosen by kind: storing a receipt procedure
 * state, marking settings or organization validation errors, or submitting home item tiles to a
 * list. Each branch casts target and argument to the types it expects, so a wrong pairing throws
 * ClassCastException, and an unlisted kind throws IllegalArgumentException. Both validation
 * branches follow one rule: an empty error list means the save passed and the fragment goes back,
 * otherwise each failing field gets an inline error and a single snackbar follows. Every handled
 * branch returns Unit to satisfy the (Any?) -> Any? signature.
 */
package app.callbacks2

import app.billing.OrganizationValidationError
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import app.callbacks.submitItems
import app.payment2.ProcedureState
import app.ui.BillPaymentsReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsSettingsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.viewmodel.DocumentsSettingsViewModel

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the captured object.
 */
class FragmentActions(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 2 (BillPaymentsReceiptFragment's receipt procedure state), 4 (DocumentsSettingsFragment's
     * save result), 5 (the home items' tiles) and 8 (OrganizationFragment's save result) are the kinds a file constructs; the others are kept
     * out in FragmentActionsUncalledCases.kt.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            2 -> {
                val fragment = target as BillPaymentsReceiptFragment
                val state = argument as ProcedureState
                // The emit click starts a procedure only while this state is IDLE.
                fragment.state.set(state)
                return Unit
            }
            4 -> {
                val fragment = target as DocumentsSettingsFragment
                val errors = argument as List<DocumentsSettingsViewModel.SettingsError>
                // any() with no predicate is true for a nonempty list, so validation failed and
                // the errors are shown.
                if (errors.any()) {
                    // Only MISSING_DEFAULT_RECEIPT_PRINTER is mapped, and it sets the
                    // required-field message on the receipt printer input.
                    for (error in errors) when (error) {
                        DocumentsSettingsViewModel.SettingsError.MISSING_DEFAULT_RECEIPT_PRINTER -> fragment.binding.receiptPrinterLayout.setError(fragment.getString(com.teamsystem.cassaessential.R.string.common_error_required_field))
                    }
                    val coordinator = fragment.binding.coordinator
                    // One snackbar anchored on the coordinator follows all field errors, however
                    // many were set.
                    fragment.showSnackbar(coordinator, com.teamsystem.cassaessential.R.string.common_check_errors)
                } else {
                    fragment.goBack()
                }
                return Unit
            }
            5 -> {
                val fragment = target as HomeItemsFragment
                val items = argument as List<*>
                val rv = fragment.binding.items
                // The list reaches the extension as List<*> with no element check, so it receives
                // whatever the caller emitted.
                rv.submitItems(items)
                return Unit
            }
            8 -> {
                val fragment = target as OrganizationFragment
                val errors = argument as List<OrganizationValidationError>
                // The same rule as kind 4, written the other way round: an empty list means the
                // organization saved and the fragment leaves.
                if (errors.isEmpty()) {
                    fragment.goBack()
                } else {
                    for (error in errors) when (error) {
                        OrganizationValidationError.MISSING_DESCRIPTION -> fragment.binding.descriptionLayout.setError(fragment.getString(com.teamsystem.cassaessential.R.string.common_error_required_field))
                        OrganizationValidationError.MISSING_VAT_NUMBER -> fragment.binding.vatNumberLayout.setError(fragment.getString(com.teamsystem.cassaessential.R.string.common_error_required_field))
                        // Street errors are shown on the address input.
                        OrganizationValidationError.MISSING_STREET -> fragment.binding.addressLayout.setError(fragment.getString(com.teamsystem.cassaessential.R.string.common_error_required_field))
                        OrganizationValidationError.MISSING_CITY -> fragment.binding.cityLayout.setError(fragment.getString(com.teamsystem.cassaessential.R.string.common_error_required_field))
                        OrganizationValidationError.MISSING_ZIP_CODE -> fragment.binding.zipcodeLayout.setError(fragment.getString(com.teamsystem.cassaessential.R.string.common_error_required_field))
                        OrganizationValidationError.MISSING_DISTRICT -> fragment.binding.districtLayout.setError(fragment.getString(com.teamsystem.cassaessential.R.string.common_error_required_field))
                        // Both district errors target districtLayout, so if the list holds
                        // MISSING_DISTRICT and then INVALID_DISTRICT, the invalid-field message
                        // replaces the required-field one.
                        OrganizationValidationError.INVALID_DISTRICT -> fragment.binding.districtLayout.setError(fragment.getString(com.teamsystem.cassaessential.R.string.common_error_invalid_field))
                        OrganizationValidationError.MISSING_COUNTRY -> fragment.binding.countryLayout.setError(fragment.getString(com.teamsystem.cassaessential.R.string.common_error_required_field))
                    }
                    val coordinator = fragment.binding.coordinator
                    // The snackbar is shown once after all field errors are set.
                    fragment.showSnackbar(coordinator, com.teamsystem.cassaessential.R.string.common_check_errors)
                }
                return Unit
            }
            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}
