/*
 * Holds the suspended state of a processor call: its fields keep values across a suspension, and
 * invokeSuspend re-enters startConversation on the same processor with this object as its
 * continuation.
 */
package lorlavex.app;

import app.form.field.ClientDto;
import app.form.field.Intent2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", m = "appendMetadataToDefaultConversation", l = {207})
public final class AppendMetadataContinuation extends ContinuationImpl {

    public ClientDto metadataStore;

    public Intent2 metadataEntry;

    public ActionDispatcher defaultConversation;

    public Object result;

    public final ActionDispatcher processor;

    public int label;

    public AppendMetadataContinuation(final ActionDispatcher processor, final ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit while the low 31 bits of label keep their value, e.g. 1 becomes
        // Integer.MIN_VALUE + 1; null goes to each of the other parameters.
        label |= Integer.MIN_VALUE;
        return processor.startConversation(null, null, this);
    }
}
