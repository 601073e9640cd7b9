package app.core;

import android.view.View;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.procedure.statemachine.entity.StepError;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;

import app.bill.steps.SendPdfStep;
import app.procedure.BaseProcedure;

import components.RequestJob;

import java.util.Date;

import requests.DisposableRequest;
import requests.RequestManager;

import steps.StepCallback;

import views.CachedResponseHolder;

/**
 * factory is a SendPdfStep for the step callbacks and a View for dispose(); each method casts it,
 * so only the methods matching the constructor used will work.
 */
public final class ReceiptPrintingStep implements DisposableRequest, StepCallback {
    public final Object factory;

    public ReceiptPrintingStep(Object obj) {
        this.factory = obj;
    }

    @Override
    public void onStepComplete(Object obj) {
        StepError stepError = (StepError) obj;
        SendPdfStep sendPdfStep = (SendPdfStep) this.factory;
        sendPdfStep.dispatchNext(sendPdfStep.getNext());
    }

    @Override
    public void dispose() {
        RequestManager manager = CachedResponseHolder.forView((View) this.factory);
        boolean isCurrent;
        // Only the comparison with current is done under the manager's lock; disposal runs outside
        // it.
        synchronized (manager) {
            isCurrent = this == manager.current;
        }
        // Only the request currently bound to the view may dispose it.
        if (!isCurrent) {
            return;
        }
        CachedResponseHolder.forView((View) this.factory).dispose();
    }

    @Override
    public Object runInBackground() {
        SendPdfStep sendPdfStep = (SendPdfStep) this.factory;
        BaseProcedure baseProcedure = sendPdfStep.procedure;
        Bill bill = baseProcedure.bill;
        try {
            // Cleared before printing, so it stays null even when printing throws.
            baseProcedure.receiptNote = null;
            // The same receipt number goes in both numeric arguments, narrowed from long to int,
            // so numbers beyond the int range wrap.
            baseProcedure.printerHandler.printDgfe(new Date(), (int) bill.getReceipt().getNumber().longValue(), (int) bill.getReceipt().getNumber().longValue());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure becomes a StepError result; null means the print succeeded.
            return new StepErrorImpl("Error printing DGFE", e.getMessage());
        }
    }

    public ReceiptPrintingStep(View view, RequestJob job) {
        this.factory = view;
    }
}
