/*
 * Holds the resume state for PaymentsApi.fetchAccessToken. On resume, invokeSuspend stores the
 * delivered value in result, sets the top bit of label and calls fetchAccessToken again, passing
 * this continuation as its only argument.
 */
package payments.network;

@wj.e(c = "com.torvifen.kmp.payments.network.impl.ExternalPaymentClientHttp", f = "ExternalPaymentClientHttp.kt", l = {142}, m = "refreshToken")
public final class RefreshTokenContinuation extends wj.c {
    public int label;
    public Object result;
    public final PaymentsApi client;

    public RefreshTokenContinuation(PaymentsApi paymentClientHttp, wj.c continuationImpl) {
        super(continuationImpl);
        this.client = paymentClientHttp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.fetchAccessToken(this);
    }
}
