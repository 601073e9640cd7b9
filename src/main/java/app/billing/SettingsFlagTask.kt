/*
 * Runs one of two small jobs chosen by kind. Kind 0 pushes a new value to an invoice view model's
 * refresh subject. Any other kind reports whether the current activation counts as a ts_customer.
 */
package app.billing

import com.torvifen.cassanova.lite.viewmodel.InvoiceViewModel
import com.torvifen.cassanova.manager.ActivationManager
import app.bill.totals.BillingUtils
import java.util.concurrent.Callable

class SettingsFlagTask(val owner: BaseViewModel, val kind: Int) : Callable<Any> {
    override fun call(): Any {
        when (kind) {
            0 -> {
                val model = owner as InvoiceViewModel
                model.refreshSubject.onNext(Any())

                return Unit
            }
            else -> {
                val activation = ActivationManager.getInstance().getActivation()
                // Only non-demo activations outside the own reseller get the flag
                val tsCustomer = (activation != null && !activation.demo) && (activation.account == null || activation.account.reseller == null || activation.account.reseller.id != BillingUtils.TORVIFEN_RESELLER_ID)

                // The flag is false when there is no activation or it is a demo one. It is true
                // when the account or its reseller is missing, or when the reseller id differs
                // from BillingUtils' constant.
                return mapOf("ts_customer" to tsCustomer)
            }
        }
    }

}
