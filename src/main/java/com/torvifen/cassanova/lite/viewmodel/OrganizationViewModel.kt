package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import app.billing.ViewModelDataTask
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.repository.DistrictRepository
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.Callable
import javax.inject.Inject
import useractions.UserKey

/**
 * The organization being edited; a BaseViewModel, as SaveValidationTask (its save) takes.
 */
class OrganizationViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    val districtRepository: DistrictRepository,
    application: Application
) : BaseViewModel(application) {

    val organizationSubject: BehaviorSubject<Organization> = BehaviorSubject.create()

    /** The districts the form's drop-down offers (ViewModelDataTask 1), read once per subscription. */
    @Suppress("UNCHECKED_CAST")
    fun observe(): Observable<List<UserKey>> = Observable.fromCallable(ViewModelDataTask(this, 1) as Callable<List<UserKey>>)
}
