package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.torvifen.cassanova.lite.repository.DistrictRepository
import com.torvifen.cassanova.storage.StorageHandle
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

}
