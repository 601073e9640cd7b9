/*
 * Holds the resume state for PaymentsApi.handleResponse. On resume, invokeSuspend stores the
 * delivered value in result, sets the top bit of label and calls handleResponse again with this
 * continuation, passing null for its first argument.
 */
package payments.network;

@wj.e(c = "com.torvifen.kmp.payments.network.impl.ExternalPaymentClientHttp", f = "ExternalPaymentClientHttp.kt", l = {69, 138}, m = "processPayment")
public final class ProcessPaymentContinuation extends wj.c {
    public int label;
    public Object result;
    public final PaymentsApi client;

    public ProcessPaymentContinuation(PaymentsApi paymentClientHttp, wj.c continuationImpl) {
        super(continuationImpl);
        this.client = paymentClientHttp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.handleResponse(null, this);
    }
}
