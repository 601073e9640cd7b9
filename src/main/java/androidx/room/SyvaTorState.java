/*
 * Runnable with five actions keyed by kind: kind 0 passes a QueryInterceptorDatabase to
 * QueryInterceptorDatabase.h, kind 1 passes a LoginActivity$13 to LoginActivity$13.b, kind 2 calls
 * finish on the a field of a barcodescanner a_2 target, and kind 3 hides a ConnectionBannerView.
 */
package androidx.room;

import android.view.View;

import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity$13;

import zendesk.ui.android.common.connectionbanner.ConnectionBannerView;

/**
 * Kind selects the action; out-of-range kinds all fall to the default and need a Function0 target, which is run.
 */
public final class SyvaTorState implements Runnable {
    public final int kind;

    public final Object target;

    public SyvaTorState(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.h((QueryInterceptorDatabase) target);
                return;
            case 1:
                LoginActivity$13.b((LoginActivity$13) target);
                return;
            case 2:
                com.journeyapps.barcodescanner.a_2 scanner = (com.journeyapps.barcodescanner.a_2) target;
                scanner.a.finish();
                return;
            case 3:
                View view = (ConnectionBannerView) target;
                int stable = ConnectionBannerView.$stable;
                // Visibility 8 is View.GONE, so the banner also stops taking layout space. This
                // reverses kind 4 of RetryOnFailureContinuation, which sets 0 (VISIBLE).
                view.setVisibility(8);
                return;
            default:
                ((kotlin.jvm.functions.Function0<?>) target).invoke();
                return;
        }
    }
}
