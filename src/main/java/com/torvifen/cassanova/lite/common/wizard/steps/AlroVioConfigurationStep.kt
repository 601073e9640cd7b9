package com.torvifen.cassanova.lite.common.wizard.steps

import android.app.Application

import app.callbacks.FlowSchedulers

import app.billing.SetupStep

import app.command.Command

import io.reactivex.rxjava3.core.Single

import com.torvifen.cassanova.storage.StorageHandle

import javax.inject.Inject

class AlroVioConfigurationStep @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle
) : Command {
    override fun getRequest() = SetupStep.PAYMENT_DEVICE_CONFIGURATION

    override fun execute(): Single<Unit> {
        // The step yields Unit; callers learn only that configuration finished or failed.
        val configuration = Single.fromCallable {
            storageHandle.configureAlroVio(application)
            Unit
        }
        // Nothing is configured until the result is subscribed; the work then runs on the io
        // scheduler.
        return configuration.subscribeOn(FlowSchedulers.io())
    }
}
