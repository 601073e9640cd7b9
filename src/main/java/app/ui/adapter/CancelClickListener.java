/*
 * Stops whatever BaseStep the presenter's connector holds at click time; no cast is involved, so
 * any step type works.
 */
package app.ui.adapter;

import android.view.View;

import app.payment2.PrinterSettings;

public final class CancelClickListener implements View.OnClickListener {
    public final PrinterSettings presenter;

    public CancelClickListener(PrinterSettings presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View ignored) {
        this.presenter.connector.stop();
    }
}
