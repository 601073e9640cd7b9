/*
 * Runs one of five actions picked by kind, with target and argument cast to the types that branch
 * expects, so a wrong pairing fails at the cast. Kinds 0 to 2 push a new value into a view model's
 * subject only when it differs from the one it holds, so subscribers are not notified again with
 * the same value. Kind 3 reads the stored payment devices, adds one for the given model if none
 * exists, keeps card payment maps live only on the first device of that model and switches them
 * off on every other device, then saves each device. Any other kind hands an AlroVioResult to the
 * current step of the receipt procedure. Every branch yields Unit, cast unchecked to T.
 */
package app.billing

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioImpl
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioMapImpl
import com.torvifen.cassanova.bl.payment.device.pax.entity.impl.PaxConfigImpl
import com.torvifen.cassanova.lite.common.ReceiptProcedureMachine
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel
import com.torvifen.cassanova.lite.viewmodel.CreditNoteOnReceiptViewModel
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import com.torvifen.cassanova.lite.viewmodel.toDocumentNumbering
import com.torvifen.cassanova.storage.StorageHandle
import app.payment2.ValueHolder
import app.util5.DeviceLicenseUtils
import app.util5.ResourceHelper
import app.callbacks.AppUtils
import app.document.DocumentType
import app.payment.procedure.SubProcedure
import app.procedure.unwrap
import com.torvifen.cassanova.lite.common.DocumentNumberingManager
import payment.PaymentType
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.Date
import org.daltelin.framework.serialization.JSONSerializer

/**
 * kind selects the branch in call. target and argument have no fixed type and their roles swap
 * between branches: kind 2 takes the description as target and the view model as argument, the
 * reverse of kinds 0 and 1.
 */
class ActionCallable<T>(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : java.util.concurrent.Callable<T> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): T = when (kind) {
        0 -> {
            run {
                val vm = target as BillPaymentsInvoiceViewModel
                val number = argument as Long?
                val s = vm.resultSubject
                val current = s.value
                // Nothing is emitted while the subject holds no value. A null number still counts
                // as a change: a current number of 12 with a null argument emits a copy whose
                // number is null.
                if (current != null && current.number != number) {
                    s.onNext(current.copy(number = number))
                }
            } as T
        }
        1 -> {
            run {
                val vm = target as CreditNoteOnReceiptViewModel
                val selection = argument as com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection
                // The cast to BehaviorSubject is what allows reading the held value below.
                val s = vm.creditNoteSubject.subject as BehaviorSubject<CreditNoteOnReceiptModel>
                val current = s.value
                if (current != null) {
                    val old = current.documentNumberingModel
                    // Only the numbering ids are compared, so picking the numbering already in use
                    // emits nothing.
                    if (old?.id != selection.id) {
                        // A New selection keeps the previous numbering model, yet the number below
                        // is still recomputed from it.
                        val newSelection = if (selection is com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection.New) old else selection
                        val newDocumentNumbering = newSelection?.toDocumentNumbering()
                        // When neither an old nor a chosen numbering exists, nextDocumentNumber is
                        // given null.
                        val newNumber = DocumentNumberingManager.nextDocumentNumber(DocumentType.CREDIT_NOTE_ON_RECEIPT, newDocumentNumbering)
                        s.onNext(current.copy(number = newNumber, hintNumber = newNumber, documentNumberingModel = newSelection, documentNumberingDescription = newSelection.toString()))
                    }
                }
            } as T
        }
        2 -> {
            run {
                val description = target as String
                val vm = argument as DocumentsViewModel
                // The held value is null before any emission, and description is never null, so
                // the first description is always pushed.
                if (description != vm.descriptionSubject.value?.value) {
                    vm.descriptionSubject.onNext(ValueHolder(description))
                }
            } as T
        }
        3 -> {
            run {
                val storageHandle = target as StorageHandle
                val deviceModel = argument as String
                try {
                    // Any failure from here on is passed on to the caller; devices saved before it
                    // in the loop stay saved.
                    val records = StorageHandle.getPaymentDevices(null).records
                    // A null record list becomes an empty list, and the mutable copy lets a new
                    // device be appended without touching the records list.
                    val paymentDevices: MutableList<AlroVio> = (records?.filterNotNull() as List<AlroVio>?)?.toMutableList() ?: ArrayList()
                    if (AppUtils.hasCreditAndCashCards(deviceModel, paymentDevices)) {
                        val devicesOfModel = paymentDevices.filter { it.model == deviceModel }
                        // Nothing to do when no device of this model accepts card payments
                        if (devicesOfModel.none { AppUtils.deviceAccepts(it, PaymentType.CREDITCARD) || AppUtils.deviceAccepts(it, PaymentType.CASHCARD) }) return@run
                    }

                    // One timestamp is shared by the new device and by every map touched below.
                    val now = Date()
                    // Add a device for the model if none is stored yet
                    if (paymentDevices.none { it.model == deviceModel }) {
                        paymentDevices += AlroVioImpl().apply {
                            clock = null
                            id = DeviceLicenseUtils.newUuid()
                            live = true
                            lastUpdate = now
                            description = ResourceHelper.getString(R.string.payment_device_default_name)
                            this.model = deviceModel
                            // Only the POSTEPAY_SMART_POS model gets a stored config, the JSON of
                            // a PaxConfigImpl built with false; every other model keeps config
                            // null.
                            config = when (deviceModel) {
                                "POSTEPAY_SMART_POS" -> JSONSerializer.getInstance().getJSON(PaxConfigImpl(false)).toString()
                                else -> null
                            }
                        }
                    }

                    // This is never -1, since a device of this model was added above if none
                    // existed. Example: with devices A (model X), B (model Y) and C (model Y) and
                    // model Y, the index is 1, so B gets live card maps while the card maps of A
                    // and C are switched off.
                    val includedAlroVioIndex = paymentDevices.indexOfFirst { it.model == deviceModel }
                    for ((idx, d) in paymentDevices.withIndex()) {
                        // The loop works on a copy of the device's maps with null entries removed,
                        // and the copy is written back to the device at the end of each pass.
                        val alroVioMaps = d.alroVioMap.orEmpty().filterNotNull().toMutableList()
                        if (idx == includedAlroVioIndex) {
                            // On the chosen device the first CASHCARD map stays live and any later
                            // ones are switched off, so two CASHCARD maps end up live true, then
                            // false. If there is none, a live one is created.
                            if (AppUtils.hasPaymentType(alroVioMaps, PaymentType.CASHCARD, null)) {
                                alroVioMaps.filter { it.paymentType == PaymentType.CASHCARD }
                                    .forEachIndexed { index, alroVioMap -> alroVioMap.apply {
                                        live = index == 0
                                        clock = null
                                        lastUpdate = now
                                    } }
                            } else {
                                alroVioMaps += AlroVioMapImpl().apply {
                                    id = DeviceLicenseUtils.newUuid()
                                    clock = null
                                    live = true
                                    lastUpdate = now
                                    paymentType = PaymentType.CASHCARD
                                }
                            }
                            // CREDITCARD maps follow the same rule as the CASHCARD maps above.
                            if (AppUtils.hasPaymentType(alroVioMaps, PaymentType.CREDITCARD, null)) {
                                alroVioMaps.filter { it.paymentType == PaymentType.CREDITCARD }
                                    .forEachIndexed { index, alroVioMap -> alroVioMap.apply {
                                        live = index == 0
                                        clock = null
                                        lastUpdate = now
                                    } }
                            } else {
                                alroVioMaps += AlroVioMapImpl().apply {
                                    id = DeviceLicenseUtils.newUuid()
                                    clock = null
                                    live = true
                                    lastUpdate = now
                                    paymentType = PaymentType.CREDITCARD
                                }
                            }
                        } else {
                            // Other devices keep their card maps but every one of them is set not
                            // live, and none is created.
                            if (AppUtils.hasPaymentType(alroVioMaps, PaymentType.CASHCARD, null)) {
                                alroVioMaps.filter { it.paymentType == PaymentType.CASHCARD }
                                    .forEach { alroVioMap -> alroVioMap.apply {
                                        live = false
                                        clock = null
                                        lastUpdate = now
                                    } }
                            }
                            if (AppUtils.hasPaymentType(alroVioMaps, PaymentType.CREDITCARD, null)) {
                                alroVioMaps.filter { it.paymentType == PaymentType.CREDITCARD }
                                    .forEach { alroVioMap -> alroVioMap.apply {
                                        live = false
                                        clock = null
                                        lastUpdate = now
                                    } }
                            }
                        }
                        // An empty map list is stored as null rather than as an empty list.
                        d.alroVioMap = alroVioMaps.ifEmpty { null }
                        // Every device is saved, one save per pass, even a device with no card
                        // maps.
                        storageHandle.saveAlroVio(d)
                    }
                } catch (e: Throwable) {
                    throw e
                }
            } as T
        }
        else -> {
            run<Unit> {
                val machine = target as ReceiptProcedureMachine
                // The result reaches the procedure only if its current step unwraps to a
                // SubProcedure. Otherwise, or when there is no current procedure or step, it is
                // dropped without notice.
                val result = argument as AlroVioResult
                (machine.currentProcedure?.getCurrentStepOrNull()?.unwrap() as? SubProcedure<AlroVioResult>)
                    ?.accept(result)
            } as T
        }
    }
}
