package com.torvifen.cassanova.lite.common.wizard.steps

import android.app.Application

import app.callbacks.FlowSchedulers

import app.billing.SetupStep

import app.billing.ActionCallable

import app.bill.totals.isPaxInstalled
import app.bill.totals.isSmartposInstalled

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

/**
 * Configures the payment app installed on this device as a payment device (ActionCallable's
 * kind 3 adds the model's device and its card maps). The smartpos app is checked before the PAX
 * one; with neither installed there is nothing to configure.
 */
private fun StorageHandle.configureAlroVio(application: Application) {
    when {
        application.isSmartposInstalled() -> ActionCallable<Any?>(3, this, "POSTEPAY_SMART_POS").call()
        application.isPaxInstalled() -> ActionCallable<Any?>(3, this, "PAX").call()
    }
}
