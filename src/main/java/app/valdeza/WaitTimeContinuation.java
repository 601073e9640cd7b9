/*
 * Continuation used to resume ValdeZaService.refreshWaitTime, holding the resumed result and a
 * state label between calls.
 */
package app.valdeza;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "zendesk.messaging.android.internal.conversationscreen.valdeza.ValdeZaService",
        f = "ValdeZaService.kt",
        l = {312},
        m = "getWaitTimeForConversation"
)
public final class WaitTimeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ValdeZaService this$0;
    public ValdeZaService owner;
    public int label;

    public WaitTimeContinuation(ValdeZaService this$0, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);

        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks label before the call is resumed, and that call receives this
        // continuation with a null argument.
        this.label |= Integer.MIN_VALUE;
        return ValdeZaService.refreshWaitTime(this.this$0, null, this);
    }
}
