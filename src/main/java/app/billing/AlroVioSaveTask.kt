/*
 * Validates the device settings held by an AlroVioMachine and, when they pass, writes one
 * payment-device record with its card-type mappings through the machine's storage handle, then
 * sends a local broadcast. The call reads the current device data once and collects a SaveError
 * for each failed check. It touches storage only when that list is empty. Before the record is
 * rebuilt, existing mappings are loaded by device id, so earlier mappings are carried over and
 * marked live or retired rather than dropped.
 */
package app.billing

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioFilterImpl
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioImpl
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioMapImpl
import com.torvifen.cassanova.bl.payment.device.ingenico.entity.impl.IngenicoEmvItConfigImpl
import com.torvifen.cassanova.bl.payment.device.pax.entity.impl.PaxConfigImpl
import com.torvifen.cassanova.lite.common.AlroVioMachine
import com.torvifen.cassanova.storage.StorageHandle
import org.daltelin.framework.serialization.JSONSerializer
import app.util5.DeviceLicenseUtils
import payment.PaymentType
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable
import java.util.regex.Pattern

/**
 * Kind 0 hands the payload back as a Result?. Any other kind treats it as a
 * AlroVioMachine, then validates and saves its device data. The result is a list of
 * SaveError, and an empty list means success.
 */
class AlroVioSaveTask(val payload: Any?, val kind: Int) : Callable<Any?> {
    /**
     * Storage exceptions never propagate: any Throwable from the save becomes a single
     * PAYMENT_DEVICE_SAVE_FAILED entry, so callers only have to inspect the returned list.
     */
    override fun call(): Any? {
        when (kind) {
            0 -> return payload as Result?
            else -> {
                // A null or differently typed payload makes this cast throw, so any kind other
                // than 0 requires a real AlroVioMachine.
                val manager = payload as AlroVioMachine
                val alroVioData = manager.deviceData.value
                // Missing device data is reported as MODEL_MISSING alone, and none of the other
                // checks run.
                if (alroVioData == null) {
                    return listOf(AlroVioMachine.SaveError.MODEL_MISSING)
                }

                val port = alroVioData.port
                val ipAddress = alroVioData.ipAddress
                val model = alroVioData.model
                val description = alroVioData.description

                // Checks append in a fixed order. For data with no description, no model and a
                // required but absent IP, the list is DESCRIPTION_MISSING, MODEL_MISSING,
                // IP_MISSING.
                val list = ArrayList<AlroVioMachine.SaveError>()

                if (description == null) { list.add(AlroVioMachine.SaveError.DESCRIPTION_MISSING) }
                if (model == null) { list.add(AlroVioMachine.SaveError.MODEL_MISSING) }
                if (alroVioData.ipAddressRequired) {
                    // The address must be a dotted IPv4 address
                    if (ipAddress == null) {
                        list.add(AlroVioMachine.SaveError.IP_MISSING)
                    } else if (!Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\$").matcher(ipAddress).matches()) {
                        list.add(AlroVioMachine.SaveError.IP_NOT_VALID)
                    }
                }
                // The port is checked only for presence; its value is not range-checked here.
                if (alroVioData.portRequired) {
                    if (port == null) { list.add(AlroVioMachine.SaveError.PORT_MISSING) }
                }

                // Storage is touched only when every check passed; otherwise the collected errors
                // fall through to the final return.
                if (list.isEmpty()) {
                    val storage = manager.storageHandle

                    val alroVioId = alroVioData.alroVioId

                    // Only these four model strings are saved. Any other model, even one that
                    // passed validation, returns PAYMENT_DEVICE_SAVE_FAILED without writing
                    // anything.
                    if (model == "INGENICO_EMV_IT" || model == "PAX" || model == "NEXI" || model == "POSTEPAY_SMART_POS") {
                        val f = AlroVioFilterImpl()
                        f.id = arrayOf(alroVioId)
                        // Looks up the stored device with the same id so its existing mappings can
                        // be reused. An empty result casts to null and leads to a new, empty
                        // mapping list.
                        val device = StorageHandle.getPaymentDevices(f).getRecords()?.firstOrNull() as AlroVio?
                        val maps: MutableList<AlroVioMap>
                        // Null entries in the stored mapping list are dropped, and the copy is
                        // mutable so new mappings can be appended below.
                        maps = if (device != null && device.alroVioMap != null) {
                            (device.alroVioMap ?: emptyList()).filterNotNull().toMutableList()
                        } else {
                            ArrayList<AlroVioMap>()
                        }

                        // A fresh AlroVioImpl is built on each save. Only the fields set here and
                        // the mappings come from this call; nothing else is copied from the stored
                        // device.
                        val dev = AlroVioImpl()
                        dev.clock = null
                        dev.live = true
                        dev.lastUpdate = Date()
                        dev.id = alroVioId
                        dev.description = description
                        dev.model = model

                        val printTicketOnPos = alroVioData.printTicketOnPos

                        // Each supported model stores its settings as a JSON configuration
                        val configJSON = when (model) {
                            "INGENICO_EMV_IT" -> {
                                // Only the Ingenico config carries the address and port, and
                                // extraFlag is always written as false.
                                val ipConfig = IngenicoEmvItConfigImpl(0)
                                ipConfig.ipAddress = ipAddress
                                ipConfig.port = port
                                ipConfig.printTicketOnPos = printTicketOnPos
                                ipConfig.extraFlag = false
                                JSONSerializer.getInstance().getJSON(ipConfig).toString()
                            }
                            "PAX" -> {
                                // PAX, NEXI and POSTEPAY_SMART_POS all serialise the same
                                // PaxConfigImpl, built only from the print-on-POS flag.
                                val config = PaxConfigImpl(printTicketOnPos)
                                JSONSerializer.getInstance().getJSON(config).toString()
                            }
                            "NEXI" -> {
                                val config = PaxConfigImpl(printTicketOnPos)
                                JSONSerializer.getInstance().getJSON(config).toString()
                            }
                            "POSTEPAY_SMART_POS" -> {
                                val config = PaxConfigImpl(printTicketOnPos)
                                JSONSerializer.getInstance().getJSON(config).toString()
                            }
                            else -> null
                        }

                        dev.config = configJSON
                        // The three filtered lists hold the same objects as maps, so the live and
                        // clock edits below change the very entries that are saved with the
                        // device.
                        val cashCard = maps.filter { (it.paymentType == PaymentType.CASHCARD) }
                        val creditCard = maps.filter { (it.paymentType == PaymentType.CREDITCARD) }
                        val other = maps.filter { ((it.paymentType != PaymentType.CASHCARD) && (it.paymentType != PaymentType.CREDITCARD)) }

                        // Keep one live mapping per enabled card type and retire the others
                        if (alroVioData.paymentTypeCashCard) {
                            // The first existing cash-card mapping is kept and revived. If there
                            // is none, a new one with a fresh UUID and the device id is created
                            // and appended to maps.
                            var cashcard = cashCard.firstOrNull()
                            if (cashcard == null) {
                                cashcard = AlroVioMapImpl()
                                cashcard.id = DeviceLicenseUtils.newUuid()
                                cashcard.clock = null
                                cashcard.live = true
                                cashcard.lastUpdate = Date()
                                cashcard.alroVioId = dev.id
                                cashcard.paymentType = PaymentType.CASHCARD
                                maps.add(cashcard)
                            } else {
                                cashcard.clock = null
                                cashcard.live = true
                                cashcard.lastUpdate = Date()
                            }
                            // Every other cash-card mapping is retired. For example, three stored
                            // entries with the flag on leave the first live and the other two with
                            // live set to false.
                            cashCard.filter { it.id != cashcard?.id }.forEach {
                                it.clock = null
                                it.live = false
                                it.lastUpdate = Date()
                            }
                        } else {
                            // With the flag off, every cash-card mapping is retired but stays in
                            // the list, so the save records it as not live instead of deleting it.
                            cashCard.forEach {
                                it.clock = null
                                it.live = false
                                it.lastUpdate = Date()
                            }
                        }

                        // Credit-card mappings follow the same keep-the-first, retire-the-rest
                        // rule as cash cards, using their own list.
                        if (alroVioData.paymentTypeCreditCard) {
                            var creditcard = creditCard.firstOrNull()
                            if (creditcard == null) {
                                creditcard = AlroVioMapImpl()
                                creditcard.id = DeviceLicenseUtils.newUuid()
                                creditcard.clock = null
                                creditcard.live = true
                                creditcard.lastUpdate = Date()
                                creditcard.alroVioId = dev.id
                                creditcard.paymentType = PaymentType.CREDITCARD
                                maps.add(creditcard)
                            } else {
                                creditcard.clock = null
                                creditcard.live = true
                                creditcard.lastUpdate = Date()
                            }
                            creditCard.filter { it.id != creditcard?.id }.forEach {
                                it.clock = null
                                it.live = false
                                it.lastUpdate = Date()
                            }
                        } else {
                            creditCard.forEach {
                                it.clock = null
                                it.live = false
                                it.lastUpdate = Date()
                            }
                        }

                        // Mappings of any payment type other than the two card types are always
                        // retired on save.
                        other.forEach {
                            it.clock = null
                            it.live = false
                            it.lastUpdate = Date()
                        }
                        // With no mappings at all, alroVioMap is left unset instead of being
                        // set to an empty list.
                        if (!maps.isEmpty()) {
                            dev.alroVioMap = maps
                        }

                        try {
                            // Any Throwable from the save becomes PAYMENT_DEVICE_SAVE_FAILED, and
                            // in that case no change broadcast is sent.
                            storage.saveAlroVio(dev)
                        } catch (e: Throwable) {
                            return listOf(AlroVioMachine.SaveError.PAYMENT_DEVICE_SAVE_FAILED)
                        }
                    } else {
                        return listOf(AlroVioMachine.SaveError.PAYMENT_DEVICE_SAVE_FAILED)
                    }

                    // The change broadcast is sent only after saveAlroVio has returned
                    // without throwing.
                    if (list.isEmpty()) {
                        // Delivery is through LocalBroadcastManager, so only receivers registered
                        // with it for this action string inside the app process are notified.
                        val intent = Intent("ACTION_PAYMENT_DEVICES_CHANGED")
                        LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent)
                    }
                    return emptyList<AlroVioMachine.SaveError>()
                }

                // Reached only when validation failed, so the list returned here is never empty.
                return list
            }
        }
    }
}
