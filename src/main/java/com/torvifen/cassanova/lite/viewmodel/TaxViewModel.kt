package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import useractions.UserActionHolder

class TaxViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    application: Application
): BaseViewModel(application) {

    /**
     * A new holder is created for each instance, so it is never shared between view models.
     */
    val taxHelper = UserActionHolder()
}
