/*
 * One step class whose stepType selects among a prepaid fidelity reload, NiceCard transactions, a
 * PostePay check, copying receipts onto payments and reporting app promo usages. For each known
 * type, reset decides whether the step applies to the current bill: if it does not, it dispatches
 * next; if it does, it calls start and hands itself to StepNavigator.execute. execute does the
 * work and returns null or a StepErrorImpl, and onStepResult turns these into dispatchNext or
 * dispatchError. Several branches put a value into a Bundle and read it back before using it, and
 * getStepName maps each type to a string resource.
 */
package app.procedure

import android.content.Context
import android.os.Bundle
import android.os.Parcelable

import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPrepaidTransaction
import com.torvifen.cassanova.bl.fidelity.entity.FidelitySalesPoint
import com.torvifen.cassanova.bl.fidelity.entity.PromoUsage
import com.torvifen.cassanova.bl.fidelity.entity.PromosUsagesRequest
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPrepaidTransactionPostServiceImpl
import com.torvifen.cassanova.bl.fidelity.entity.impl.PromoUsageImpl
import com.torvifen.cassanova.bl.fidelity.entity.impl.PromosUsagesRequestImpl
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardPromotion
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardPromotionCampaign
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardTransactionParam
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.impl.NiceCardTransactionParamImpl
import com.torvifen.cassanova.bl.payment.entity.Payment
import com.torvifen.cassanova.bl.service.entity.enumeration.ModuleName
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.ManagerUtils
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import com.torvifen.cassanova.storage.StorageHandle

import app.service.ServiceException as ActivationException
import billing.BillType
import app.bill.totals.BillCalculator
import app.bill.totals.BillingUtils
import fidelity.FidelitySystem
import payment.PaymentType
import app.payment.procedure.ProcessedPayment
import app.res.StringIds
import app.exceptions.StorageException
import app.util5.DeviceLicenseUtils
import api.FidelityGateway
import api.ServiceException
import app.fidelity.FidelityBootstrap

import org.daltelin.framework.serialization.JSONSerializer
import org.daltelin.framework.serialization.JSONSerializerException

abstract class StepProcedure : BaseStep, StepCallback {
    /**
     * Chooses the branch taken in execute, reset, getStepName and onIdle; the values come from
     * Type.
     */
    val stepType: Int


    constructor(procedure: BaseProcedure, context: Context, stepType: Int) : super(procedure, context) {
        this.stepType = stepType
    }

    constructor(procedure: BaseProcedure, context: Context, stepType: Int, flag: Boolean) : super(procedure, context) {
        this.stepType = stepType
    }

    /**
     * Expects what execute returns: null dispatches the next step, a StepError dispatches that
     * error, and any other non-null object fails the cast.
     */
    override fun onStepResult(result: Any?) {
        val e2 = result as StepError?
        if (e2 == null) {
            dispatchNext(next)
        } else {
            dispatchError(e2)
        }
    }

    /**
     * SEND_PROMOS, PAYMENT_POSTEPAY, PAYMENT_RECEIPTS and any unknown type all reach the else
     * branch, which posts promo usages.
     */
    override fun execute(): Any? {
        val bundle: Bundle
        val error: StepErrorImpl?
        val printFidelity: Bundle
        when (stepType) {
            Type.RELOAD_FIDELITY -> {
                // The bill's prepaid transaction goes into a Bundle under RELOAD_TRANSACTION_ARG,
                // and the copy read back is the one that gets posted, stamped with the stored
                // device's id.
                val data = this.bill
                bundle = Bundle()
                bundle.putParcelable(RELOAD_TRANSACTION_ARG, data.fidelityPrepayedTransaction)
                val transaction = bundle.getParcelable<Parcelable>(RELOAD_TRANSACTION_ARG) as FidelityPrepaidTransaction?
                val sales = StorageHandle.getInstance().getDevice()
                val impl = FidelityPrepaidTransactionPostServiceImpl()
                impl.fidelityPrepaidTransaction = transaction
                impl.idDevice = sales!!.id
                printFidelity = Bundle()
                // A non-null response is kept under RELOAD_FIDELITY_RESULT, while a
                // ServiceException leaves its error code as text under EXCEPTION_ARG instead, so
                // at most one of the two keys is set.
                try {
                    val result = FidelityGateway.getInstance().postPrepaidTransaction(impl)
                    if (result != null) {
                        printFidelity.putParcelable(RELOAD_FIDELITY_RESULT, result)
                    }
                } catch (e3: ServiceException) {
                    printFidelity.putString(EXCEPTION_ARG, e3.errorCode.toString())
                }

                // On a service error the bill is left unchanged and the error code text becomes
                // the error message.
                if (printFidelity.containsKey(EXCEPTION_ARG)) {
                    val error2 = StepErrorImpl()
                    error2.message = printFidelity.getString(EXCEPTION_ARG)
                    return error2
                }
                val prepaid = printFidelity.get(RELOAD_FIDELITY_RESULT) as FidelityPrepaidTransaction
                // The server's transaction replaces the bill's, carrying over the bill's existing
                // updatedBalance through setUpdatedBalance, whose return value is stored; the bill
                // is then marked as a CASSANOVA fidelity bill.
                data.fidelityPrepayedTransaction = prepaid.setUpdatedBalance(data.fidelityPrepayedTransaction.updatedBalance)
                data.fidelitySystem = FidelitySystem.CASSANOVA
                // The account id is read while holding the ManagerUtils instance's monitor; if
                // ActivationManager throws ActivationException, the block yields null and
                // idFidelityAccount is set to null.
                val idAccount: Long? = synchronized(ManagerUtils.getInstance()) {
                    val point: FidelitySalesPoint = try {
                        ActivationManager.getInstance().fidelitySalesPoint
                    } catch (e: ActivationException) {
                        return@synchronized null
                    }
                    point.idFidelityAccount
                }
                data.idFidelityAccount = if (idAccount != null) idAccount.toString() else null
                data.idFidelityIdentifier = if (prepaid.idFidelityIdentifier != null) prepaid.idFidelityIdentifier.toString() else null
                // Only the first item whose fidelitySystem compares equal to CASSANOVA receives
                // the transaction id; later matching items and items with no fidelitySystem are
                // not touched.
                for (item in data.items) {
                    val billItem = item as BillItem
                    if (billItem.fidelitySystem != null && billItem.fidelitySystem.compareTo(FidelitySystem.CASSANOVA) == 0) {
                        billItem.idFidelityTransaction = if (prepaid.id != null) prepaid.id.toString() else null
                        break
                    }
                }
                return null
            }
            Type.RELOAD_NICECARD_DISCOUNT -> {
                val billData = this.bill
                var nicecardParam: NiceCardPromotionCampaign? = null

                // There is no break, so the last campaign typed "discount" wins. reset executes
                // this type only after finding at least one such campaign, and the !! below throws
                // when there is none.
                for (item1 in billData.nicecardParam) {
                    val param2: NiceCardPromotionCampaign = item1 as NiceCardPromotionCampaign
                    if (param2.campaign.tipo == "discount") {
                        nicecardParam = param2
                    }
                }

                bundle = Bundle()
                val newUpdate: NiceCardTransactionParam = NiceCardTransactionParamImpl()
                newUpdate.token = nicecardParam!!.token
                newUpdate.idCampaign = nicecardParam.campaign.id
                newUpdate.idMemberCard = billData.nicecardCardValue.id
                newUpdate.cardValue = billData.nicecardCardValue.card.toString()
                // Only the campaign's first promotion is used; a null or empty list leaves
                // idPromotion unset.
                if (nicecardParam.promo != null && nicecardParam.promo.size > 0) {
                    val promotion = nicecardParam.promo[0] as NiceCardPromotion
                    newUpdate.idPromotion = promotion.id_promotion
                }
                // The amount is the total of the bill items, and each execution gets a fresh UUID
                // as duplicationCheck.
                newUpdate.amount = BillingUtils.getItemsTotal(billData.items)
                newUpdate.duplicationCheck = DeviceLicenseUtils.newUuid()
                bundle.putParcelable("com.torvifen.cassanova:nicecardtransaction", newUpdate)
                Bundle()
                val newArg = bundle.getParcelable<Parcelable>("com.torvifen.cassanova:nicecardtransaction") as NiceCardTransactionParam?
                FidelityBootstrap.getInstance()
                throw NullPointerException()
            }
            Type.RELOAD_NICECARD_GIFT -> {
                bundle = Bundle()
                bundle.putParcelable("com.torvifen.cassanova:nicecardtransaction", this.bill.nicecardPrepayedTransaction)
                Bundle()
                val giftArg = bundle.getParcelable<Parcelable>("com.torvifen.cassanova:nicecardtransaction") as NiceCardTransactionParam?
                FidelityBootstrap.getInstance()
                throw NullPointerException()
            }
            Type.RELOAD_NICECARD_POINTS -> {
                val procCard = this.bill
                var activePromo: NiceCardPromotionCampaign? = null

                // Same selection as the discount branch, here for campaigns typed "points": the
                // last match is used, and having no match makes the !! throw.
                for (item2 in procCard.nicecardParam) {
                    val promo: NiceCardPromotionCampaign = item2 as NiceCardPromotionCampaign
                    if (promo.campaign.tipo == "points") {
                        activePromo = promo
                    }
                }

                bundle = Bundle()
                val update2: NiceCardTransactionParam = NiceCardTransactionParamImpl()
                update2.token = activePromo!!.token
                update2.idCampaign = activePromo.campaign.id
                update2.idMemberCard = procCard.nicecardCardValue.id
                update2.cardValue = procCard.nicecardCardValue.card.toString()
                if (activePromo.promo != null && activePromo.promo.size > 0) {
                    val autoPromo = activePromo.promo[0] as NiceCardPromotion
                    update2.idPromotion = autoPromo.id_promotion
                }
                update2.amount = BillingUtils.getItemsTotal(procCard.items)
                update2.duplicationCheck = DeviceLicenseUtils.newUuid()
                bundle.putParcelable("com.torvifen.cassanova:nicecardtransaction", update2)
                Bundle()
                val arg2 = bundle.getParcelable<Parcelable>("com.torvifen.cassanova:nicecardtransaction") as NiceCardTransactionParam?
                FidelityBootstrap.getInstance()
                throw NullPointerException()
            }
            else -> {
                val request = this.bill
                val promoRequest: PromosUsagesRequest = PromosUsagesRequestImpl()
                // Usages are keyed by the app communication id, so two bill promos that share an
                // id keep only the later usage; an empty billPromoList sends an empty map.
                val promoMap = HashMap<Long, PromoUsage>()
                for (item5 in request.billPromoList) {
                    val promo = item5 as BillPromo
                    val usage: PromoUsage = PromoUsageImpl()
                    usage.idAppPromo = promo.appCommunication.idAppPromo
                    usage.idAppCustomerDevice = promo.idCustomerDevice?.toLong()
                    usage.quantity = promo.appCommunication.appPromo.quantity
                    promoMap[promo.appCommunication.id] = usage
                }

                promoRequest.promoUsages = promoMap
                bundle = Bundle()
                bundle.putParcelable(PROMO_USAGE_ARG, promoRequest)
                // The request read back from the Bundle is the one posted; it receives the stored
                // device's id.
                val arg4 = bundle.getParcelable<Parcelable>(PROMO_USAGE_ARG) as PromosUsagesRequest?
                arg4!!.idDevice = StorageHandle.getInstance().getDevice()!!.id
                printFidelity = Bundle()
                try {
                    // Only a caught ServiceException makes this branch return an error, with the
                    // error code text as its message. A null response is recorded as false under
                    // PROMO_USAGE_SUCCESSFUL_RESULT, and the method then returns null as well.
                    val promos = FidelityGateway.getInstance().postPromoUsages(arg4)
                    if (promos != null) {
                        printFidelity.putBoolean(PROMO_USAGE_SUCCESSFUL_RESULT, true)
                    } else {
                        printFidelity.putBoolean(PROMO_USAGE_SUCCESSFUL_RESULT, false)
                    }
                } catch (e2: ServiceException) {
                    e2.printStackTrace()
                    printFidelity.putString(EXCEPTION_RESULT, e2.errorCode.toString())
                }

                if (printFidelity.containsKey(EXCEPTION_RESULT)) {
                    error = StepErrorImpl()
                    error.message = printFidelity.getString(EXCEPTION_RESULT)
                    return error
                }
            }
        }
        return null
    }

    /**
     * started is cleared first in every known branch. Then the step is either skipped with
     * dispatchNext(next) or run through start and StepNavigator.execute(this). PAYMENT_RECEIPTS
     * does neither, and unknown types defer to the base reset.
     */
    override fun reset() {
        when (stepType) {
            Type.RELOAD_FIDELITY -> {
                var canPerformFidelityTransaction = false
                this.started = false
                if (BillingUtils.isModuleEnabled(ModuleName.fidelity_classic.toString())) {
                    val billData = this.bill
                    // Example: with fidelity_classic enabled, no fidelity card amount and a
                    // prepaid transaction on the bill, the step executes; a non-null card amount
                    // or a missing transaction skips it.
                    if (BillCalculator.getFidelityCardAmount(billData) == null && billData.fidelityPrepayedTransaction != null) {
                        canPerformFidelityTransaction = true
                    }
                }
                if (!canPerformFidelityTransaction) {
                    dispatchNext(next)
                } else {
                    start()
                    StepNavigator.execute(this)
                }
                return
            }
            Type.RELOAD_NICECARD_DISCOUNT -> {
                this.started = false
                if (BillingUtils.isModuleEnabled(ModuleName.fidelity_nicecard.toString())) {
                    val billData = this.bill
                    val list = billData.nicecardParam
                    // A null campaign list, or one with no "discount" campaign, skips the step;
                    // the first match starts execution at once.
                    if (list != null) {
                        for (param in list) {
                            if ((param as NiceCardPromotionCampaign).campaign.tipo == "discount") {
                                start()
                                StepNavigator.execute(this)
                                return
                            }
                        }
                    }
                }
                dispatchNext(next)
                return
            }
            Type.RELOAD_NICECARD_GIFT -> {
                var canPerformNicecardTransaction = false
                this.started = false
                if (BillingUtils.isModuleEnabled(ModuleName.fidelity_nicecard.toString())) {
                    val procedure4 = this.bill

                    // Needs a prepaid NiceCard transaction whose campaignType is "gift" and no
                    // fidelity card amount. The null check comes first, so campaignType is never
                    // read from a null transaction.
                    if (procedure4.nicecardPrepayedTransaction != null && procedure4.nicecardPrepayedTransaction.campaignType == "gift"
                            && BillCalculator.getFidelityCardAmount(procedure4) == null) {
                        canPerformNicecardTransaction = true
                    }

                }
                if (!canPerformNicecardTransaction) {
                    dispatchNext(next)
                } else {
                    start()
                    StepNavigator.execute(this)
                }
                return
            }
            Type.RELOAD_NICECARD_POINTS -> {
                var canPerformNicecardTransaction = false
                this.started = false
                if (BillingUtils.isModuleEnabled(ModuleName.fidelity_nicecard.toString())) {
                    val procedure3 = this.bill

                    val list = procedure3.nicecardParam

                    // Same test as the discount branch, applied to a "points" campaign.
                    if (list != null) {
                        for (param in list) {
                            if ((param as NiceCardPromotionCampaign).campaign.tipo == "points") {
                                canPerformNicecardTransaction = true
                                break
                            }
                        }
                    }
                }
                if (!canPerformNicecardTransaction) {
                    dispatchNext(next)
                } else {
                    start()
                    StepNavigator.execute(this)
                }
                return
            }
            Type.PAYMENT_POSTEPAY -> {
                this.started = false
                // Looks for the first POSTE_PAY payment in the state machine's bill; a null
                // payment list or no match skips the step.
                val payments = stateMachine.bill.payments
                var postePayPayment: Payment? = null
                if (payments != null) {
                    for (payment in payments) {
                        if (payment.paymentType == PaymentType.POSTE_PAY) {
                            postePayPayment = payment
                            break
                        }
                    }
                }
                if (postePayPayment != null) {
                    start()
                    throw UnsupportedOperationException("need initialization before call getInstance")
                }
                dispatchNext(next)
                return
            }
            Type.PAYMENT_RECEIPTS -> {
                this.started = false
                // Copies receipts instead of executing, and only when a printer handler exists and
                // is ready. Each processed payment marked isTransactionDone gives its receipt to
                // the first bill payment equal to it; payments with no match are left alone. No
                // dispatch happens here, and onIdle clears the same list.
                val stateMachine = this.stateMachine
                val printerHandler = stateMachine.printerHandler
                if (printerHandler != null && printerHandler.isReady) {
                    val receipts = stateMachine.processedPayments
                    if (receipts != null) {
                        for (r in receipts.filter { it.isTransactionDone }) {
                            val payments = this.bill.payments
                            if (payments != null) {
                                val p = payments.firstOrNull { it == r.payment }
                                p?.paymentReceipt = r.receipt
                            }
                        }
                    }
                }
                return
            }
            Type.SEND_PROMOS -> {
                var canSendPromos = false
                this.started = false

                // Runs only when the fidelity_app module is enabled and billPromoList is non-null
                // and non-empty; execute then posts one usage per promo.
                if (BillingUtils.isModuleEnabled(ModuleName.fidelity_app.toString()) && this.bill != null && this.bill.billPromoList != null && this.bill.billPromoList.size > 0) {
                    canSendPromos = true
                }
                if (!canSendPromos) {
                    dispatchNext(next)
                } else {
                    start()
                    StepNavigator.execute(this)
                }
                return
            }
            else -> super.reset()
        }
    }

    /**
     * PAYMENT_RECEIPTS has no case of its own, so, like any unknown type, it uses
     * procedure_step_send_pdf.
     */
    override fun getStepName(): String? {
        var id: Int
        when (stepType) {
            Type.RELOAD_FIDELITY -> id = StringIds.procedure_step_reload_fidelity
            Type.RELOAD_NICECARD_DISCOUNT -> id = StringIds.procedure_step_reload_discount_nicecard
            Type.RELOAD_NICECARD_GIFT -> id = StringIds.procedure_step_reload_nicecard
            Type.RELOAD_NICECARD_POINTS -> id = StringIds.procedure_step_reload_points_nicecard
            Type.PAYMENT_POSTEPAY -> id = StringIds.payment_qr_poste
            Type.SEND_PROMOS -> id = StringIds.procedure_step_promo
            else -> id = StringIds.procedure_step_send_pdf
        }
        return context.getString(id)
    }

    /**
     * Acts only for PAYMENT_RECEIPTS. If the state machine was not aborted and the printer is
     * ready, it empties processedPayments, the list PaymentStep fills and ReceiptsStep reads, so a
     * ReceiptsStep's getNext then returns null.
     */
    override fun onIdle() {
        when (stepType) {
            Type.PAYMENT_RECEIPTS -> {
                val stateMachine = this.stateMachine
                if (!stateMachine.aborted) {
                    val printerHandler = stateMachine.printerHandler
                    if (printerHandler != null && printerHandler.isReady) {
                        stateMachine.processedPayments?.clear()
                    }
                }
            }
            else -> return
        }
    }

    /**
     * With no PRINT_RESULT_EXCEPTION_CODE key the result is null. Code 1 saves the bill with
     * BillType.BILL through StorageHandle and returns null, even when saving throws
     * StorageException. Any other code returns a StepErrorImpl with BillingUtils' printer message
     * for that code and the details string, which is null when that key is absent.
     */
    fun handlePrintResult(result: Bundle): StepErrorImpl? {
        if (result.containsKey(StepProcedure.PRINT_RESULT_EXCEPTION_CODE)) {
            val exc = result.getInt(StepProcedure.PRINT_RESULT_EXCEPTION_CODE)
            if (exc == 1) {
                try {
                    val handle = StorageHandle.getInstance()
                    handle.saveBill(this.bill.setBillType(BillType.BILL), null, null, null)
                    return null
                } catch (e2: StorageException) {
                    return null
                }
            }
            val e2 = StepErrorImpl()
            e2.message = BillingUtils.getPrinterErrorMessage(exc, context)
            e2.details = result.getString(StepProcedure.PRINT_RESULT_EXCEPTION_DETAILS)
            return e2
        }
        return null
    }

    /**
     * Never returns normally. It throws a RuntimeException whose message joins the bill's JSON and
     * the storage error's message, with the StorageException as cause; if serializing the bill
     * throws JSONSerializerException, the exception thrown wraps only ex.
     */
    fun reportFailure(ex: StorageException) {
        try {
            throw RuntimeException("${JSONSerializer.getInstance().getJSON(this.bill)} ${ex.message}", ex)
        } catch (e: JSONSerializerException) {
            throw RuntimeException(ex)
        }
    }

    /**
     * Consecutive ints from 0: RELOAD_FIDELITY is 0, RELOAD_NICECARD_DISCOUNT 1, and so on up to
     * SEND_PROMOS 6. Each value is derived from the one before, so inserting a new entry shifts
     * every later value.
     */
    class Type {
        companion object {
            val RELOAD_FIDELITY = 0
            val RELOAD_NICECARD_DISCOUNT = RELOAD_FIDELITY + 1
            val RELOAD_NICECARD_GIFT = RELOAD_NICECARD_DISCOUNT + 1
            val RELOAD_NICECARD_POINTS = RELOAD_NICECARD_GIFT + 1
            val PAYMENT_POSTEPAY = RELOAD_NICECARD_POINTS + 1
            val PAYMENT_RECEIPTS = PAYMENT_POSTEPAY + 1
            val SEND_PROMOS = PAYMENT_RECEIPTS + 1
        }
    }

    /**
     * Bundle keys. The private ones carry values inside execute, and the PRINT_RESULT_ keys are
     * read by handlePrintResult; EXCEPTION_RESULT holds the same string as EXCEPTION_ARG.
     */
    companion object {

        private val RELOAD_TRANSACTION_ARG = "com.torvifen.cassanova.asyncop:arg_transaction"
        private val RELOAD_FIDELITY_RESULT = "com.torvifen.cassanova.asyncop:result_fidelity_prepaid_transaction"
        private val PROMO_USAGE_ARG = "com.torvifen.cassanova.asyncop:arg_promo_usage_request"
        private val PROMO_USAGE_SUCCESSFUL_RESULT = "com.torvifen.cassanova.asyncop:result_promo_usage"
        private val EXCEPTION_ARG = "com.torvifen.cassanova.asyncop:result_exception_code"
        protected val PRINT_RESULT_EXCEPTION_CODE = "com.torvifen.cassanova:print_result_exception_code"
        protected val PRINT_RESULT_EXCEPTION_DETAILS = "com.torvifen.cassanova:print_result_exception_error_details"
        private val EXCEPTION_RESULT = "com.torvifen.cassanova.asyncop:result_exception_code"
    }
}
