/*
 * Resume frame for EffectProcessor.processCheckForPersistedUserResult. It keeps the action and the
 * effects list built so far, along with the resume label and the delivered result, and
 * invokeSuspend hands control back to that method with this frame.
 */
package lorlavex.internal;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.EffectProcessor", f = "EffectProcessor.kt", l = 269, m = "processCheckForPersistedUserResult")
public final class CheckPersistedUserContinuation extends ContinuationImpl {
    public ArrayList effects;
    public ChatAction.CheckForPersistedUserResult action;
    public int label;
    /**
     * Value or failure delivered by the awaited call, read by the method once it resumes.
     */
    public Object result;

    public final EffectProcessor owner;

    public CheckPersistedUserContinuation(EffectProcessor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this call as a resumption of the suspended method
        this.label |= 0x80000000;
        return this.owner.processCheckForPersistedUserResult(null, this);
    }
}
