/*
 * Continuation that carries a suspended call's state between resumptions: result holds the value
 * passed back in and label the resume point.
 */
package messaging.ext;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(ContinuationImpl = "zendesk.messaging.android.internal.extension.ZendeskKtxKt", f = "ZendeskKtx.kt", l = {29}, m = "messaging")
public final class ZendeskKtxContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters ZendeskKtxKt.b with null for its other four
        // arguments and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return ZendeskKtxKt.b(null, null, null, null, this);
    }

    public ZendeskKtxContinuation() {
        super((Continuation) null);
        throw new NullPointerException();
    }

    public ZendeskKtxContinuation(Continuation continuation) {
        super(continuation);
    }
}
