package androidx.navigation.internal

import app.stock.TaxCalculator
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.EventSetDocumentDetails
import com.torvifen.cassanova.manager.BillDocumentSettingsManager
import com.torvifen.cassanova.storage.StorageHandle

// Each branch is a separate callback, selected by its index.
class n_2(@JvmField val target: Any?, @JvmField val branch: Int) : (Any?) -> Any? {

    /**
     * A plain function becomes branch 1, which calls it and returns Unit whatever it produces.
     */
    constructor(a: () -> Unit) : this(a, 1)

    /**
     * Branch 14 works only on the Bill passed to invoke; it never reads the target.
     */
    constructor(b1: EventSetDocumentDetails, machine: BillMachine) : this(b1, 14)

    /**
     * The value is cast to the type the branch expects, and a mismatch throws ClassCastException.
     * Kinds 1 (ReconcileEventHandler's start callback) and 14 (BillTaskCallable's document-details reset)
     * are the kinds this build constructs; the others are kept out in n_2UncalledCases.kt.
     */
    override fun invoke(value: Any?): Any? =
            when (branch) {
                1 -> {
                    (target as Function0<*>).invoke()
                    Unit
                }
                14 -> (value as Bill).let { bill ->
                    bill.note = null
                    bill.additionalCurrencies = null
                    bill.setTaxFree(false)
                    bill.items?.let {
                        // A bill with no items, or with a null item list, only has its note,
                        // additional currencies and tax-free flag reset.
                        if (it.any()) {
                            BillDocumentSettingsManager.getInstance().getSettings().let { settings ->
                                StorageHandle.getSalesMode().let { mode ->
                                    bill.items?.forEach {
                                        // Only lines whose subtotal is exactly false are
                                        // converted; a null subtotal fails the check just as true
                                        // does, so those lines keep their department and prices.
                                        it.takeIf { false == it.subtotal }?.let { item ->
                                            val department = item.department
                                            (if (settings?.changePrice == true && mode?.department != null) mode.department
                                                    else item.originalDepartment)
                                                    ?.let { department1 ->
                                                        item.setDepartment(department1)
                                                        item.setIdDepartment(department1.id)
                                                        // The item's previous department must be non-null,
                                                        // because its tax is one of the two rates used in
                                                        // the conversions below.
                                                        department!!
                                                        if (false == item.subtotal) {
                                                            // The item price and every option price below are
                                                            // converted between the previous department's tax
                                                            // and the new department's tax, so all of the line's
                                                            // amounts stay on one tax basis.
                                                            item.setPrice(TaxCalculator.convertAmountTax(item.price, department1.tax, department.tax))
                                                            item.billItemOptionValue?.forEach {
                                                                it.setPrice(TaxCalculator.convertAmountTax(it.price, department1.tax, department.tax))
                                                            }
                                                            item.billItemCourseSku?.forEach {
                                                                it.billItemCourseSkuOptionValue?.forEach {
                                                                    // Course option values with a null price are left
                                                                    // untouched.
                                                                    it.price?.let { price -> it.setPrice(TaxCalculator.convertAmountTax(price, department1.tax, department.tax)) }
                                                                }
                                                            }
                                                        }
                                                    }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Unit
                }
                else -> throw IllegalArgumentException("no kind " + branch)
            }
}
