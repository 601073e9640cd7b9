package ui.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment;

/**
 * The action is chosen by kind, and host must have the type that kind expects or the cast fails.
 * Kind 0 (the messaging SDK's article header) is kept out in ClickDispatcherUncalledCases.java.
 */
public final class ClickDispatcher implements View.OnClickListener {
    // Selects which action this listener performs
    public final int kind;
    public final Object host;

    public ClickDispatcher(Object obj, int i4) {
        this.kind = i4;
        this.host = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selected = this.kind;
        Object obj = this.host;
        switch (selected) {
            case 0:
                throw new IllegalArgumentException("no kind 0");
            // Every other kind treats host as a BillPaymentsInvoiceFragment and navigates to the
            // customers destination.
            default:
                BillPaymentsInvoiceFragment billPaymentsInvoiceFragment = (BillPaymentsInvoiceFragment) obj;
                NavController navController = billPaymentsInvoiceFragment.getNavController();
                navController.navigate(new ActionOnlyNavDirections(R.id.toCustomers));
                break;
        }
    }
}
