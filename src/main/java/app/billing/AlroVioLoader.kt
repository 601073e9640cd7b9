package app.billing

import app.ids.newUuid
import app.payment2.AlroVioConfig
import app.payment2.AlroVioData
import app.validation.ValidationResult
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioFilterImpl
import com.torvifen.cassanova.bl.payment.device.ingenico.entity.impl.IngenicoEmvItConfigImpl
import com.torvifen.cassanova.bl.payment.device.pax.entity.impl.PaxConfigImpl
import com.torvifen.cassanova.bl.payment.entity.PaymentType
import com.torvifen.cassanova.lite.common.AlroVioMachine
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel
import com.torvifen.cassanova.storage.StorageHandle
import org.daltelin.framework.serialization.JSONSerializer
import org.json.JSONObject

fun BillPaymentsReceiptViewModel.loadBill(billId: String?) {
    val currentReceipt = receiptSubject.w()
    // The reference is replaced only when a receipt is already loaded and points to another bill;
    // with none loaded, nothing is published.
    if (currentReceipt != null && currentReceipt.reference != billId) {
        receiptSubject.b(ReceiptRef(billId, null))
    }
}

fun ReceiptViewModel.isBillValid(bill: Bill): Boolean {
    return try {
        // Any result other than OK counts as invalid, and so does any exception thrown by
        // validation.
        storageHandle.validateBill(bill) == ValidationResult.OK
    } catch (e: Throwable) {
        false
    }
}

// Reads the terminal configuration stored as JSON for the supported device models
private fun AlroVio.deviceConfig(): AlroVioConfig? {
    // An unknown model, a null config, malformed JSON or a null parse result all give null instead
    // of throwing.
    return when (model) {
        "INGENICO_EMV_IT" -> config?.let { config ->
            runCatching {
                JSONSerializer.getInstance().fromJSON(JSONObject(config), IngenicoEmvItConfigImpl::class.java)
                    ?.let { AlroVioConfig(it.address, it.port, it.printTicketOnPOS) }
            }.getOrNull()
        }
        "PAX", "NEXI", "POSTEPAY_SMART_POS" -> config?.let { config ->
            runCatching {
                // Only the print-on-POS flag is kept for these models; address and port stay null.
                JSONSerializer.getInstance().fromJSON(JSONObject(config), PaxConfigImpl::class.java)
                    ?.let { AlroVioConfig(printTicketOnPos = it.printTicketOnPOS) }
            }.getOrNull()
        }
        else -> null
    }
}

fun AlroVioMachine.initializeAlroVio(deviceId: String?) {
    // An already published device state is kept, and the lookup is skipped.
    if (deviceData.value == null) {
        val alroVio = if (deviceId == null) {
            null
        } else {
            //Qui cerca ogni volta il primo dispositivo di pagamento attivo compatibile con uno fra quelli elencati
            val filter = AlroVioFilterImpl().apply {
                live = true
                this.id = arrayOf(deviceId)
            }
            StorageHandle.getPaymentDevices(filter).records?.firstOrNull {
                modelDescriptions.any { model -> model.model == it.model }
            }
        }
        val deviceConfig = alroVio?.deviceConfig()
        // With no stored device, a fresh id is generated on each call.
        val id = alroVio?.id ?: newUuid()
        val name = alroVio?.description
        // An unknown or null model hides the IP, port and print-on-POS inputs.
        val modelDescription = modelDescriptions.firstOrNull { it.model == alroVio?.model }
        val ipAddressRequired = modelDescription?.ipAddressRequired ?: false
        val portRequired = modelDescription?.portRequired ?: false
        val printTicketOnPosRequired = modelDescription?.printTicketOnPosRequired ?: false
        // Only live mappings count, so a device without any enables neither card type.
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
