/*
 * Six tests drive TaxViewModel, DepartmentViewModel, CustomerViewModel, and PrinterViewModel with
 * PrinterMachine. They read the results back through StorageHandle's static getters and DAOs. The
 * tax and customer forms start with edit(null) for a new record or edit(record) for a stored one,
 * take setter calls, and return their validation errors from save; an empty list means the record
 * was written. The department form works through Rx subjects and emits its errors from an
 * Observable, and the printer form passes its fields to the machine, which validates on save.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.billing.CustomerErrors
import app.billing.DepartmentValidationError
import app.billing.TaxValidationError
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.items.entity.TaxNature
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.repository.DistrictRepository
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import java.math.BigDecimal
import model.PrinterModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sales.SalesType

/**
 * The settings edit screens' jobs through the view models they drive (the calls each fragment
 * makes on a typed field, a picked item and the save button), down to the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFormsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use calls StorageHandle.getInstance() again instead of holding one handle.
     */
    private val storage get() = StorageHandle.getInstance()

    /**
     * Reads every stored tax through the static getter. records is asserted non-null, and each
     * record is cast to Tax.
     */
    private fun storedTaxes() = StorageHandle.getTaxes().records!!.map { it as Tax }

    @Test
    fun aTaxIsAddedAndThenEditedInPlace() {
        val add = TaxViewModel(storage, app).apply { edit(null) }
        add.setDescription("IVA 10")
        add.setValue("10")
        assertEquals(emptyList<TaxValidationError>(), add.save())
        val added = storedTaxes().single { it.description == "IVA 10" }
        // The rate typed as the text 10 is stored as a BigDecimal, compared by value so its scale
        // does not matter.
        assertEquals(0, BigDecimal.TEN.compareTo(added.rate))

        // edit(added) starts from the stored tax, so saving changes that row, found again by its
        // id, instead of adding a second one.
        val edit = TaxViewModel(storage, app).apply { edit(added) }
        edit.setDescription("IVA ridotta")
        assertEquals(emptyList<TaxValidationError>(), edit.save())
        assertEquals("IVA ridotta", storedTaxes().single { it.id == added.id }.description)
    }

    @Test
    fun aZeroRateTaxIsStoredOnlyWithItsNature() {
        val form = TaxViewModel(storage, app).apply { edit(null) }
        form.setDescription("Esente")
        form.setValue("0")
        // A zero rate needs a nature, so the first save returns MISSING_NATURE and writes nothing.
        // After setNature the same form saves and stores the nature's enum name.
        assertEquals(listOf(TaxValidationError.MISSING_NATURE), form.save())
        assertTrue(storedTaxes().none { it.description == "Esente" })

        form.setNature(TaxNature.N_4)
        assertEquals(emptyList<TaxValidationError>(), form.save())
        assertEquals("N_4", storedTaxes().single { it.description == "Esente" }.nature)
    }

    @Test
    fun aDepartmentIsAddedWithThePickedTaxAndSalesType() {
        TaxViewModel(storage, app).apply { edit(null); setDescription("IVA 22"); setValue("22") }.save()
        val form = DepartmentViewModel(storage, app, CurrencyManager())
        // loadDepartment(null) gives a new department, pushed into departmentSubject as the screen
        // does before any field is set.
        form.departmentSubject.onNext(form.loadDepartment(null).blockingFirst())
        // With nothing filled in, save reports the missing tax, description and sales type, in
        // that order.
        assertEquals(
            listOf(DepartmentValidationError.MISSING_TAX, DepartmentValidationError.MISSING_DESCRIPTION,
                DepartmentValidationError.MISSING_SALES_TYPE),
            form.save().blockingFirst())

        // The indices point into the refreshed tax list and into salesTypes, so each is looked up
        // by content rather than fixed.
        val taxes = form.taxQuery.refresh().blockingFirst()
        form.description.onNext("Bar")
        form.taxIndex.onNext(taxes.indexOfFirst { it.description == "IVA 22" })
        form.salesTypeIndex.onNext(form.salesTypes.indexOfFirst { it.salesType == SalesType.SERVICES })
        assertEquals(emptyList<DepartmentValidationError>(), form.save().blockingFirst())

        val saved: Department = storage.departmentDAO().getAll().single { it.description == "Bar" }
        assertEquals(SalesType.SERVICES, saved.salesType)
        // The department keeps the picked tax by its id.
        assertEquals(taxes.single { it.description == "IVA 22" }.id, saved.idTax)
    }

    @Test
    fun aCustomerIsAddedThroughItsForm() {
        val form = CustomerViewModel(storage, DistrictRepository(app), app).apply { edit(null) }
        form.setDescription("Mario Rossi")
        form.setCountry("IT")
        form.setCity("Milano")
        form.setDistrict("XX")
        // For country IT the district is validated, so XX is refused with INVALID_DISTRICT while
        // MI is accepted and stored.
        assertEquals(listOf(CustomerErrors.INVALID_DISTRICT), form.saveCustomer())

        form.setDistrict("MI")
        assertEquals(emptyList<Any>(), form.saveCustomer())
        val saved = storage.customerDAO().getAll().single { it.name == "Mario Rossi" }
        assertEquals("MI", saved.district)
        assertEquals("Milano", saved.city)
    }

    @Test
    fun aForeignCustomerIsAddedWithoutADistrict() {
        val form = CustomerViewModel(storage, DistrictRepository(app), app).apply { edit(null) }
        form.setDescription("Hans Müller")
        form.setCountry("DE")
        form.setCity("Berlin")
        // With country DE and no district set, save returns no errors, so the missing district is
        // not an error here.
        assertEquals(emptyList<Any>(), form.saveCustomer())
        assertEquals("Berlin", storage.customerDAO().getAll().single { it.name == "Hans Müller" }.city)
    }

    @Test
    fun thePickedPrinterModelAsksForItsFields() {
        val machine = PrinterMachine(app, storage)
        val form = PrinterViewModel(machine)
        // load(null) starts a new printer. setModel takes an index into the model catalog. model()
        // and description() are awaited so printerData holds each change before it is read.
        machine.load(null)
        form.setModel(machine.modelCatalog.models.indexOfFirst { it.model == PrinterModel.ESC_POS })
        form.model().blockingAwait()
        form.setDescription("Cucina")
        form.description().blockingAwait()

        val data = machine.printerData.value!!
        assertEquals(PrinterModel.ESC_POS, data.model)
        assertEquals("Cucina", data.description)
        assertTrue(data.ipAddressRequired)
        // Picking ESC_POS makes an IP address required and sets the line width to 42.
        assertEquals(42, data.lineWidth)
        // Saving without the address the model asks for stores nothing.
        assertEquals(listOf(PrinterMachine.ValidationError.IP_MISSING), machine.save())
        // isNullOrEmpty accepts both a null list and an empty one as nothing stored.
        assertTrue(StorageHandle.getPrinters().records.isNullOrEmpty())
    }
}
