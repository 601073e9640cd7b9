/*
 * Applies one edit to a machine's current device record when called. Under a lock on the machine,
 * it reads deviceData's value and builds a changed copy for the matching update kind. It publishes
 * that copy through onNext only when the new value differs from the stored one. Empty text becomes
 * null before the comparison. A model change also takes the required-field flags from the
 * machine's modelDescriptions. When no record is present, the update is dropped.
 */
package app.payment2

import com.torvifen.cassanova.lite.common.AlroVioMachine
import com.torvifen.cassanova.lite.common.AlroVioMachine.Update
import java.util.concurrent.Callable

internal class AlroVioUpdateTask(
    val machine: AlroVioMachine,
    val update: Update,
) : Callable<Unit> {

    override fun call() {

        // Holding the machine lock across the read and the onNext stops two of these tasks from
        // copying the same old record and losing one change.
        synchronized(machine) {

            // A null current record leaves nothing to edit, so the call returns without
            // publishing.
            machine.deviceData.value?.let { data ->

                when (update) {
                    is Update.Description -> {
                        // Mapping empty text to null makes a cleared field and an unset field
                        // compare equal, so clearing an unset description emits nothing.
                        val description = update.value?.ifEmpty { null }
                        if (data.description != description) {
                            machine.deviceData.onNext(
                                data.copy(
                                    description = description,
                                )
                            )
                        }
                    }
                    is Update.IpAddress -> {
                        val ipAddress = update.value?.ifEmpty { null }
                        if (data.ipAddress != ipAddress) {
                            machine.deviceData.onNext(
                                data.copy(
                                    ipAddress = ipAddress,
                                )
                            )
                        }
                    }
                    is Update.Model -> {
                        // The model is accepted only if it appears in modelDescriptions; an
                        // unknown model hits the return and leaves the record unchanged. Missing
                        // flags default to false; for example, a description with
                        // ipAddressRequired null gives ipAddressRequired = false. Other fields,
                        // such as ipAddress, are kept as they were.
                        if (data.model != update.value) {
                            machine.deviceData.onNext(
                                machine.modelDescriptions.find { modelDescription ->
                                    modelDescription.model == update.value
                                }?.let { modelDescription ->
                                    data.copy(
                                        model = modelDescription.model,
                                        ipAddressRequired = modelDescription.ipAddressRequired ?: false,
                                        portRequired = modelDescription.portRequired ?: false,
                                        printTicketOnPosRequired = modelDescription.printTicketOnPosRequired ?: false,
                                    )
                                } ?: return
                            )
                        }
                    }
                    is Update.PaymentTypeCashCard -> {
                        if (data.paymentTypeCashCard != update.value) {
                            machine.deviceData.onNext(
                                data.copy(
                                    paymentTypeCashCard = update.value,
                                )
                            )
                        }
                    }
                    is Update.PaymentTypeCreditCard -> {
                        if (data.paymentTypeCreditCard != update.value) {
                            machine.deviceData.onNext(
                                data.copy(
                                    paymentTypeCreditCard = update.value,
                                )
                            )
                        }
                    }
                    is Update.Port -> {
                        // Both empty and non-numeric text become null. For example, "8080" gives
                        // 8080, while "80a" gives null and clears a stored port.
                        val port = update.value
                            ?.ifEmpty { null }
                            ?.toIntOrNull()
                        if (data.port != port) {
                            machine.deviceData.onNext(
                                data.copy(
                                    port = port,
                                )
                            )
                        }
                    }
                    is Update.PrintTicketOnPos -> {
                        if (data.printTicketOnPos != update.value) {
                            machine.deviceData.onNext(
                                data.copy(
                                    printTicketOnPos = update.value,
                                )
                            )
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

            }
        }

    }

}
