/*
 * Stores a tax through TaxViewModel first, so the department form has one to pick. It then opens
 * DepartmentViewModel on a new DepartmentImpl and fills the form through its Rx subjects before
 * calling save.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.billing.DepartmentValidationError
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The departments list's add button hands the form an empty department; saving it stores it. */
@RunWith(RobolectricTestRunner::class)
class DepartmentAddTest {

    @Test
    fun theEmptyDepartmentOfTheAddButtonIsStored() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val storage = StorageHandle.getInstance()
        TaxViewModel(storage, app).apply { edit(null); setDescription("IVA 22"); setValue("22") }.save()
        val form = DepartmentViewModel(storage, app, CurrencyManager())
        // What DepartmentsFragment's add button opens the form with.
        form.departmentSubject.onNext(form.loadDepartment(DepartmentImpl()).blockingFirst())
        // refresh loads the stored taxes so the form's indices have something to point at. Index 0
        // takes the first entry of the tax list and of the sales types. save emits the list of
        // errors, which is empty when the department was stored.
        form.taxQuery.refresh().blockingFirst()
        form.description.onNext("Bar")
        form.taxIndex.onNext(0)
        form.salesTypeIndex.onNext(0)

        assertEquals(emptyList<DepartmentValidationError>(), form.save().blockingFirst())
        assertEquals(listOf("Bar"), storage.departmentDAO().getAll().map { it.description })
    }
}
