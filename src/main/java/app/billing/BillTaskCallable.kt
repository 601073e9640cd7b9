/*
 * Runs one unit of billing work on a background thread and picks the path by mode. Mode 0 runs a
 * callback on the CompanyInfo held by a CompanyInfoViewModel, saves the result when it passes
 * validation and returns the remaining validation errors. Any other mode passes an Event to a
 * BillMachine, which handles it while holding the machine's monitor. Each handled event changes
 * the bill through updateBill, a variation helper or a direct billState emission, and most
 * branches then call notifyUpdate. The types of target and argument must match the mode, or the
 * casts in call() throw ClassCastException.
 */
package app.billing

import app.payment2.BillHolder
import billmachine.BillMachineError
import com.torvifen.cassanova.bl.keypad.statemachine.entity.EventDiscountPercentageVariation
import com.torvifen.cassanova.bl.keypad.statemachine.entity.EventDiscountVariation
import com.torvifen.cassanova.bl.keypad.statemachine.entity.EventNewLine
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.BillMachine.Companion.lastRemovableIndex
import com.torvifen.cassanova.lite.common.EventRefundLastItem
import com.torvifen.cassanova.lite.common.EventRemoveItems
import com.torvifen.cassanova.lite.common.EventRemoveLastItem
import com.torvifen.cassanova.lite.common.EventReset
import com.torvifen.cassanova.lite.common.EventSetDocumentDetails
import com.torvifen.cassanova.lite.common.EventSubTotal
import com.torvifen.cassanova.lite.common.EventUpdateLastItem
import com.torvifen.cassanova.lite.viewmodel.CompanyInfoViewModel
import app.ui.NavigationBillHandler
import timber.log.Timber
import java.math.BigDecimal
import java.util.concurrent.Callable

class BillTaskCallable(
    val mode: Int,
    val target: Any?,
    val argument: Any?
) : Callable<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        return when (mode) {
            // Mode 0 needs a CompanyInfoViewModel target and a (CompanyInfo) -> Unit argument, and
            // every other mode value needs a BillMachine target and an Event argument.
            0 -> (target as CompanyInfoViewModel).callCompanyInfo(argument as (CompanyInfo) -> Unit)
            else -> (target as BillMachine).callProcess(argument as com.torvifen.cassanova.bl.keypad.statemachine.entity.Event)
        }
    }

    private fun CompanyInfoViewModel.callCompanyInfo(handle: (CompanyInfo) -> Unit): List<*> {
        // The callback runs before the validation check, so its changes are visible to that
        // check and included in any save.
        val companyInfo = (companyInfoSubject.value as CompanyInfo?)?.apply(handle)
        // Saves only when no validation error is left after the callback. Otherwise nothing is persisted
        // here.
        companyInfo?.takeIf { it.validationErrors().isEmpty() }?.apply {
            storageHandle.saveCompanyInfo(this)
        }
        // An empty list means either that the info was saved or that the subject held no
        // CompanyInfo, so the result alone does not tell the two cases apart.
        return companyInfo?.let { it.validationErrors() } ?: emptyList<Any>()
    }

    /**
     * Returns Unit, so call() yields Unit for every non-zero mode, whichever event was passed.
     */
    private fun BillMachine.callProcess(event: com.torvifen.cassanova.bl.keypad.statemachine.entity.Event) {

        // Two calls on the same machine cannot interleave here, so each event reads the current
        // bill and writes billState in one step.
        synchronized(this) {
            when (event) {
                is EventSetDocumentDetails -> {
                    // Unlike the other handled events, this update is not followed by
                    // notifyUpdate.
                    updateBill(billState, true, androidx.navigation.internal.n_2(event, this)::invoke)
                }
                is EventNewLine -> {
                    event.getItem()?.let {
                        it.getDepartment()?.run {
                            // The line is refused only when the price is strictly above the
                            // department limit, which emits DEPARTMENT_LIMIT_EXCEEDED: with a
                            // limit of 50, a price of 60 is refused and a price of 50 is added. An
                            // item without a department, or an event without an item, adds
                            // nothing, yet notifyUpdate still runs.
                            if (this.amountLimit != null && this.amountLimit.compareTo(it.getPrice()) < 0) {
                                variationErrors.onNext(BillMachineError.DEPARTMENT_LIMIT_EXCEEDED)
                            } else {
                                updateBill(billState, false, NavigationBillHandler(1, it, this@callProcess)::invoke)
                            }
                        }
                    }
                    notifyUpdate()
                }
                is EventDiscountVariation -> {
                    event.let { evt ->
                        evt.variation?.let { variation ->
                            getCurrentBill().items?.lastOrNull()?.run {
                                // A subtotal line takes any absolute discount, but another line
                                // takes it only when its price is at least the variation: a price
                                // of 5 with a variation of 8 is skipped. An empty bill or a null
                                // variation changes nothing.
                                if (this.subtotal == true) {
                                    applyAbsoluteVariation(billState, variation, 1)
                                } else if (this.price != null && this.price.compareTo(variation) >= 0) {
                                    applyAbsoluteVariation(billState, variation, 1)
                                }
                            }
                        }
                    }
                    notifyUpdate()
                }
                is EventDiscountPercentageVariation -> {
                    event.apply {
                        percentageVariation?.run {
                            // Percentages up to and including 100 are applied, so 100 is applied
                            // and 120 is ignored.
                            if (this.compareTo(BigDecimal("100")) <= 0) {
                                applyPercentageVariation(billState, this, 1)
                            }
                        }
                    }
                    notifyUpdate()
                }
                is EventRemoveItems -> {
                    removeItems(event)
                    notifyUpdate()
                }
                is EventSubTotal -> {
                    addSubtotal()
                    notifyUpdate()
                }
                is EventReset -> {
                    Timber.tag("RECEIPT")
                            .d("bill reset")
                    // The whole holder is replaced by a new empty bill instead of being edited in
                    // place.
                    billState.onNext(BillHolder(application, currencyManager, createEmptyBill()))
                    notifyUpdate()
                }
                is EventRemoveLastItem -> {
                    updateBill(billState, false, androidx.navigation.internal.k(this, 19)::invoke)
                    notifyUpdate()
                }
                is EventUpdateLastItem -> if (!updateLastItem(event)) {
                    throw Exception("Event error")
                } else {
                    notifyUpdate()
                }
                is EventRefundLastItem -> {
                    // The refund targets the item at lastRemovableIndex, which need not be the
                    // last element. getOrNull turns an out-of-range index into no action, and an
                    // item already marked as a refund is left as it is.
                    getCurrentBill().items?.let { billItems ->
                        billItems.getOrNull(getCurrentBill().lastRemovableIndex())?.run {
                            if (this.refund != true) {
                                updateBill(billState, false, androidx.lifecycle.OneArgDispatcher(this, 11)::invoke)
                            }
                        }
                    }
                    notifyUpdate()
                }
                else -> Unit
            }
        }
    }
}
