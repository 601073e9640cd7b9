package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.repository.DistrictRepository
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * The organization being edited; a BaseViewModel, as SaveValidationTask (its save) takes.
 */
class OrganizationViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    val districtRepository: DistrictRepository,
    application: Application
) : BaseViewModel(application) {

    val organizationSubject: BehaviorSubject<Organization> = BehaviorSubject.create()

    /** The organization as it is edited, from the current one on. */
    fun observe(): Observable<Organization> = organizationSubject.hide()
}
