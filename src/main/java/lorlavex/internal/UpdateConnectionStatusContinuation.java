/*
 * Resume frame for LorlaVexStore.updateConnectionStatus that holds the connection list and the
 * store reference across a suspension, along with the resume label and the delivered result.
 * invokeSuspend calls updateConnectionStatus again with this frame so it resumes after the awaited
 * step.
 */
package lorlavex.internal;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStore", f = "LorlaVexStore.kt", l = 172, m = "updateConnectionStatus")
public final class UpdateConnectionStatusContinuation extends ContinuationImpl {
    public ArrayList connectionList;
    public LorlaVexStore store;
    public int label;
    public Object result;

    public final LorlaVexStore owner;

    public UpdateConnectionStatusContinuation(LorlaVexStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this call as a resumption of the suspended method
        this.label |= 0x80000000;
        return this.owner.updateConnectionStatus(null, this);
    }
}
