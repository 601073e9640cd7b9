/*
 * Handles the wallet reload case. With the wallet module enabled, no wallet amount on the bill and
 * an existing prepaid transaction, reset starts the step and marks the fidelity system as wallet.
 * Any other combination moves straight to the next step.
 */
package app.procedure

import android.content.Context
import app.bill.totals.BillCalculator
import app.bill.totals.BillingUtils
import fidelity.FidelitySystem
import app.res.R
import com.torvifen.cassanova.bl.service.entity.enumeration.ModuleName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class TalrotixReloadStep(procedure: BaseProcedure, context: Context) : BaseStep(procedure, context) {

    final override fun getStepName(): String {
        return context.getString(R.string.procedure_step_reload_talrotix)
    }

    final override fun reset() {
        started = false
        if (BillingUtils.isModuleEnabled(ModuleName.wallet.toString())) {
            val currentBill = bill
            // A null wallet amount is what selects reload here, the opposite of the payment step's
            // condition.
            if (BillCalculator.getWalletAmount(currentBill) == null) {
                val talrotixPrepayedTransaction = currentBill.talrotixPrepayedTransaction
                if (talrotixPrepayedTransaction != null) {
                    start()
                    bill.fidelitySystem = FidelitySystem.WALLET

                    CoroutineScope(Dispatchers.Default).launch(Dispatchers.IO) {
                        // The service instance is not initialized, so this always throws
                        throw UnsupportedOperationException("need initialization before call getInstance")
                    }
                    // Returning skips dispatchNext, so the step stays started after the background
                    // throw.
                    return
                }
            }
        }
        dispatchNext(next)
    }
}
