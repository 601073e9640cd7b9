package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.billing.CustomerSaveTask
import app.model.customer.ActivationChannel
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerImpl
import com.torvifen.cassanova.lite.repository.DistrictRepository
import com.torvifen.cassanova.storage.StorageHandle
import java.util.Date
import javax.inject.Inject
import useractions.UserActionHolder

/**
 * Extends AndroidViewModel directly, so there is no disposables set of its own.
 */
class CustomerViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    val districtRepository: DistrictRepository,
    application: Application
) : AndroidViewModel(application) {

    val customerSubject = UserActionHolder()

    /**
     * The customer to edit: the one handed to the screen, else a new local customer activated now
     * by this app. Set once per view model, so edits survive the screen being made again.
     */
    fun edit(customer: Customer?) {
        if (!customerSubject.subject.hasValue()) {
            customerSubject.onNext(
                customer ?: CustomerImpl().setActivationChannel(ActivationChannel.CASSANOVA)
                    .setActivationDate(Date())
                    .setLocal(true)
            )
        }
    }

    /** The customer as it is edited. */
    fun loadCustomer(): Customer = customerSubject.subject.value as Customer? ?: run {
        edit(null)
        customerSubject.subject.value as Customer
    }

    fun setCountry(country: String?) {
        loadCustomer().setCountry(country)
    }

    /** The customer's name, as the form's description field gives it. */
    fun setDescription(description: String) {
        loadCustomer().setName(description)
    }

    fun setTaxCode(taxCode: String) {
        loadCustomer().setTaxCode(taxCode.ifEmpty { null })
    }

    /** The street, as the form's address field gives it. */
    fun setAddress(address: String) {
        loadCustomer().setStreet(address.ifEmpty { null })
    }

    fun setZipcode(zipcode: String) {
        loadCustomer().setZipcode(zipcode.ifEmpty { null })
    }

    fun setCity(city: String) {
        loadCustomer().setCity(city.ifEmpty { null })
    }

    fun setDistrict(district: String) {
        loadCustomer().setDistrict(district.ifEmpty { null })
    }

    /** Whether the customer has the name that saving asks for. */
    fun validateDescription(): Boolean = !loadCustomer().name.isNullOrEmpty()

    /** Checks and stores the customer (CustomerSaveTask); the problems found, empty when saved. */
    fun saveCustomer(): List<*> = CustomerSaveTask(this).call() as List<*>
}
