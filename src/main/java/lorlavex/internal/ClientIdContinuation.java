/*
 * Resume frame for LorlaVexStorage.getClientId that saves the client id read before a suspension,
 * plus the label and the delivered result. invokeSuspend calls getClientId again with this frame
 * so it continues past the suspension point.
 */
package lorlavex.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage", f = "LorlaVexStorage.kt", l = 86, m = "getClientId")
public final class ClientIdContinuation extends ContinuationImpl {
    public String clientId;
    public int label;
    public Object result;

    public final LorlaVexStorage storage;

    public ClientIdContinuation(LorlaVexStorage storage, ContinuationImpl continuation) {
        super(continuation);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this call as a resumption of the suspended method
        this.label |= 0x80000000;
        return this.storage.getClientId(this);
    }
}
