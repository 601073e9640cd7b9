/*
 * Runs one of three click actions on the stored target, chosen by type. Type 0 steps a CounterView
 * down by one. Type 1 starts the SendPdfStep held by a PrinterSettings and navigates to receipt
 * printing. Any other value fires a ButtonBannerView callback. The target must match the type, or
 * the cast throws ClassCastException.
 */
package app.util2;

import android.view.View;

import app.bill.steps.SendPdfStep;
import app.core.ReceiptPrintingStep;
import app.navigation.StepNavigator;
import app.payment2.PrinterSettings;
import app.procedure.BaseStep;

import com.torvifen.cassanova.lite.ui.view.CounterView;

import zendesk.ui.android.common.buttonbanner.ButtonBannerView;

// Shared click listener; the type selects which target and action is used
public final class CounterClickHandler implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CounterClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                CounterView counterView = (CounterView) target;
                Number counter = counterView.getCounter();
                // A null counter is set to 0; otherwise 5 becomes 4.
                counterView.updateCounter(counter != null ? counter.intValue() - 1 : 0);
                return;
            case 1:
                BaseStep sendPdfStep = (SendPdfStep) ((PrinterSettings) target).connector;
                // The step is started before it is wrapped and navigated to.
                sendPdfStep.start();
                StepNavigator.navigate(new ReceiptPrintingStep(sendPdfStep));
                return;
            default:
                ButtonBannerView buttonBannerView = (ButtonBannerView) target;
                buttonBannerView.a.b.invoke();
                buttonBannerView.b();
                return;
        }
    }
}
