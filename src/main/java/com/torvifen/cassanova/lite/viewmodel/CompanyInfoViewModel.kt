package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.activity.result.a_2
import androidx.navigation.fragment.c
import androidx.navigation.internal.l_2
import app.billing.BaseViewModel
import app.callbacks2.CallbackWrapper
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import app.worker.tasks.DeleteParamsOrLoadCompanyInfoCallable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.callbacks.FlowSchedulers
import io.reactivex.rxjava3.core.Single
import useractions.UserActionHolder

class CompanyInfoViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    application: Application
) : BaseViewModel(application) {

    val companyInfoSubject = UserActionHolder()

    init {
        // Loads on io2 and delivers the result on the main thread, so both callbacks may touch UI
        // state.
        val companyInfoSingle = Single.fromCallable(DeleteParamsOrLoadCompanyInfoCallable(this, 1))
            .subscribeOn(FlowSchedulers.io2())
            .observeOn(AndroidSchedulers.mainThread())
        // The first callback receives the success value and the second receives the error.
        val disposable = companyInfoSingle.subscribe(
            CallbackWrapper(c(this, 11), 11),
            a_2(l_2(this, 5), 15)
        )

        // Kept in disposables so it ends together with the view model's other subscriptions.
        disposables.add(disposable)
    }

}
