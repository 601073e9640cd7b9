/*
 * Uses the same type scheme as CounterClickHandler. Type 0 raises a CounterView by one, and type 1
 * resets the SendPdfStep held by a PrinterSettings. Any other value invokes a.b, calls cancel on h
 * and then calls b() on the ButtonBannerView.
 */
package app.util2;

import android.view.View;

import app.bill.steps.SendPdfStep;
import app.payment2.PrinterSettings;

import com.torvifen.cassanova.lite.ui.view.CounterView;

import zendesk.ui.android.common.buttonbanner.ButtonBannerView;

// Shared click listener; the type selects which target and action is used
public final class CounterIncrementHandler implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CounterIncrementHandler(Object target, int type) {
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
                // A null counter starts at 1; otherwise 4 becomes 5.
                counterView.updateCounter(counter != null ? 1 + counter.intValue() : 1);
                return;
            case 1:
                ((SendPdfStep) ((PrinterSettings) target).connector).reset();
                return;
            default:
                ButtonBannerView buttonBannerView = (ButtonBannerView) target;
                buttonBannerView.a.b.invoke();
                // Unlike the default branch of CounterClickHandler, this one calls cancel on h
                // between the callback and b().
                buttonBannerView.h.cancel();
                buttonBannerView.b();
                return;
        }
    }
}
