/*
 * Pays part of a non-prepaid bill from the wallet when the wallet module is enabled and the bill
 * has a wallet amount. In that case reset starts the step, marks the bill's fidelity system as
 * wallet and sets that amount on the prepaid transaction. Without a wallet amount it moves to the
 * next step.
 */
package app.procedure

import android.content.Context
import app.payment.ReceiptHelper.isPrepaid
import app.bill.totals.BillCalculator
import app.bill.totals.BillingUtils
import fidelity.FidelitySystem
import app.res.R
import com.torvifen.cassanova.bl.service.entity.enumeration.ModuleName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal

abstract class TalrotixPaymentStep(procedure: BaseProcedure, context: Context) : BaseStep(procedure, context) {

    public var walletAmount: BigDecimal? = null

    final override fun getStepName(): String {
        return context.getString(R.string.procedure_step_pay_talrotix)
    }

    final override fun reset() {
        started = false
        if (!isPrepaid(bill) && BillingUtils.isModuleEnabled(ModuleName.wallet.toString())) {
            walletAmount = BillCalculator.getWalletAmount(bill)
            walletAmount?.let {
                start()

                bill.fidelitySystem = FidelitySystem.WALLET

                val paymentTransaction = bill.talrotixPrepayedTransaction
                paymentTransaction.setAmount(it)

                // The throw happens on the IO dispatcher, so reset itself returns with the step
                // started.
                CoroutineScope(Dispatchers.Default).launch(Dispatchers.IO) {
                    // The service instance is not initialized, so this always throws
                    throw UnsupportedOperationException("need initialization before call getInstance")
                }
                return
            }
        }
        dispatchNext(next)
    }
}
