/*
 * Sends a printed receipt's PDF details to FidelityGateway's signature service, but only for
 * CUSTOM_RT_10_SERIAL printers with a PDF URL and anonymous or e-mail delivery. reset decides:
 * when these conditions hold it starts the step and registers with StepNavigator, otherwise it
 * dispatches PrinterStepWrapper straight away. execute makes the call and, for anonymous delivery,
 * stores the returned value as the receipt note. onStepResult dispatches the next step on a null
 * result and the error otherwise.
 */
package app.bill.steps

import android.content.Context
import app.procedure.BaseProcedure
import app.procedure.BaseStep
import app.procedure.StepProcedure
import app.procedure.StepCallback
import app.procedure.StepNavigator
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import model.PrinterModel
import app.printing2.PrintOptions
import app.printing2.PrinterException
import app.printing2.DeliveryType
import com.torvifen.cassanova.manager.ActivationManager
import api.FidelityGateway
import delivery.isAnonymous
import delivery.isAnonymousOrEmail

class SendPdfStep(
    baseProcedure: BaseProcedure,
    context: Context,
    val pdfUrl: String?,
    val deliveryOptions: PrintOptions?
) : StepProcedure(baseProcedure,
    context,
    7,
    false), StepCallback
{
    override fun onStepResult(result: Any?) {
        val error = result as StepError?
        if (error == null)
        {
            dispatchNext(getNext())
        }
        else
        {
            dispatchError(error)
        }
    }

    override fun execute(): StepErrorImpl? {

        try
        {
            var printError: String? = null
            try
            {
                // A PrinterException while reading lastError is ignored, so printError stays null
                // and an empty string is sent.
                printError = stateMachine.printerHandler?.lastError
            } catch (e: PrinterException) {
            }


            // With no activation, both ids are sent as null.
            val salesPointId = ActivationManager.getInstance().getActivation()?.salesPointId
            val accountId = ActivationManager.getInstance().getActivation()?.account?.id

            // The backend takes the device error, the PDF's URL, the e-mail, the delivery mode and
            // the sales point and account ids, in this order.
            val result = FidelityGateway.getService().generateSignature(
                printError ?: "",
                pdfUrl,
                deliveryOptions?.email,
                deliveryOptions?.deliveryType?.let {
                    // NONE sends null as the delivery mode, and both anonymous types map to the
                    // same value.
                    when (it) {
                        DeliveryType.PAPER -> "paper"
                        DeliveryType.EMAIL -> "email"
                        DeliveryType.ANONYMOUS_TYPE_1, DeliveryType.ANONYMOUS_TYPE_2 -> "anonymous"
                        DeliveryType.NONE -> null
                    }
                },
                salesPointId,
                accountId
            )

            // Only anonymous deliveries store the result, replacing any receipt note set by
            // ReceiptPrintStep; e-mail deliveries make the call but keep no result.
            deliveryOptions?.deliveryType?.let {
                if (isAnonymous(it))
                {
                    // Per gli scontrini anonimi salva il risultato
                    stateMachine.receiptNote = result
                }
            }

        }
        catch (e: Exception)
        {
            // Any exception from the gateway call becomes a step error carrying the exception
            // message.
            return StepErrorImpl("Error sending PDF", e.message)
        }

       return null
    }

    override fun reset() {
        started = false

        // For example, paper delivery or a null pdfUrl skips execute entirely and goes straight to
        // PrinterStepWrapper.
        if (pdfUrl!= null && stateMachine.printerHandler?.printerModel == PrinterModel.CUSTOM_RT_10_SERIAL && deliveryOptions!= null && deliveryOptions.deliveryType != null && isAnonymousOrEmail(deliveryOptions.deliveryType))
        {
            start()

            // Register with the step navigator
            StepNavigator.execute(this)
        }
        else
        {
            // super is not called here
            dispatchNext(getNext())
        }
    }

    override fun getNext(): BaseStep
    {
        return PrinterStepWrapper(stateMachine, context)
    }
}
