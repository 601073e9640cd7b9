/*
 * Builds the payment terminal state for an AlroVioMachine, but only while it has published no
 * device data yet. It looks up a live stored device with the given id whose model has an entry in
 * modelDescriptions. It then parses that device's JSON config according to its model and derives
 * the required flags and enabled payment types. All of this goes out to deviceData as a single
 * AlroVioData. With no id or no matching device, default flags are published with a newly
 * generated id.
 */
package app.billing

import app.util5.DeviceLicenseUtils
import app.payment2.AlroVioConfig
import app.payment2.AlroVioData
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioFilterImpl
import com.torvifen.cassanova.bl.payment.device.ingenico.entity.impl.IngenicoEmvItConfigImpl
import com.torvifen.cassanova.bl.payment.device.pax.entity.impl.PaxConfigImpl
import payment.PaymentType
import com.torvifen.cassanova.lite.common.AlroVioMachine
import com.torvifen.cassanova.storage.StorageHandle
import org.daltelin.framework.serialization.JSONSerializer
import org.json.JSONObject

// Reads the terminal configuration stored as JSON for the supported device models
private fun AlroVio.deviceConfig(): AlroVioConfig? {
    // An unknown model, a null config, malformed JSON or a failed parse all yield null, because
    // runCatching swallows the exception.
    return when (model) {
        "INGENICO_EMV_IT" -> config?.let { config ->
            runCatching {
                JSONSerializer.getInstance().fromJSON(JSONObject(config), IngenicoEmvItConfigImpl::class.java)
                    ?.let { AlroVioConfig(it.address, it.port, it.printTicketOnPOS) }
            }.getOrNull()
        }
        "PAX", "NEXI", "POSTEPAY_SMART_POS" -> config?.let { config ->
            runCatching {
                // These three models are read with the PAX config class, which only supplies the
                // ticket-printing flag, so address and port are not taken from it.
                JSONSerializer.getInstance().fromJSON(JSONObject(config), PaxConfigImpl::class.java)
                    ?.let { AlroVioConfig(printTicketOnPos = it.printTicketOnPOS) }
            }.getOrNull()
        }
        else -> null
    }
}

fun AlroVioMachine.initializeAlroVio(deviceId: String?) {
    // Once a value exists, later calls do nothing, so a different deviceId passed afterwards has
    // no effect.
    if (deviceData.value == null) {
        val alroVio = if (deviceId == null) {
            null
        } else {
            //Qui cerca ogni volta il primo dispositivo di pagamento attivo compatibile con uno fra quelli elencati
            val filter = AlroVioFilterImpl().apply {
                live = true
                this.id = arrayOf(deviceId)
            }
            (StorageHandle.getPaymentDevices(filter).records as Collection<AlroVio>?)?.firstOrNull {
                modelDescriptions.any { model -> model.model == it.model }
            }
        }
        val deviceConfig = alroVio?.deviceConfig()
        // Without a matching device, a new UUID from DeviceLicenseUtils becomes the id, so the
        // published data always carries one.
        val id = alroVio?.id ?: DeviceLicenseUtils.newUuid()
        val name = alroVio?.description
        val modelDescription = modelDescriptions.firstOrNull { it.model == alroVio?.model }
        // If no model description matches, each required flag falls back to false.
        val ipAddressRequired = modelDescription?.ipAddressRequired ?: false
        val portRequired = modelDescription?.portRequired ?: false
        val printTicketOnPosRequired = modelDescription?.printTicketOnPosRequired ?: false
        // A payment type counts as enabled only if some live map entry has that type; for example,
        // a map whose only CREDITCARD entry is not live gives false.
        val creditCardEnabled = alroVio?.alroVioMap?.any { it.live == true && it.paymentType == PaymentType.CREDITCARD } ?: false
        val cashCardEnabled = alroVio?.alroVioMap?.any { it.live == true && it.paymentType == PaymentType.CASHCARD } ?: false
        val alroVioData = AlroVioData(
            alroVioId = id,
            description = name,
            model = alroVio?.model,
            ipAddressRequired = ipAddressRequired,
            ipAddress = deviceConfig?.ipAddress,
            portRequired = portRequired,
            port = deviceConfig?.port,
            paymentTypeCreditCard = creditCardEnabled,
            paymentTypeCashCard = cashCardEnabled,
            printTicketOnPosRequired = printTicketOnPosRequired,
            printTicketOnPos = deviceConfig?.printTicketOnPos
        )
        deviceData.onNext(alroVioData)
    }
}
