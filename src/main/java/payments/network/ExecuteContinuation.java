/*
 * Holds the saved state for PaymentsApi.retryWithTokenRefresh across its suspension points. The
 * fields keep the client, block, receiver and attempt count. On resume, invokeSuspend stores the
 * delivered value in result, sets the top bit of resumeFlags and re-enters retryWithTokenRefresh
 * with this continuation.
 */
package payments.network;

@wj.e(c = "com.torvifen.kmp.payments.network.impl.ExternalPaymentClientHttp", f = "ExternalPaymentClientHttp.kt", l = {107, 110, 138}, m = "execute")
public final class ExecuteContinuation extends wj.c {
    // State saved across suspension points.
    public PaymentsApi client;
    public ek.l_2 block;
    public PaymentsApi receiver;
    public int attempt;
    public Object result;
    public int resumeFlags;
    public final PaymentsApi client2;

    public ExecuteContinuation(PaymentsApi paymentClientHttp, wj.c continuationImpl) {
        super(continuationImpl);
        this.client2 = paymentClientHttp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so the callee reuses this object
        // instead of wrapping a new one.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.client2.retryWithTokenRefresh(null, this);
    }
}
