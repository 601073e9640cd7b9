package com.torvifen.cassanova.lite.common

import android.app.Application
import app.billing.AlroVioSaveTask
import app.billing.initializeAlroVio
import app.payment2.AlroVioData
import app.payment2.AlroVioUpdateTask
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Holds the payment device being edited: the form writes field updates into [deviceData], save
 * validates and stores it. The update, load and save rules live in AlroVioUpdateTask,
 * initializeAlroVio and AlroVioSaveTask.
 */
class AlroVioMachine @Inject constructor(
    val storageHandle: StorageHandle,
    val context: Application,
) {

    /** A supported terminal model and the inputs it needs. Shown by its description. */
    class ModelDescription(
        val model: String,
        val description: String,
        val ipAddressRequired: Boolean,
        val portRequired: Boolean,
        val printTicketOnPosRequired: Boolean,
    ) {
        override fun toString() = description
    }

    sealed class Update {
        class Description(val value: String?) : Update()
        class IpAddress(val value: String?) : Update()
        class Model(val value: String?) : Update()
        class Port(val value: String?) : Update()
        class PaymentTypeCreditCard(val value: Boolean) : Update()
        class PaymentTypeCashCard(val value: Boolean) : Update()
        class PrintTicketOnPos(val value: Boolean?) : Update()
    }

    enum class SaveError {
        DESCRIPTION_MISSING,
        MODEL_MISSING,
        IP_MISSING,
        IP_NOT_VALID,
        PORT_MISSING,
        PAYMENT_DEVICE_SAVE_FAILED,
    }

    val deviceData: BehaviorSubject<AlroVioData> = BehaviorSubject.create()

    /** The four models the save knows how to configure; only the Ingenico one is reached by address. */
    val modelDescriptions: List<ModelDescription> = listOf(
        ModelDescription("INGENICO_EMV_IT", context.getString(R.string.payment_device_model_ingenico), true, true, true),
        ModelDescription("PAX", context.getString(R.string.payment_device_model_pax), false, false, true),
        ModelDescription("NEXI", context.getString(R.string.payment_device_model_nexi), false, false, true),
        ModelDescription("POSTEPAY_SMART_POS", context.getString(R.string.payment_device_model_postepay_smart_pos), false, false, true),
    )

    /** Loads the stored device with this id, or starts a new one when id is null or unknown. */
    fun load(id: String?) = initializeAlroVio(id)

    fun setDescription(value: String?) = update(Update.Description(value))

    fun setModel(value: ModelDescription?) = update(Update.Model(value?.model))

    fun setIp(value: String?) = update(Update.IpAddress(value))

    fun setPort(value: String?) = update(Update.Port(value))

    fun setCreditCard(value: Boolean) = update(Update.PaymentTypeCreditCard(value))

    fun setCashCard(value: Boolean) = update(Update.PaymentTypeCashCard(value))

    fun setPrintTicketOnPos(value: Boolean) = update(Update.PrintTicketOnPos(value))

    private fun update(update: Update) = AlroVioUpdateTask(this, update).call()

    /** The problems that kept the device from being saved; empty when it was saved. */
    @Suppress("UNCHECKED_CAST")
    fun save(): List<SaveError> = AlroVioSaveTask(this, 1).call() as List<SaveError>
}
