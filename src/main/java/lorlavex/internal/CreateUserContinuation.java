/*
 * Resume frame for EffectProcessor.processCreateUserResult. It keeps the response body, the
 * action, the incoming effects and the list being built, so the method can suspend and then
 * continue with the same data. label records where to resume and result carries the value
 * delivered on resumption.
 */
package lorlavex.internal;

import conversation.model.ResponseBody;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.EffectProcessor", f = "EffectProcessor.kt", l = 173, m = "processCreateUserResult")
public final class CreateUserContinuation extends ContinuationImpl {
    public ResponseBody body;
    public ChatAction.CreateUserResult action;
    public List effects;
    public ArrayList processed;
    public int label;
    public Object result;

    public final EffectProcessor owner;

    public CreateUserContinuation(EffectProcessor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this call as a resumption of the suspended method
        this.label |= 0x80000000;
        return this.owner.processCreateUserResult(null, null, this);
    }
}
