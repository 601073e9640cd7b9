package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import app.billing.BillTaskCallable
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.bl.managment.entity.impl.CompanyInfoImpl
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import app.worker.tasks.DeleteParamsOrLoadCompanyInfoCallable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.callbacks.FlowSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

class CompanyInfoViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    application: Application
) : BaseViewModel(application) {

    val companyInfoSubject: BehaviorSubject<CompanyInfo> = BehaviorSubject.create()

    init {
        // Loads on io2 and delivers the result on the main thread, so both callbacks may touch UI
        // state.
        val companyInfoSingle = Single.fromCallable(DeleteParamsOrLoadCompanyInfoCallable(this, 1))
            .subscribeOn(FlowSchedulers.io2())
            .observeOn(AndroidSchedulers.mainThread())
        // The first callback receives the success value and the second receives the error, which
        // shows an empty company info.
        val disposable = companyInfoSingle.subscribe(
            { companyInfoSubject.onNext(it as CompanyInfo) },
            { companyInfoSubject.onNext(CompanyInfoImpl()) }
        )

        // Kept in disposables so it ends together with the view model's other subscriptions.
        disposables.add(disposable)
    }

    // The edit fields write into the loaded company info; nothing is published, so the form is not
    // filled again while it is typed in.
    fun setMail(mail: String) {
        companyInfoSubject.value?.setEmail(mail)
    }

    fun setBusinessName(name: String) {
        companyInfoSubject.value?.setName(name)
    }

    /** Saves the company info, with the form's fields given by [fields], when it is valid; returns what is still missing (empty once saved). */
    fun saveCompany(fields: (CompanyInfo) -> Unit): List<*> = BillTaskCallable(0, this, fields).call() as List<*>
}
