/*
 * Runs one automatic cash drawer change operation as an RxJava Action, reading and writing state
 * held by the CashinfinityAutomaticDrawer it wraps. run() first sends a status request; on
 * response code 1 it fetches the inventory, builds deposit, coin and banknote inventories, and,
 * when the inventory error code is 0, asks the device to dispense the amount. The dispense error
 * code decides which notice is printed in the background and whether the drawer result becomes OK,
 * CANCELED or FAILURE. The properties are getters that read through to the drawer on each access,
 * so they see its current values, and the final step may release the drawer's response lock.
 */
package com.torvifen.cassanova.manager

import android.content.Context
import app.config.FieldComparator
import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.CashinfinityAutomaticDrawer
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.CashinfinityManager
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.change.ChangeDispenseRequest
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.change.ChangeDispenseResponse
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.change.ChangeRequest
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.change.ChangeResponse
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.RequestFooter
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.RequestHeader
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.event.EmptyDenominationsEvent
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.getstatus.GetStatusRequest
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.getstatus.GetStatusResponse
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory.InventoryReply
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.inventory.InventoryRequest
import app.billing.DenominationComparator
import app.inventory.model.DenominationType
import app.inventory.model.Inventory
import app.inventory.model.InventoryResponse
import app.inventory.model.InventoryType
import app.billing.EntryComparator
import drawerstatus.DrawerOperationResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.schedulers.Schedulers
import app.printing2.CashChangePrinter
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Processes get cash drawer status operation.
 *
 * @param cashinfinityAutomaticDrawer the driver
 * @param amount the amount to dispense
 */
class GetStatusTask(
    private val cashinfinityAutomaticDrawer: CashinfinityAutomaticDrawer,
    /** The Amount. */
    private val amount: BigDecimal
) : Action {

    /** Cash infinity drawer status object. */
    private val status: AutomaticDrawerStatus
        get() = cashinfinityAutomaticDrawer.status

    /** Request processed cancelled flag. */
    private val cancelled: AtomicBoolean
        get() = cashinfinityAutomaticDrawer.cancelled

    /** The Context. */
    private val context: Context
        get() = cashinfinityAutomaticDrawer.context

    /** Device manager for cashinfinity. */
    private val manager: CashinfinityManager
        get() = cashinfinityAutomaticDrawer.manager

    /** The Lock. */
    private val lock
        get() = cashinfinityAutomaticDrawer.responseLock

    /** The Busy. */
    private val busy: AtomicBoolean
        get() = cashinfinityAutomaticDrawer.busy

    /**
     * Sets status.automaticDrawerResponse on every branch that returns normally, then reaches the
     * lock release at the end.
     */
    override fun run() {
        // Get status
        val plainStatusRequest = GetStatusRequest()
        // Each request gets the current time and a fresh id from the manager; only this status
        // request also gets a footer.
        plainStatusRequest.setTime(CashinfinityManager.currentTime())
        plainStatusRequest.setId(manager.nextId())
        val header = RequestHeader()
        header.init()
        plainStatusRequest.setHeader(header)
        val footer = RequestFooter()
        footer.init()
        plainStatusRequest.setFooter(footer)
        var plainStatusResponse: GetStatusResponse
        try {
            // A failed send or a reply of another type (ClassCastException) both fall into the
            // catch, which substitutes a freshly initialised response, so the outcome is then
            // decided by that default's success flag and error code.
            plainStatusResponse = CashinfinityManager.sendRequest(plainStatusRequest) as GetStatusResponse
        } catch (e: Exception) {
            plainStatusResponse = GetStatusResponse()
            plainStatusResponse.init()
        }
        val plainStatusSucces: Boolean = plainStatusResponse.isSuccess()
        if (plainStatusSucces) {
            // Response code 1 leads to inventory and dispense, code 3 sends a change request and
            // ends as FAILURE, and any other code is FAILURE.
            when (plainStatusResponse.response().code()) {
                1 -> {
                    val request = InventoryRequest()
                    request.setTime(CashinfinityManager.currentTime())
                    request.setId(manager.nextId())
                    val inventoryHeader = RequestHeader()
                    inventoryHeader.init()
                    request.setHeader(inventoryHeader)
                    // When the device name is exactly "CASHINFINITY", only coin denominations
                    // whose value string is "1" go into the deposit list below; otherwise all type
                    // 3 denominations are kept.
                    val useMaxCoins = manager.deviceName == "CASHINFINITY"
                    var ir: InventoryResponse
                    try {
                        // Any exception inside this try, including a failed cast, an empty coin
                        // denomination list in first() or an unknown currency code, ends in the
                        // catch with result -1, which prevents the dispense.
                        val inventoryReply = CashinfinityManager.sendRequest(request) as InventoryReply
                        if (inventoryReply.isSuccess()) {
                            // Type 3 and type 4 lists are found by the first match only; if
                            // several entries share a type, later ones are ignored.
                            val coinsOptional =
                                inventoryReply.getCashList().firstOrNull { it.type() == 3 }
                            if (coinsOptional != null) {
                                val notesOptional =
                                    inventoryReply.getCashList().firstOrNull { it.type() == 4 }
                                if (notesOptional != null) {
                                    // The currency symbol comes from the first coin denomination
                                    // alone and is shared by all three inventories.
                                    val currency =
                                        Currency.getInstance(coinsOptional.getDenominationList().first().currency)
                                            .symbol
                                    // Despite its name, this holds every mapped entry of the type
                                    // 4 list, coins and banknotes alike; mapNotNull drops
                                    // denominations the mapper returns null for.
                                    val banknotes =
                                        notesOptional.getDenominationList().mapNotNull(c2.InventoryDenominationMapper::toDenominationEntry)

                                    // Each kept entry is copied with its amount and quantity and 0
                                    // in the third position.
                                    val maxCoins = coinsOptional.getDenominationList().asSequence()
                                        .filter { coin -> !useMaxCoins || coin.value == "1" }
                                        .mapNotNull(c2.InventoryDenominationMapper::toDenominationEntry).map { entry ->
                                            entry.copy(
                                                entry.amount,
                                                entry.quantity,
                                                0
                                            )
                                        }.toList()

                                    // Subtract the quantity of the matching entry in the type 4 list
                                    val coins = maxCoins.map { maxCoin ->
                                        maxCoin.copy(
                                            quantity = maxCoin.quantity - (banknotes.firstOrNull { it.amount == maxCoin.amount }?.quantity
                                                ?: 0)
                                        )
                                    }

                                    // Sums amount times quantity over the adjusted deposit
                                    // entries, for example 0.50 x 38 plus 1.00 x 10 gives 29.00;
                                    // an empty list folds to 0. The subtraction above applies no
                                    // lower bound, so a quantity, and this total, can fall below
                                    // zero.
                                    val minAmount = coins.map { coin ->
                                        coin.amount.multiply(
                                            BigDecimal.valueOf(
                                                coin.quantity.toLong()
                                            )
                                        )
                                    }.fold(BigDecimal.valueOf(0)) { first, second ->
                                        first.add(
                                            second
                                        )
                                    }
                                    // Deposit entries are ordered with EntryComparator(1), while
                                    // the coin and banknote lists below use different comparators.
                                    val depositInventory = Inventory(
                                        minAmount,
                                        coins.sortedWith(EntryComparator(1)),
                                        InventoryType.DEPOSIT,
                                        currency
                                    )

                                    // Coin entries are taken from the type 4 list, not from the
                                    // type 3 list used for the deposit inventory.
                                    val coinEntries = banknotes.filter { it.denominationType == DenominationType.COIN }
                                    // Same fold as the deposit total: amount times quantity per
                                    // entry, summed from zero.
                                    val coinAmount = coinEntries.map { coin ->
                                        coin.amount.multiply(
                                            BigDecimal.valueOf(
                                                coin.quantity.toLong()
                                            )
                                        )
                                    }.fold(BigDecimal.valueOf(0)) { first, second ->
                                        first.add(
                                            second
                                        )
                                    }
                                    // Coin entries are ordered with FieldComparator(2).
                                    val coinInventory = Inventory(
                                        coinAmount,
                                        coinEntries.sortedWith(FieldComparator(2)),
                                        InventoryType.COIN,
                                        currency
                                    )

                                    // Banknote entries are the type 4 entries tagged BANKNOTE;
                                    // entries with any other denomination type appear in neither
                                    // this nor the coin inventory.
                                    val banknoteEntries = banknotes.filter { it.denominationType == DenominationType.BANKNOTE }
                                    // For example, 3 notes of 20 and 2 of 50 give 160.
                                    val banknoteAmount = banknoteEntries.map { note ->
                                        note.amount.multiply(
                                            BigDecimal.valueOf(
                                                note.quantity.toLong()
                                            )
                                        )
                                    }.fold(BigDecimal.valueOf(0)) { first, second ->
                                        first.add(
                                            second
                                        )
                                    }
                                    // Banknote entries are ordered with DenominationComparator(1).
                                    val banknoteInventory = Inventory(
                                        banknoteAmount,
                                        banknoteEntries.sortedWith(DenominationComparator(1)),
                                        InventoryType.BANKNOTE,
                                        currency
                                    )

                                    // Inventories are added in a fixed order: deposit, then coin,
                                    // then banknote.
                                    val inventories = ArrayList<Inventory>()
                                    inventories.add(depositInventory)
                                    inventories.add(coinInventory)
                                    inventories.add(banknoteInventory)

                                    // Notify the denominations with a zero quantity
                                    val emptyEntries = banknotes.filter { it.quantity == 0 }
                                    // The event is published on the manager's subject before the
                                    // response is built, and only when at least one type 4 entry
                                    // has a zero quantity.
                                    if (emptyEntries.isNotEmpty()) {
                                        manager.eventSubject.onNext(EmptyDenominationsEvent(emptyEntries))
                                    }
                                    // The result code is the reply's own error code, whatever the
                                    // inventories contain.
                                    ir = InventoryResponse(inventoryReply.errorCode(), inventories)
                                } else {
                                    // With no type 4 list, inventories stay empty but the reply's
                                    // error code is kept, so a code of 0 still lets the dispense
                                    // proceed.
                                    ir = InventoryResponse(inventoryReply.errorCode(), emptyList())
                                }
                            } else {
                                // Same as above when the type 3 list is missing.
                                ir = InventoryResponse(inventoryReply.errorCode(), emptyList())
                            }
                        } else {
                            // The reply reported no success; its error code is still passed on and
                            // is checked below.
                            ir = InventoryResponse(inventoryReply.errorCode(), emptyList())
                        }
                    } catch (e: Exception) {
                        // -1 marks a failed send or processing error and always leads to FAILURE
                        // below.
                        ir = InventoryResponse(-1, emptyList())
                    }
                    // A dispense is attempted only when ir.result is 0. Any other value ends as
                    // FAILURE without contacting the device again.
                    if (ir.result == 0) {
                        val automaticDrawerRequest =
                            ChangeDispenseRequest()
                        automaticDrawerRequest.setTime(CashinfinityManager.currentTime())
                        automaticDrawerRequest.setId(manager.nextId())
                        val requestHeader = RequestHeader()
                        requestHeader.init()
                        automaticDrawerRequest.setHeader(requestHeader)
                        // The amount is scaled to hundredths and truncated by toInt, so 7.50
                        // becomes 750 and 12.345 becomes 1234.
                        val intLevelAmount =
                            (amount.scaleByPowerOfTen(2)).toInt()
                        automaticDrawerRequest.setAmount(intLevelAmount.toString())
                        var chad: ChangeDispenseResponse
                        try {
                            // As with the status request, a send failure or wrong reply type is
                            // replaced by an initialised default response, whose error code then
                            // picks the branch.
                            chad = CashinfinityManager.sendRequest(automaticDrawerRequest) as ChangeDispenseResponse
                        } catch (e: Exception) {
                            chad = ChangeDispenseResponse()
                            chad.init()
                        }
                        // Codes 0, 9, 10, 12 and 100 all end as OK or CANCELED, depending on the
                        // drawer's cancelled flag at this moment; only other codes give FAILURE.
                        when (chad.errorCode()) {
                            0 -> status.automaticDrawerResponse =
                                if (cancelled.get()) DrawerOperationResult.CANCELED else DrawerOperationResult.OK
                            12, 100 -> {
                                // Print the notice
                                val printCashChangeTask =
                                    org.apache.commons.io.filefilter.MissedChangePrintJob(
                                        context,
                                        status.paid,
                                        amount
                                    )
                                // Printing runs on the io scheduler and is not awaited;
                                // onErrorComplete swallows print errors, so they never change the
                                // drawer result.
                                Completable.fromAction { printCashChangeTask.print(null) }.subscribeOn(Schedulers.io())
                                    .onErrorComplete()
                                    .subscribe()
                                status.automaticDrawerResponse =
                                    if (cancelled.get()) DrawerOperationResult.CANCELED else DrawerOperationResult.OK
                            }
                            // Code 9 prints a notice with the full paid amount in both of its
                            // first two places and zero as the third.
                            9 -> {
                                // Zero change is passed to the printer in this case.
                                val noChange = BigDecimal.ZERO

                                // Print the notice
                                val printCashChangeFull =
                                    CashChangePrinter(
                                        context,
                                        status.paid, status.paid, noChange
                                    )
                                // Same fire-and-forget printing as above.
                                Completable.fromAction { printCashChangeFull.print(null) }.subscribeOn(Schedulers.io())
                                    .onErrorComplete()
                                    .subscribe()
                                status.automaticDrawerResponse =
                                    if (cancelled.get()) DrawerOperationResult.CANCELED else DrawerOperationResult.OK
                            }
                            // For example, paid 20.00, amount 12.50 and status change 5.00 give
                            // delivered 7.50 and notDelivered 2.50.
                            10 -> {
                                val delivered = status.paid.subtract(amount)
                                val change = status.change
                                val notDelivered =
                                    status.paid.subtract(amount).subtract(change)

                                // Print the notice
                                val printCashChangeShort =
                                    CashChangePrinter(
                                        context,
                                        delivered, notDelivered, change
                                    )
                                // Printing again runs in the background with errors ignored.
                                Completable.fromAction { printCashChangeShort.print(null) }.subscribeOn(Schedulers.io())
                                    .onErrorComplete()
                                    .subscribe()
                                status.automaticDrawerResponse =
                                    if (cancelled.get()) DrawerOperationResult.CANCELED else DrawerOperationResult.OK
                            }
                            else -> status.automaticDrawerResponse = DrawerOperationResult.FAILURE
                        }
                    } else {
                        // Reached for any inventory result other than 0, without contacting the
                        // device again.
                        status.automaticDrawerResponse = DrawerOperationResult.FAILURE
                    }
                }
                // A change request is sent here, but the branch always ends as FAILURE whatever
                // the device answers or whether the send throws.
                3 -> {
                    val changeRequest = ChangeRequest()
                    changeRequest.setTime(CashinfinityManager.currentTime())
                    changeRequest.setId(manager.nextId())
                    val header1 = RequestHeader()
                    header1.init()
                    changeRequest.setHeader(header1)
                    try {
                        val changeResponse =
                            CashinfinityManager.sendRequest(changeRequest) as ChangeResponse
                    } catch (e: Exception) {
                        val changeResponse =
                            ChangeResponse()
                        changeResponse.init()
                    }
                    // The result is set after the request, so it does not depend on the outcome of
                    // the send.
                    status.automaticDrawerResponse = DrawerOperationResult.FAILURE
                }
                else -> status.automaticDrawerResponse = DrawerOperationResult.FAILURE
            }
        } else {
            // Only an error code of exactly -1 counts as off line; every other unsuccessful status
            // is FAILURE.
            if (plainStatusResponse.errorCode() == -1) {
                status.automaticDrawerResponse = DrawerOperationResult.OFF_LINE
            } else {
                status.automaticDrawerResponse = DrawerOperationResult.FAILURE
            }
        }

        // Release the lock
        if (!busy.getAndSet(true)) {
            // getAndSet sets busy to true and returns its previous value, so the lock is released
            // only when busy was false before; after this step busy is true in both cases.
            lock.release()
        }
    }
}
