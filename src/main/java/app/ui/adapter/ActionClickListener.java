package app.ui.adapter;

import android.view.View;

import app.payment2.PrinterSettings;
import app.procedure.AlroVioStep;

public final class ActionClickListener implements View.OnClickListener {
    public final PrinterSettings presenter;

    public ActionClickListener(PrinterSettings presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View ignored) {
        // Unlike CancelClickListener, this requires the current step to be a AlroVioStep.
        // Any other step makes this cast throw.
        AlroVioStep step = (AlroVioStep) this.presenter.connector;
        step.stop();
    }
}
