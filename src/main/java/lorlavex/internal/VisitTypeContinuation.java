/*
 * Resume frame for LorlaVexStorage.getVisitType that keeps the visit type read so far, the resume
 * label and the delivered result across a suspension. invokeSuspend passes this frame back to
 * getVisitType, which continues from the step the label selects.
 */
package lorlavex.internal;

import conversation.model.ConversationCreateMode;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage", f = "LorlaVexStorage.kt", l = 104, m = "getVisitType")
public final class VisitTypeContinuation extends ContinuationImpl {
    public int label;
    public ConversationCreateMode visitType;
    public Object result;

    public final LorlaVexStorage storage;

    public VisitTypeContinuation(LorlaVexStorage storage, ContinuationImpl continuation) {
        super(continuation);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this call as a resumption of the suspended method
        this.label |= 0x80000000;
        return this.storage.getVisitType(this);
    }
}
