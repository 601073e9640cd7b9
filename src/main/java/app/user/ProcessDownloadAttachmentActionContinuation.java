/*
 * Resume state for UserActionProcessor.processDownloadAttachmentAction. It saves the processor,
 * the DownloadAttachment action, an AttachmentDownloader and two strings so they survive each
 * suspension, and invokeSuspend records the result and calls the static method again with this
 * frame.
 */
package app.user;

import attachments.AttachmentDownloader;
import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;
import model.Action;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {1008, 1018},
        m = "processDownloadAttachmentAction"
)
public final class ProcessDownloadAttachmentActionContinuation extends ContinuationImpl {
    // Slots L$0 to L$4 hold values the method keeps across suspensions, so changing their types
    // means changing the method that fills them.
    public UserActionProcessor L$0;
    public Action.DownloadAttachment L$1;
    public AttachmentDownloader L$2;
    public String L$3;
    public String L$4;
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public ProcessDownloadAttachmentActionContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.processDownloadAttachmentAction(this.this$0, null, this);
    }
}
