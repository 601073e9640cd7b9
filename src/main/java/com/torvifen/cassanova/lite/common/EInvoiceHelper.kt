package com.torvifen.cassanova.lite.common

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.repository.DistrictRepository
import javax.inject.Inject

/**
 * Checks that an invoice's recipient carries what an electronic invoice needs. The outcome is
 * "right" with the string resource of the first missing datum, or "left" when nothing is missing.
 */
class EInvoiceHelper @Inject constructor(
    val districtRepository: DistrictRepository,
) {

    class Outcome(val right: Int?) {
        val isRight: Boolean get() = right != null
        val isLeft: Boolean get() = right == null
    }

    class Validation(val outcome: Outcome)

    fun validateOrganization(organization: Organization): Validation = validate(
        name = organization.name,
        vatNumber = organization.vatNumber,
        taxCode = organization.taxCode,
        street = organization.street,
        city = organization.city,
        zipcode = organization.zipcode,
        district = organization.district,
        country = organization.country,
        // An organization is reached through its recipient code or its certified mail address.
        recipient = organization.eInvoiceCode ?: organization.pec,
    )

    fun validateCustomer(customer: Customer): Validation = validate(
        name = customer.name,
        vatNumber = customer.vatNumber,
        taxCode = customer.taxCode,
        street = customer.street,
        city = customer.city,
        zipcode = customer.zipcode,
        district = customer.district,
        country = customer.country,
        // A private customer receives the invoice through the exchange system without a code.
        recipient = "",
    )

    private fun validate(
        name: String?, vatNumber: String?, taxCode: String?, street: String?, city: String?,
        zipcode: String?, district: String?, country: String?, recipient: String?,
    ): Validation {
        val error = when {
            name.isNullOrBlank() -> R.string.einvoice_missing_name
            vatNumber.isNullOrBlank() && taxCode.isNullOrBlank() -> R.string.einvoice_missing_vat_number_or_tax_code
            street.isNullOrBlank() || city.isNullOrBlank() || zipcode.isNullOrBlank() -> R.string.einvoice_missing_address
            // Italian addresses name their province, which must be a known one.
            (country.isNullOrBlank() || country.equals("IT", ignoreCase = true)) &&
                !districtRepository.containsDistrict(district) -> R.string.einvoice_missing_district
            recipient == null -> R.string.einvoice_missing_recipient
            else -> null
        }
        return Validation(Outcome(error))
    }
}
