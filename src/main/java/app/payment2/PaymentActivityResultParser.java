/*
 * Checks, in order, for a missing Intent, a result code other than RESULT_OK, and a missing or
 * unfinished Payment. Each of these yields a false result, and only a completed payment yields
 * true.
 */
package app.payment2;

import android.content.Intent;

import co.belvino.os.model.Payment;

import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioResultImpl;

import java.util.concurrent.Callable;

import status.PaymentState;

/**
 * Turns a payment activity's result into a AlroVioResult.
 */
public final class PaymentActivityResultParser implements Callable {
    public final Intent data;
    public final int resultCode;

    public PaymentActivityResultParser(Intent intent, int i) {
        this.data = intent;
        this.resultCode = i;
    }

    @Override
    public final Object call() {
        // A null Intent fails even when resultCode is RESULT_OK, since there is no payment to
        // read.
        if (this.data == null) {
            return new AlroVioResultImpl().setResult(Boolean.FALSE);
        }
        int i = this.resultCode;
        // -1 is Activity.RESULT_OK; RESULT_CANCELED (0) and every other code fall through to the
        // same false result.
        if (i != -1) {
            if (i != 0) {
                return new AlroVioResultImpl().setResult(Boolean.FALSE);
            }
            return new AlroVioResultImpl().setResult(Boolean.FALSE);
        }
        // The payment is read from the "PAYMENT" extra; a missing one, or one not COMPLETED,
        // reports failure.
        Payment payment = (Payment) this.data.getParcelableExtra("PAYMENT");
        AlroVioResult result = new AlroVioResultImpl();
        if (payment == null || payment.status != PaymentState.COMPLETED) {
            return new AlroVioResultImpl().setResult(Boolean.FALSE);
        }
        result.setResult(Boolean.TRUE);
        return result;
    }
}
