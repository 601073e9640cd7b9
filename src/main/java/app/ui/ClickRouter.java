package app.ui;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment;

/**
 * One listener for several targets, chosen by kind. Kind 0 is BillPaymentsInvoiceFragment; the
 * other kinds are kept out in ClickRouterUncalledCases.java. A target that does not match its kind
 * throws ClassCastException.
 */
public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BillPaymentsInvoiceFragment billPaymentsInvoiceFragment = (BillPaymentsInvoiceFragment) obj;
                NavController navController = billPaymentsInvoiceFragment.getNavController();
                navController.navigate(new ActionOnlyNavDirections(R.id.toOrganizations));
                return;
            default:
                throw new IllegalArgumentException("no kind " + i);
        }
    }
}
