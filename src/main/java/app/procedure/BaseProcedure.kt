package app.procedure

import android.content.Context
import android.os.Bundle
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.payment.entity.Payment
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import app.payment.procedure.ProcessedPayment
import app.printing2.ReceiptPrinter

/**
 * Runs a chain of steps for one bill and reports every transition to the registered listeners.
 */
abstract class BaseProcedure(
    @JvmField val mContext: Context,
    @JvmField val bill: Bill)
{
    lateinit var mCurrentStep: BaseStep

    @JvmField var active = true

    @JvmField var aborted = false

    @JvmField val listeners: ArrayList<StepListener> = ArrayList()

    @JvmField val pendingListeners: ArrayList<BaseStep> = ArrayList()

    @JvmField val processedPayments: ArrayList<ProcessedPayment> = ArrayList()
    @JvmField val mExternalPaymentProcessed: ArrayList<Payment> = ArrayList()

    @JvmField var stepError: StepError? = null

    @JvmField var printerHandler: ReceiptPrinter? = null
    @JvmField var printerName: String? = null
    @JvmField var printerSetting: PrinterSettingImpl? = null

    @JvmField var pendingStep: PaxPayRequest? = null

    @JvmField var receiptNote: String? = null

    init {
        // Kotlin runs this init before subclass properties are initialized, so createInitialStep
        // must not rely on them.
        mCurrentStep = createInitialStep()
    }

    // Closes the current step, then starts nextStep or, without one, tells the listeners the procedure ended
    fun changeStep(nextStep: BaseStep?) {
        // A step that never started gets neither a finish event nor onIdle.
        if (mCurrentStep.started) {
            // On abort the step is still idled, but it is not marked FINISH or reported as
            // finished.
            if (!aborted) {
                mCurrentStep.state = StepState.FINISH
                listeners.forEach { it.onStepFinish(mCurrentStep) }
            }
            mCurrentStep.onIdle()
        }

        if (nextStep != null) {
            mCurrentStep = nextStep
            mCurrentStep.reset()
        } else {
            // The aborted value at this moment decides which callback each listener gets.
            // mCurrentStep stays on the last step. A listener detaches itself as it is told (the
            // controller's onCancel, its finish task on io2), so a copy of the list is walked.
            listeners.toList().forEach { if (aborted) it.onCancel() else it.onFinish() }
        }
    }

    fun failWith(e: StepError?) {
        stepError = e

        mCurrentStep.state = StepState.FAILED

        listeners.forEach {
            it.onStepFailure(mCurrentStep, e)
        }
    }

    fun getCurrentStepOrNull(): BaseStep? {
        // mCurrentStep is assigned in init, so null is only possible while init is still running,
        // such as from inside createInitialStep.
        return if (this::mCurrentStep.isInitialized) mCurrentStep else null
    }

    /**
     * The result an earlier step left in a saved state under its type's name; null when there is
     * no saved state (PrintPresentBillStep then goes on as after success).
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> loadPreviousResultFromState(state: Bundle?, type: Class<T>): T? =
        state?.getParcelable<android.os.Parcelable>(type.name) as T?

    fun saveState(outState: Bundle?) {
        listeners.forEach {
            it.onStepInput(mCurrentStep, outState)
        }
    }

    fun resume() {
        // The abort flag is cleared before reset so that the restarted step can finish normally.
        aborted = false
        mCurrentStep.reset()
    }

    fun notifyStepError(modelError: StepErrorImpl?) {
        listeners.forEach {
            it.onStepWarning(mCurrentStep, modelError)
        }
    }

    abstract fun createInitialStep(): BaseStep

}
