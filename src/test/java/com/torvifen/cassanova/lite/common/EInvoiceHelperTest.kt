package com.torvifen.cassanova.lite.common

import android.app.Application
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl
import com.torvifen.cassanova.lite.repository.DistrictRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The check an invoice's organization passes before the bill is closed with an electronic invoice,
 * built as ViewModelFactory builds it (over the provinces of res/raw/district.json).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EInvoiceHelperTest {

    private val helper = EInvoiceHelper(DistrictRepository(RuntimeEnvironment.getApplication()))

    private fun organization(): Organization = OrganizationImpl()
        .setName("Rossi S.r.l.")
        .setVatNumber("01234567890")
        .setStreet("Via Roma 1")
        .setCity("Milano")
        .setZipcode("20100")
        .setDistrict("MI")
        .setCountry("IT")
        .setEInvoiceCode("ABC1234")

    @Test
    fun completeOrganizationPasses() {
        assertFalse(helper.validateOrganization(organization()).outcome.isRight)
    }

    @Test
    fun italianAddressNeedsAKnownProvince() {
        val unknown = organization().setDistrict("XX")
        assertEquals(R.string.einvoice_missing_district, helper.validateOrganization(unknown).outcome.right)
        // Provinces are matched by code whatever the case; a foreign address needs none.
        assertFalse(helper.validateOrganization(organization().setDistrict("mi")).outcome.isRight)
        assertFalse(helper.validateOrganization(organization().setDistrict(null).setCountry("FR")).outcome.isRight)
    }

    @Test
    fun firstMissingDatumIsReported() {
        val noName = organization().setName(null)
        assertEquals(R.string.einvoice_missing_name, helper.validateOrganization(noName).outcome.right)
        val noRecipient = organization().setEInvoiceCode(null).setPec(null)
        assertEquals(R.string.einvoice_missing_recipient, helper.validateOrganization(noRecipient).outcome.right)
        // A certified mail address stands in for the recipient code.
        assertFalse(helper.validateOrganization(noRecipient.setPec("rossi@pec.it")).outcome.isRight)
    }
}
