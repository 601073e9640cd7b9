/*
 * Runs one of two jobs as a Callable, picked by taskKind. Kind 0 feeds one keypad input to a
 * KeypadMachine; any other kind fills a PrinterMachine's form data from the stored printer whose
 * id is the argument. Target and argument are cast to the types each job expects, so a mismatched
 * pair fails with a ClassCastException. The keypad job holds the machine's lock and dispatches
 * first on the input type, then on the machine's state. The printer job runs only while
 * printerData is empty. It reads the printer, its department and payment maps and its model's
 * catalog entry, turns storage and parse errors into null or empty, and publishes one PrinterData.
 */
package app.payment2

import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputReset
import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputSku
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.EventNewLineImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputImpl
import com.torvifen.cassanova.bl.printer.axon.entity.impl.AxonTCPConfigImpl
import com.torvifen.cassanova.bl.printer.bixolon.entity.impl.BixolonConfigImpl
import com.torvifen.cassanova.bl.printer.custom.entity.impl.CustomConfigImpl
import com.torvifen.cassanova.bl.printer.ditron.entity.impl.DitronConfigImpl
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.Printer
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterFilterImpl
import com.torvifen.cassanova.bl.printer.epson.entity.impl.EPOSConfigImpl
import com.torvifen.cassanova.bl.printer.escpos.entity.impl.EscPosConfigImpl
import com.torvifen.cassanova.bl.printer.rch.entity.impl.RCHConfigImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputRefund
import com.torvifen.cassanova.lite.common.KeypadMachine
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.common.PrinterModelDescriptionData
import com.torvifen.cassanova.storage.StorageHandle
import app.bill.totals.BillingUtils
import app.util5.DeviceLicenseUtils
import app.payment.paymentTypeLabel
import keypad.KeypadState
import model.PrinterModel
import java.math.BigDecimal
import java.util.concurrent.Callable
import org.daltelin.framework.serialization.JSONSerializer
import org.json.JSONObject

/**
 * target and argument are typed Any? so one task class serves both jobs; taskKind fixes their real
 * types.
 */
class KeypadOrPrinterTask(@JvmField val taskKind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Callable<Any> {
    /**
     * Each branch ends in Unit, so the returned value carries nothing; results leave only through
     * the machines' display, events and printerData subjects.
     */
    override fun call(): Any = run {
        when (this.taskKind) {
            0 -> {
                val keypadMachine = this.target as KeypadMachine
                val input = this.argument as InputImpl
                // Locking on the machine serializes tasks that lock the same machine, so their
                // reads and writes of state, refundMode and display do not interleave.
                synchronized(keypadMachine) {
                    when {
                        // The input type is tested before the state, so reset, refund and SKU
                        // inputs act in any keypad state.
                        input is InputReset -> {
                            keypadMachine.reset()
                        }
                        input is InputRefund -> {
                            val display = keypadMachine.display
                            // Toggles the leading minus sign on the displayed value
                            if (!keypadMachine.refundMode) {
                                // Entering refund mode with "12" shown gives "-12"; a null value
                                // gives just "-".
                                display.onNext("-" + (display.value ?: ""))
                            } else {
                                // Leaving refund mode removes every minus sign in the text, not
                                // only the leading one.
                                display.onNext((display.value ?: "").replace("-", ""))
                            }
                            // The flip comes after the display update, which read the old mode to
                            // choose between adding and stripping the sign.
                            keypadMachine.refundMode = keypadMachine.refundMode xor true
                        }
                        input is InputSku -> {
                            val sku = (this.argument as InputSku).sku
                            val item = sku.item
                            // Builds a one-unit, non-menu line for the SKU. It uses the
                            // department's tax, the price from BillingUtils.getSkuPrice with a
                            // null first argument, the current refund mode and a fresh UUID as id.
                            val billItemImpl = BillItemImpl().setPackages(null).setIdSku(sku.id).setIdTax(item.department.idTax).setTax(item.department.tax).setSku(sku).setMenu(false).setRefund(keypadMachine.refundMode).setIdDepartment(item.idDepartment).setDepartment(sku.item.department).setPrice(BillingUtils.getSkuPrice(null, sku)).setQuantity(BigDecimal("1")).setRisto(false).setComposition(false).setCoverCharge(false).setSubtotal(false).setId(DeviceLicenseUtils.newUuid())
                            // The line is emitted before reset is called, and refundMode was
                            // already copied into it when it was built.
                            keypadMachine.events.onNext(EventNewLineImpl(billItemImpl, true))
                            keypadMachine.reset()
                        }
                        else -> when (keypadMachine.state) {
                            KeypadState.INIT -> keypadMachine.handleInit(input)
                            KeypadState.FIRST_NUMBER_INTEGER -> keypadMachine.handleFirstNumberInteger(input)
                            KeypadState.FIRST_NUMBER_DECIMAL -> keypadMachine.handleFirstNumberDecimal(input)
                            KeypadState.MULTIPLY -> keypadMachine.handleSecondNumber(input)
                            KeypadState.SECOND_NUMBER_INTEGER -> keypadMachine.handleSecondNumberInteger(input)
                            KeypadState.SECOND_NUMBER_DECIMAL -> keypadMachine.handleSecondNumberDecimal(input)
                            // These four states have no handler here, so ordinary inputs arriving
                            // in them are dropped with no change.
                            KeypadState.SCALE -> Unit
                            KeypadState.NEW_LINE -> Unit
                            KeypadState.VARIATION -> Unit
                            KeypadState.SUBTOTAL -> Unit
                        }
                    }
                }
                Unit
            }
            else -> {
                val printerMachine = this.target as PrinterMachine
                // The argument is the printer id to load; null means no stored printer, which
                // gives a blank form with a new id.
                val str = this.argument as String?
                // Nothing to do when printer data is already loaded
                if (printerMachine.printerData.value != null) {
                    Unit
                } else {
                    // The lookup filters by this single id; a storage error is treated as if no
                    // printer existed.
                    val printer: Printer? = str?.let { destId ->
                        try {
                            with(PrinterFilterImpl()) {
                                ids = arrayOf(destId)
                                StorageHandle.getPrinter(this)
                            }
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    // Every department map is loaded and filtered in memory by idPrinter; a failed
                    // read gives an empty list, so the form shows no maps.
                    val list: List<DepartmentPrinterMap> = try {
                        // The maps of this printer, of all the stored ones.
                        StorageHandle.getDepartmentPrinterMaps(null).records?.map { it as DepartmentPrinterMap }?.filter { it.idPrinter == printer?.id } ?: emptyList()
                    } catch (e: Throwable) {
                        emptyList()
                    }
                    val list2: List<PaymentPrinterMap> = try {
                        // Payment maps are read and filtered the same way as the department maps
                        // above.
                        StorageHandle.getPaymentPrinterMaps(null).records?.map { it as PaymentPrinterMap }?.filter { it.idPrinter == printer?.id } ?: emptyList()
                    } catch (e: Throwable) {
                        emptyList()
                    }
                    // A new printer gets a fresh UUID, which is also written into every map built
                    // below as its owning printer id.
                    val id: String = printer?.id ?: DeviceLicenseUtils.newUuid()
                    // Connection fields are parsed from the printer's JSON config string with the
                    // config class of its model family. Malformed JSON or a failed parse yields
                    // null, as do unlisted models and printers without a config.
                    val printerConfig: PrinterConfig? = if (printer != null) {
                        when (printer.model) {
                            // Ditron configs carry credentials as well as the address, so username
                            // and password are filled from them.
                            PrinterModel.DITRON_C4 -> printer.config?.let { config ->
                                try {
                                    JSONSerializer.getInstance().fromJSON(JSONObject(config), DitronConfigImpl::class.java)?.let { impl ->
                                        PrinterConfig(impl.address, username = impl.username, password = impl.password)
                                    }
                                } catch (e: Throwable) {
                                    null
                                }
                            }
                            // For these models the config string itself is handed to
                            // PrinterConfig, with no JSON parse.
                            PrinterModel.ESC_POS_USB,
                            PrinterModel.ESC_POS_ETHERNET,
                            PrinterModel.ESC_POS_BLUETOOTH,
                            PrinterModel.TORVIFEN,
                            PrinterModel.TORVIFEN_V2,
                            PrinterModel.TORVIFEN_JVM -> printer.config?.let { config ->
                                PrinterConfig(config)
                            }
                            PrinterModel.EPSON_TIA,
                            PrinterModel.EPSON_MIA_C,
                            PrinterModel.EPSON_MIA_P,
                            PrinterModel.EPSON_MIA_L,
                            PrinterModel.EPSON_MIA_F,
                            PrinterModel.EPSON_MIA_Q,
                            PrinterModel.EPSON_TIA_FDS,
                            PrinterModel.EPSON_C31,
                            PrinterModel.EPSON_TMM30,
                            PrinterModel.EPSON_TM_T88VI,
                            PrinterModel.EPSON_TMT20III,
                            PrinterModel.EPSON_TM_M30,
                            PrinterModel.EPSON_TMT70II,
                            PrinterModel.EPSON_TMT70II_LASER -> printer.config?.let { config ->
                                try {
                                    // The Epson ePOS and Axon families both take only the address
                                    // from their parsed config.
                                    JSONSerializer.getInstance().fromJSON(JSONObject(config), EPOSConfigImpl::class.java)?.let { impl ->
                                        PrinterConfig(impl.getAddress())
                                    }
                                } catch (e: Throwable) {
                                    null
                                }
                            }
                            PrinterModel.AXON_NG,
                            PrinterModel.AXON_NP_K2,
                            PrinterModel.AXON_NP_K3,
                            PrinterModel.AXON_NP_KC,
                            PrinterModel.AXON_NP_KF -> printer.config?.let { config ->
                                try {
                                    JSONSerializer.getInstance().fromJSON(JSONObject(config), AxonTCPConfigImpl::class.java)?.let { impl ->
                                        PrinterConfig(impl.getAddress())
                                    }
                                } catch (e: Throwable) {
                                    null
                                }
                            }
                            // RCH models are the only family here whose config supplies a port.
                            PrinterModel.RCH_COMETA,
                            PrinterModel.RCH_COMETA_NP_K2,
                            PrinterModel.RCH_COMETA_NP_K3 -> printer.config?.let { config ->
                                try {
                                    JSONSerializer.getInstance().fromJSON(JSONObject(config), RCHConfigImpl::class.java)?.let { impl ->
                                        PrinterConfig(impl.address, impl.port)
                                    }
                                } catch (e: Throwable) {
                                    null
                                }
                            }
                            PrinterModel.EPSON_DM_D110,
                            PrinterModel.EPSON_MIA_Q_LX,
                            PrinterModel.EPSON_DM_D110_LX,
                            PrinterModel.EPSON_TM_M10,
                            PrinterModel.EPSON_TM_M30II,
                            PrinterModel.EPSON_TM_M30II_605,
                            PrinterModel.EPSON_TM_T20III_604,
                            PrinterModel.EPSON_TM_T20X_EB_CTR,
                            PrinterModel.EPSON_TMH6000IV,
                            PrinterModel.EPSON_TM_C3500II,
                            PrinterModel.EPSON_TM_C3500II_AS -> printer.config?.let { config ->
                                try {
                                    JSONSerializer.getInstance().fromJSON(JSONObject(config), CustomConfigImpl::class.java)?.let { impl ->
                                        PrinterConfig(impl.address)
                                    }
                                } catch (e: Throwable) {
                                    null
                                }
                            }
                            PrinterModel.BIXOLON_SRP_350III -> printer.config?.let { config ->
                                try {
                                    JSONSerializer.getInstance().fromJSON(JSONObject(config), BixolonConfigImpl::class.java)?.let { impl ->
                                        PrinterConfig(impl.address)
                                    }
                                } catch (e: Throwable) {
                                    null
                                }
                            }
                            // PAX models parse the ESC/POS config class and also supply the line
                            // width.
                            PrinterModel.PAX_BT,
                            PrinterModel.PAX_USB -> printer.config?.let { config ->
                                try {
                                    JSONSerializer.getInstance().fromJSON(JSONObject(config), EscPosConfigImpl::class.java)?.let { impl ->
                                        PrinterConfig(impl.address, lineWidth = impl.lineWidth)
                                    }
                                } catch (e: Throwable) {
                                    null
                                }
                            }
                            else -> null
                        }
                    } else {
                        null
                    }
                    val printerModel: PrinterModel? = printer?.model
                    // The catalog entry is the first one with the same model; its flags decide
                    // which form fields are enabled.
                    val modelDescription: PrinterModelDescriptionData? = if (printerModel != null) {
                        printerMachine.modelCatalog.models.firstOrNull { it.model == printerModel }
                    } else {
                        null
                    }
                    val description: String? = printer?.description
                    val model2: PrinterModel? = modelDescription?.model
                    // With no catalog entry, every enabled flag falls back to false.
                    val addressEnabled: Boolean = modelDescription?.ipAddressRequired ?: false
                    val address: String? = printerConfig?.ipAddress
                    val portEnabled: Boolean = modelDescription?.portRequired ?: false
                    val port: String? = printerConfig?.port
                    val usernameEnabled: Boolean = modelDescription?.usernameRequired ?: false
                    // Stored values win over catalog defaults: a config without a username takes
                    // defaultUsername, and the same holds for password and line width.
                    val username: String? = printerConfig?.username ?: modelDescription?.defaultUsername
                    val passwordEnabled: Boolean = modelDescription?.passwordRequired ?: false
                    val password: String? = printerConfig?.password ?: modelDescription?.defaultPassword
                    val lineWidthEnabled: Boolean = modelDescription?.lineWidthRequired ?: false
                    val lineWidth: Int? = printerConfig?.lineWidth ?: modelDescription?.defaultLineWidth
                    val configurationTypeEnabled: Boolean = modelDescription?.configurationTypeRequired ?: false
                    // The configuration type is set to MANUAL on every path.
                    val configurationType: PrinterConfigMode = PrinterConfigMode.MANUAL
                    val departmentMapsEnabled: Boolean = modelDescription?.departmentMappingRequired ?: false
                    // Each map keeps its stored id or gets a new UUID and points to the printer id
                    // chosen above. It takes the department id from the map, or else from its
                    // department. Only the last entry is marked true, so three maps give false,
                    // false, true.
                    val departmentMaps = list.mapIndexed { index, item ->
                        DepartmentMap(item.id ?: DeviceLicenseUtils.newUuid(), id, item.idDepartment ?: item.department?.id, item.department, item.value, index == list.lastIndex)
                    }
                    val paymentMapsEnabled: Boolean = modelDescription?.paymentMappingRequired ?: false
                    val paymentMaps = list2.mapIndexed { index, item ->
                        PaymentMap(item.id ?: DeviceLicenseUtils.newUuid(), id, item.paymentType, item.customPayment?.id, item.customPayment, item.value, index == list2.lastIndex, paymentTypeLabel(item.paymentType, item.customPayment))
                    }
                    // The arguments are positional, so their order must match the PrinterData
                    // constructor exactly.
                    val properDefaultValues: PrinterData = PrinterData(
                        id,
                        description,
                        model2,
                        addressEnabled,
                        address,
                        portEnabled,
                        port,
                        usernameEnabled,
                        username,
                        passwordEnabled,
                        password,
                        lineWidthEnabled,
                        lineWidth,
                        configurationTypeEnabled,
                        configurationType,
                        departmentMapsEnabled,
                        departmentMaps,
                        paymentMapsEnabled,
                        paymentMaps
                    )
                    // Once this value is set, later printer tasks on this machine return at the
                    // emptiness check above without reloading.
                    printerMachine.printerData.onNext(properDefaultValues)
                    Unit
                }
            }
        }
    }
}
