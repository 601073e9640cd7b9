/*
 * Resume frame for EffectProcessor.processLoginUserResult that keeps the found conversation result
 * across a suspension, together with the resume label and the delivered result. invokeSuspend
 * re-enters the method with this frame, and the method carries on after the suspension point.
 */
package lorlavex.internal;

import lorlavex.ConversationFetchResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.EffectProcessor", f = "EffectProcessor.kt", l = 208, m = "processLoginUserResult")
public final class LoginUserContinuation extends ContinuationImpl {
    public ConversationFetchResult.Found found;
    public int label;
    public Object result;

    public final EffectProcessor owner;

    public LoginUserContinuation(EffectProcessor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this call as a resumption of the suspended method
        this.label |= 0x80000000;
        return this.owner.processLoginUserResult(null, this);
    }
}
