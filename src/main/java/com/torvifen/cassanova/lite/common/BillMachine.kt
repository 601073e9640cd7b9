/*
 * Holds the bill being built at the till and every change made to it. The current bill lives in a
 * BehaviorSubject of BillHolder, and screens read it through observeBill, updatesFlowable and
 * changes. Events go through handleEvent or dispatch, which run BillTaskCallable or the variation
 * and removal methods here on the io scheduler. Every change ends in updateBill, which edits the
 * current bill in place, strips and rebuilds the customer, organization or fidelity discount row
 * and the rounding row, drops promotion rows, and publishes a new BillHolder around the same bill.
 * Rejected variations are reported on variationErrors and leave the bill unchanged.
 */
package com.torvifen.cassanova.lite.common

import android.app.Application
import android.database.sqlite.SQLiteDatabase

import app.bill.totals.BillCalculator
import app.bill.totals.BillingUtils

import com.torvifen.cassanova.app.db.settings.entity.impl.CurrencyRoundingSettingValueImpl
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.fidelity.entity.FidelityCircuit
import com.torvifen.cassanova.bl.fidelity.entity.FidelityIdentifier
import com.torvifen.cassanova.bl.keypad.statemachine.entity.Event
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.storage.StorageHandle

import app.db.migration.DatabaseManager

import discount.DiscountUtils

import app.ui.adapter.ItemType
import variation.VariationMode

import app.payment.ReceiptHelper

import java.math.BigDecimal

import javax.inject.Inject

import kotlin.math.max

import app.billing.BillTaskCallable
import app.payment2.BillHolder
import app.support.BillUtils.copyParcelable
import app.payment2.SetItemPercentageVariation
import app.payment2.SetItemQuantity
import app.payment2.SetItemVariation
import billmachine.BillMachineError

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.core.Observable

import app.exceptions.StorageException

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

import io.reactivex.rxjava3.schedulers.Schedulers

import app.settings2.SettingKey

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import app.util5.DeviceLicenseUtils
import app.util5.CurrencyRounding

import app.model.VariationType
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.EventNewLineImpl

class BillMachine @Inject constructor(
    val activationManager: ActivationManager,
    storageHandle: StorageHandle,
    val currencyManager: CurrencyManager,
    val application: Application,
    val currentOperatorManager: CurrentOperatorManager
) {
    /**
     * The helpers are JVM statics so Java callers need no instance; the two extension functions
     * pick the row that a keypad variation applies to.
     */
    companion object {
        @JvmStatic
        fun Bill.lastRemovableIndex(): Int {
            // Finds the last row that has no promotion and is not an automatic subtotal (rounding,
            // organization, customer or fidelity). When no row qualifies, indexOfLast gives -1;
            // only a null item list gives 0. For rows [A, B, rounding] the result is 1.
            return this.items?.indexOfLast { item ->
                // non posso togliere righe di arrotondamento
                val isRoundingSubtotal =
                    item.subtotal == true && item.variationType in arrayOf(
                        VariationType.ROUNDING,
                        VariationType.ORGANIZATION,
                        VariationType.CUSTOMER,
                        VariationType.FIDELITY_CIRCUIT
                    )

                item.billItemPromo == null && !isRoundingSubtotal
            } ?: 0
        }

        @JvmStatic
        fun Bill.promoSubtotalIndex(): Int {
            // Callers check that promoSubTotal is not null before calling; its id is matched only
            // against subtotal rows.
            val index = this.promoSubTotal.id

            for (item in this.items!!) {
                if (item.subtotal != null && item.subtotal && item.id == index) {
                    // Returns the row just before the promotion subtotal, e.g. 2 when the subtotal
                    // sits at index 3; the result is 0 when no subtotal has that id.
                    return this.items!!.indexOf(item) -1
                }
            }

            return 0
        }

        @JvmStatic
        fun hasNoFiscalPrintItem(bill : Bill): Boolean {
            // When every item is non-fiscal the tax's noFiscalPrint is read, on a mixed bill its
            // noFiscalPrintOnMixedReceipt (as ReceiptHelper.hasNoFiscalPrintItems); an item
            // with no department or tax counts as false.
            val isFiscalDocument = ReceiptHelper.allItemsNoFiscal(bill)

            return bill.items.any {
                if(isFiscalDocument) {
                    it?.department?.tax?.noFiscalPrint ?: false
                }else{
                    it?.department?.tax?.noFiscalPrintOnMixedReceipt ?: false
                }
            }
        }
    }

    /**
     * Seeded with an empty bill, so value is set from construction on and each subscriber gets the
     * current holder at once.
     */
    val billState = BehaviorSubject.create<BillHolder>().apply {
        onNext(BillHolder(application, currencyManager, createEmptyBill()))
    }

    /**
     * Emits INVALID_VARIATION when applyAbsoluteVariation or applyPercentageVariation refuses a
     * variation.
     */
    val variationErrors = PublishSubject.create<BillMachineError>()
    /**
     * notifyUpdate pushes a fresh Object each time, so every call counts as a separate signal.
     */
    val updateSignal = PublishSubject.create<Any>()

    fun getCurrentBill() : Bill {
        // The fallback empty bill is built anew on each call, with a new id, and is not published
        // to billState.
        return this.billState.value?.bill ?: createEmptyBill()
    }

    fun observeBill(): Flowable<Bill> {
        // LATEST keeps only the newest holder when the main thread lags. Holders are compared by
        // identity, and each updateBill publishes a new BillHolder even though the bill inside is
        // the same object, so every change passes through.
        return this.billState.toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged { a, b -> a === b }
            .map<Bill> { it.bill ?: createEmptyBill() }
            .doOnError { it.printStackTrace() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun createEmptyBill(): BillImpl {
        // The bill is marked as a document, is neither tax-free nor split-payment, and gets a
        // fresh id, this device's id and the current operator's id when an operator is set.
        return BillImpl().apply {
            document = true
            taxFree = false
            splitPayment = false
            items = mutableListOf()
            id = DeviceLicenseUtils.newUuid()
            idDevice = activationManager.deviceId
            items = mutableListOf()
            idUserApp = currentOperatorManager.currentOperator?.id
        }
    }

    /**
     * EventRemoveItems and the events of the bill rules report true; any error in the handlers is
     * turned into false.
     */
    fun handleEvent(event: Event): Observable<Boolean> {
        // The work runs on the io scheduler once subscribed and the result comes back on the main
        // thread. For EventUpdateLastItem the result is whatever updateLastItem decides.
        return Observable.fromCallable {
            when (event) {
                is EventRemoveItems -> {
                    removeItems(event)
                    true
                }
                is EventUpdateLastItem -> updateLastItem(event)
                else -> {
                    // Every other event (new lines, discounts, subtotal, reset) runs the bill rules.
                    BillTaskCallable(1, this, event).call()
                    true
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { false }
    }

    fun updateLastItem(event: EventUpdateLastItem): Boolean {
        // Only the last removable row is checked for existence here; the variations themselves may
        // target the row before the promotion subtotal instead.
        val item = getCurrentBill().items?.getOrNull(getCurrentBill().lastRemovableIndex())

        if (item != null) {
            val quantity = event.quantity
            var value = event.value
            val itemType = event.mode

            // A quantity of zero or less changes nothing and reports false.
            if (quantity > 0) {
                // For any operation other than ItemType.DISCOUNT the sign is flipped, so 5 becomes
                // -5.
                if (event.operation != ItemType.DISCOUNT) {
                    value = value?.negate()
                }

                if (value != null) {
                    if (itemType == VariationMode.ABSOLUTE) {
                        return applyAbsoluteVariation(billState, value, quantity)

                    } else if (itemType == VariationMode.PERCENTAGE) {
                        // applyPercentageVariation publishes a new holder only when it accepts the
                        // change, so comparing the holders' identity tells whether the variation
                        // was applied.
                        val previous = billState.value
                        applyPercentageVariation(billState, value, quantity)
                        return billState.value !== previous
                    }
                } else {
                    // Without a value, only the quantity of the last removable row is set.
                    updateBill(billState, false, SetItemQuantity(item, quantity))
                }

                return true
            }
        }

        return false
    }

    fun applyPercentageVariation(billState: BehaviorSubject<BillHolder>, value: BigDecimal, quantity: Int) {
        // When the bill has a promotion subtotal the variation goes on the row just before it;
        // otherwise it goes on the last removable row.
        val index =
            if (getCurrentBill().promoSubTotal != null){
                getCurrentBill().promoSubtotalIndex()
            }else{
                getCurrentBill().lastRemovableIndex()
            }

        // The copy serves only to compute the base amount; the bill itself is changed by index
        // through SetItemPercentageVariation.
        getCurrentBill().items?.getOrNull(index)?.also {
            (copyParcelable(it) as BillItem?)?.also { b: BillItem ->
                b.quantity = quantity.toBigDecimal()
                // Clearing the copy's own variations makes the base the price before any earlier
                // variation.
                b.variation = null
                b.percentageVariation = null

                // A subtotal row's base is the sum of all rows before it; for a plain row it is
                // the line total at 2 decimals, or zero for an item of an item list.
                val priceBeforeApply: BigDecimal = if (b.subtotal == true) {
                    BillingUtils.getItemsTotal(getCurrentBill().items.subList(0, index))
                } else {
                    if (b.sku != null && BillingUtils.isItemInAnyList(b.sku.item)) {
                        BigDecimal.ZERO
                    } else {
                        var price: BigDecimal = BillCalculator.getItemBaseAmount(b, 2)!!
                        if (b.refund == true) {
                            price = price.negate()
                        }
                        price
                    }
                }

                // A base of zero or less, as for an item of an item list, rejects the variation
                // and returns from the whole method, so nothing is published.
                if (priceBeforeApply <= BigDecimal.ZERO) {
                    variationErrors.onNext(BillMachineError.INVALID_VARIATION)
                    return
                }

                // The change is applied by index inside updateBill, which afterwards rebuilds the
                // discount and rounding rows.
                updateBill(billState, false, SetItemPercentageVariation(index, quantity, value))
                return
            }
        }
    }

    fun applyAbsoluteVariation(billState: BehaviorSubject<BillHolder>, value: BigDecimal, quantity: Int): Boolean {
        // The target row is chosen the same way as for percentage variations.
        val promoIndex =
            if (getCurrentBill().promoSubTotal != null){
                getCurrentBill().promoSubtotalIndex()
            }else{
                getCurrentBill().lastRemovableIndex()
            }

        getCurrentBill().items?.getOrNull(promoIndex)?.also {
            (copyParcelable(it) as BillItem?)?.also { b: BillItem ->
                b.quantity = quantity.toBigDecimal()
                b.variation = null
                b.percentageVariation = null

                val priceBeforeApply: BigDecimal = if (b.subtotal == true) {
                    BillingUtils.getItemsTotal(getCurrentBill().items.subList(0, promoIndex))
                } else {
                    if (b.sku != null && BillingUtils.isItemInAnyList(b.sku.item)) {
                        BigDecimal.ZERO
                    } else {
                        var price = BillCalculator.getItemBaseAmount(b, 2)!!
                        if (b.refund == true) {
                            price = price.negate()
                        }
                        price
                    }
                }

                // Besides a non-positive base, an amount above the base is refused: a base of
                // 10.00 with a value of 12 emits INVALID_VARIATION. A value made negative by
                // updateLastItem always passes the second check.
                if (priceBeforeApply <= BigDecimal.ZERO || priceBeforeApply < value) {
                    variationErrors.onNext(BillMachineError.INVALID_VARIATION)
                    return false
                }

                // This is the only path that returns true; a rejection returns false.
                updateBill(billState, false, SetItemVariation(promoIndex, quantity, value))
                return true
            }
        }

        // Reached when the chosen index has no row, e.g. -1 from lastRemovableIndex.
        return false
    }

    fun removeItems(event: EventRemoveItems) {
        // Indexes outside the list are dropped, and so is the promotion subtotal row, which is
        // matched by id.
        val items = event.indexes
            .filter { index -> (getCurrentBill().items?.size ?: 0) > index && index >= 0 }
            .filter { index ->
                val item = getCurrentBill().items?.get(index)
                val promotionSubTotalIndex = getCurrentBill().promoSubTotal?.id

                item?.id != promotionSubTotalIndex
            }
        // Removing from the highest index down keeps the remaining indexes valid: for [1, 3], row
        // 3 goes first, then row 1.
        val indexToDelete = items.sortedByDescending { it }

        // The lambda runs on the bill before updateBill strips and rebuilds the discount and
        // rounding rows.
        updateBill(billState, false) { bill: Bill ->
            indexToDelete.forEach { index -> bill.items.removeAt(index) }
        }
    }

    fun addSubtotal() {
        // No subtotal is added while the bill has an item flagged for no fiscal print.
        val forzaOutputFiscale = hasNoFiscalPrintItem(getCurrentBill())
        if(!forzaOutputFiscale) {
            val lastItem = getCurrentBill().items?.lastOrNull()
            // An empty bill gets no subtotal, and neither does a bill that already ends in a bare
            // subtotal. A subtotal that carries a variation counts as a line, so a new subtotal
            // may follow it.
            if (lastItem != null && (lastItem.subtotal != true || lastItem.percentageVariation != null || lastItem.variation != null)) {
                val item = BillItemImpl().apply {
                    setId(DeviceLicenseUtils.newUuid())
                    // Numbered one after the last row, e.g. 5 after row 4.
                    setRowNumber(1 + lastItem.rowNumber)
                    setSubtotal(true)
                    setMenu(false)
                    setRefund(false)
                    setRisto(false)
                    setCoverCharge(false)
                    setPrinted(false)
                }

                updateBill(billState, false) { bill: Bill ->
                    bill.items.add(item)
                }
            }
        }
    }

    /**
     * Reads the holder from the given subject but always publishes to this.billState; the callers
     * here pass this.billState. The bill is edited in place, so the order matters: the update runs
     * first, then the automatic rows are removed and, unless a no-fiscal-print item is present,
     * rebuilt at the end of the list.
     */
    fun updateBill(billState: BehaviorSubject<*>, forceNewBill: Boolean, update: (Bill) -> Unit) {
        var holder = billState.value as BillHolder?
        val bill = (holder ?: BillHolder(application, currencyManager, createEmptyBill())).bill
        update(bill)

        // rimuovo la prima riga di sconto cliente, organizzazione o fidelity
        bill.items?.let {
            // The chain iterates over filtered copies, so removing from bill.items does not
            // disturb the loop, and return@let ends it after the first match.
            it
                .filter { item -> item.subtotal != null && item.subtotal }
                .filter { item -> item.variationType != null && (item.variationType.toString() == VariationType.CUSTOMER.toString()
                        || item.variationType.toString() == VariationType.ORGANIZATION.toString()
                        || item.variationType.toString() == VariationType.FIDELITY_CIRCUIT.toString())
                }
                .forEach {
                    bill.items!!.remove(it)

                    return@let
                }
        }

        // rimuovo la prima riga di arrotondamento
        bill.items?.let {
            it
                .filter { item -> item.subtotal != null && item.subtotal }
                .filter { item -> item.variationType != null && (item.variationType.toString() == VariationType.ROUNDING.toString())
                }
                .forEach {
                    bill.items!!.remove(it)

                    return@let
                }
        }

        bill.items?.let {
            // Promotion subtotal rows are removed through the iterator; every other row loses its
            // promotion link.
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.billItemPromo != null && item.subtotal) {
                    iterator.remove()
                    continue
                }

                item.billItemPromo = null
            }
        }

        // Together with the loop above, this leaves the bill with no promotion state.
        bill.billPromoList?.clear()
        bill.promoSubTotal = null

        // A bill with a no-fiscal-print item gets neither a discount row nor a rounding row.
        if (!hasNoFiscalPrintItem(bill)) {

            // A discount row is built only for a non-empty bill in which no row carries a
            // fidelitySystem.
            if (!bill.items.isNullOrEmpty() && !bill.items.any{it.fidelitySystem != null}) {
                var customerVariation: BigDecimal? = bill.customer?.let { DiscountUtils.variationOf(it) }
                var organizationVariation: BigDecimal? = bill.customer?.organization?.let { DiscountUtils.variationOf(it) }

                // The bill's own organization competes with the customer's organization and the
                // larger variation is kept, e.g. 5 and 8 give 8.
                bill.organization?.let {
                    DiscountUtils.variationOf(it)?.let { second ->
                        if (organizationVariation != null) {
                            organizationVariation = organizationVariation!!.max(second)
                        } else {
                            organizationVariation = second
                        }
                    }
                }

                // The customer's variation wins ties against the organization's. From here on,
                // customerVariation holds the winner's value: a customer at 5 against an
                // organization at 10 gives ORGANIZATION at 10.
                var variationType: VariationType? = if (customerVariation != null) {
                    if (organizationVariation == null) {
                        VariationType.CUSTOMER
                    } else {
                        if (customerVariation!! >= organizationVariation!!) {
                            VariationType.CUSTOMER
                        } else {
                            customerVariation = organizationVariation
                            VariationType.ORGANIZATION
                        }
                    }
                } else {
                    if (organizationVariation == null) {
                        customerVariation = null
                        null
                    } else {
                        customerVariation = organizationVariation
                        VariationType.ORGANIZATION
                    }
                }

                bill.customer?.let {
                    if(bill.customer?.fidelityCustomer?.fidelityIdentifiers != null) {
                        // Because the search starts at zero, only circuits with a variation above
                        // zero can be picked, and the first of several equal ones is kept.
                        var maxPercentage = BigDecimal.ZERO
                        var maxFidelityCircuit: FidelityCircuit? = null

                        for (fidelityIdentifier: FidelityIdentifier in bill.customer!!.fidelityCustomer!!.fidelityIdentifiers) {
                            val percentage = fidelityIdentifier.fidelityCircuit.variation ?: continue

                            if (percentage > maxPercentage) {
                                maxPercentage = percentage
                                maxFidelityCircuit = fidelityIdentifier.fidelityCircuit
                            }
                        }

                        val fidelityCircuitVariation = DiscountUtils.variationOf(maxFidelityCircuit)

                        // The best fidelity circuit replaces the customer or organization discount
                        // when its value is at least as large, e.g. 10 against an organization's
                        // 10 gives FIDELITY_CIRCUIT.
                        if (fidelityCircuitVariation != null && (customerVariation == null || fidelityCircuitVariation >= customerVariation!!)) {
                            variationType = VariationType.FIDELITY_CIRCUIT
                            customerVariation = fidelityCircuitVariation
                        }
                    }
                }

                customerVariation?.let {
                    // A zero or negative result adds no row.
                    if (it > BigDecimal.valueOf(0)) {
                        // The row number is one after the last row's, or 0 on an empty list.
                        val rowNumber = if (bill.items.size - 1 >= 0) bill.items[bill.items.size - 1].rowNumber + 1 else 0

                        bill.items.add(
                            BillItemImpl().apply {
                                setRowNumber(rowNumber).setSubtotal(true)
                                    .setMenu(false).setComposition(false).setRefund(false).setId(DeviceLicenseUtils.newUuid())
                                setVariationType(variationType)
                                setPercentageVariation(customerVariation)
                            }
                        )
                    }
                }
            }

            // riga di arrotondamento
            val rowNumber = if (bill.items.size - 1 >= 0) bill.items[bill.items.size - 1].rowNumber + 1 else 0

            val roundingItem = BillItemImpl().apply {
                setRowNumber(rowNumber).setSubtotal(true)
                    .setMenu(false).setComposition(false).setRefund(false).setId(DeviceLicenseUtils.newUuid())
                setVariationType(VariationType.ROUNDING)
            }

            // The total is summed over all rows, including any discount row just added, so
            // rounding applies to the discounted total.
            val total = BillCalculator.sumAmounts(BillingUtils.decimalPlaces, false, bill.items)

            var roundingSetting: CurrencyRoundingSettingValueImpl? = null
            val cachedSetting = CurrencyRounding.defaultSetting
            // The setting is read from the database once and then cached in CurrencyRounding; on a
            // StorageException rounding runs with a null setting.
            if (cachedSetting == null) {
                // Acquire and release are paired through finally, so the connection is released
                // even when loading fails.
                val database: SQLiteDatabase = DatabaseManager.getInstance().acquire()
                try {
                    val setting = StorageManager.getInstance().loadSettingValue(database, SettingKey.CurrencyRounding.INSTANCE)
                    if (setting != null) {
                        roundingSetting = setting as CurrencyRoundingSettingValueImpl
                        CurrencyRounding.defaultSetting = roundingSetting
                    }
                } catch (e: StorageException) {
                    e.printStackTrace()
                } finally {
                    DatabaseManager.getInstance().release()
                }
            } else {
                roundingSetting = cachedSetting
            }

            // The rounding row's amount is the gap between the total and the rounded total: if
            // CurrencyRounding.round gives 10.00 for 10.02, the variation is 0.02.
            roundingItem.setVariation(total.subtract(CurrencyRounding.round(total, roundingSetting)))

            // A bill whose total is already rounded gets no rounding row.
            if (roundingItem.variation != null && roundingItem.variation.compareTo(BigDecimal.ZERO) != 0) {
                bill.items.add(roundingItem)
            }
        }

        BillHolder(
            application,
            currencyManager,
            bill
        ).let {
            // Because a new holder wraps the same bill, observeBill's identity check lets the
            // change through.
            this.billState.onNext(it)
        }
    }

    /**
     * Runs the event through the bill rules of BillTaskCallable (new line, discounts, subtotal,
     * reset, removals, refund) on the io scheduler.
     */
    fun dispatch(event: Event): Observable<Any> =
        Observable.fromCallable(BillTaskCallable(1, this, event) as java.util.concurrent.Callable<Any>)
            .subscribeOn(Schedulers.io())

    /** Items picked on the items tab on their way into the bill; the bill screen hands each to updateCart. */
    val cart: PublishSubject<Item> = PublishSubject.create()

    /** Each item that updateCart put into the bill. */
    val itemAdded: PublishSubject<Item> = PublishSubject.create()

    /** The total's label for the bill's state, current on subscribe and after each change: how many rows it has. */
    val updatesFlowable: Observable<BillUpdate> = billState.map { holder ->
        BillUpdate(application.getString(R.string.bill_total_label, holder.bill?.items?.count { it?.subtotal != true } ?: 0))
    }

    /** The bill's total, as its summary shows it, after each change. */
    fun changes(): Observable<String> = billState.map { it.controller.summary }

    /**
     * Adds one unit of the item's first SKU as a new line, as a scanned SKU is added; an item
     * without SKUs adds nothing.
     */
    fun updateCart(item: Item) {
        val sku = item.sku?.firstOrNull() ?: return
        // Links the SKU back to its item when that link is missing, so code reading sku.item, as
        // the variation methods do, finds the item.
        if (sku.item == null) sku.setItem(item)
        // The price comes from BillingUtils.getSkuPrice with null as its first argument; the line
        // is a plain, non-refund line of one unit.
        val line = BillItemImpl().setIdSku(sku.id).setIdTax(item.department?.idTax).setTax(item.department?.tax).setSku(sku).setMenu(false).setRefund(false).setIdDepartment(item.idDepartment).setDepartment(item.department).setPrice(BillingUtils.getSkuPrice(null, sku)).setQuantity(BigDecimal.ONE).setRisto(false).setComposition(false).setCoverCharge(false).setSubtotal(false).setId(DeviceLicenseUtils.newUuid())
        // Runs synchronously on the caller's thread, unlike dispatch, and itemAdded fires only
        // afterwards.
        BillTaskCallable(1, this, EventNewLineImpl(line, true)).call()
        itemAdded.onNext(item)
    }

    fun notifyUpdate() {
        updateSignal.onNext(Object())
    }
}

/** The bill bar's total label, published after every change of the bill. */
class BillUpdate(val label: String)
