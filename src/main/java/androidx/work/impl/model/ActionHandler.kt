/*
 * Adapts three screens to a single function type that takes one untyped argument and returns one
 * untyped result. The integer kind picks a branch, and each branch casts the receiver and the
 * argument to the types it expects. It then either copies form text into a CompanyInfo, pushes an
 * edited zipcode back into the view model's Organization, or maps item validation results onto
 * field errors. Callers must pair each kind with the matching fragment and argument type.
 */
package androidx.work.impl.model

import app.billing.ItemValidationError
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.ui.fragment.CompanyInfoFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment

/**
 * Callback shared by several screens; [kind] selects the behaviour applied to [receiver]. Kinds 4
 * (CompanyInfoFragment's fields), 8 (ItemFragment's save result) and 10 (OrganizationFragment's zipcode)
 * are the kinds files construct;
 * the others are kept out in ActionHandlerUncalledCases.kt.
 */
class ActionHandler(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * A receiver or argument of the wrong type makes the cast in its branch throw
     * ClassCastException, and any unlisted kind throws IllegalArgumentException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            4 -> {
                val f = receiver as CompanyInfoFragment
                val companyInfo = p1 as CompanyInfo
                // Each field takes the text's string form, so an empty field stores an empty
                // string rather than null, unlike the zipcode handling of kind 10.
                companyInfo.brand = f.binding.brand.text?.toString()
                companyInfo.name = f.binding.name.text?.toString()
                companyInfo.street = f.binding.street.text?.toString()
                companyInfo.zipcode = f.binding.zipcode.text?.toString()
                companyInfo.city = f.binding.city.text?.toString()
                companyInfo.district = f.binding.district.text?.toString()
                companyInfo.country = f.binding.country.text?.toString()
                companyInfo.vatNumber = f.binding.vatNumber.text?.toString()
                companyInfo.cf = f.binding.cf.text?.toString()
                companyInfo.phoneNumber = f.binding.phoneNumber.text?.toString()
                companyInfo.email = f.binding.email.text?.toString()
                // Unit is returned so the result still satisfies the Any? return type of the
                // function interface.
                return Unit
            }

            10 -> {
                val f = receiver as OrganizationFragment
                val event = p1 as TextViewAfterTextChangeEvent
                val holder = f.viewModel.organizationSubject
                // When the holder has no organization yet, the edit is dropped and nothing is
                // published or cleared.
                val current = holder.value
                if (current != null) {
                    val organization = current as Organization
                    val zip = event.editable!!
                    // An emptied field, length 0, stores null, while for example "20100" is stored
                    // as that string.
                    organization.zipcode = if (zip.length == 0) null else event.editable!!.toString()
                    // Any error previously shown on the zipcode field is cleared as soon as the
                    // user edits it.
                    f.binding.zipcode.error = null
                    // The same mutated instance is passed to onNext, so observers of the holder
                    // are notified of the new zipcode.
                    holder.onNext(current)
                }
                return Unit
            }

            8 -> {
                val f = receiver as ItemFragment
                val validationErrors = p1 as List<ItemValidationError>
                // An empty list means the item passed validation, and no field errors are set or
                // cleared on this path.
                if (validationErrors.isEmpty()) {
                    f.onItemValid()
                } else {
                    // Every error in the list marks its own field with the required-field message,
                    // so several missing values mark several fields.
                    for (itemValidationError in validationErrors) {
                        when (itemValidationError) {
                            ItemValidationError.MISSING_DESCRIPTION -> f.binding.description.error = f.getString(R.string.common_error_required_field)
                            ItemValidationError.MISSING_CATEGORY -> f.binding.category.error = f.getString(R.string.common_error_required_field)
                            ItemValidationError.MISSING_DEPARTMENT -> f.binding.department.error = f.getString(R.string.common_error_required_field)
                            ItemValidationError.MISSING_PRICE -> f.binding.price.error = f.getString(R.string.common_error_required_field)
                        }
                    }
                    // The snackbar is shown only once, after all fields have been marked, no
                    // matter how many errors there are.
                    f.showSnackbar(f.binding.coordinator, R.string.common_check_errors)
                }
                return Unit
            }

            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}
