package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import useractions.UserActionHolder

class CategoryViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * Holds the category user actions; no other state is declared.
     */
    val categorySubject = UserActionHolder()

}
