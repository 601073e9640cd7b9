package app.procedure

import com.torvifen.cassanova.procedure.statemachine.entity.StepError

/** A payment step's failure that PaymentStep keeps until its inner procedure ends. */
class PaymentError(val step: BaseStep, val error: StepError)
