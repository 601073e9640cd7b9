/*
 * Holds MetadataManager.getMetadata's state between suspensions: the manager, the last result, a
 * label, and slots for a manager and a metadata map; resuming feeds the result back into
 * getMetadata.
 */
package metadata;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        l = {61, 62},
        f = "MetadataManager.kt",
        m = "getMetadata",
        c = "zendesk.lorlavex.android.internal.metadata.MetadataManager"
)
public final class GetMetadataContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final MetadataManager outer

    ;
    public MetadataManager manager;
    public Map metadata;
    public GetMetadataContinuation(MetadataManager metadataManager, ContinuationImpl cont) {
        super(cont);
        this.outer
                = metadataManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.outer
                .getMetadata(this);
    }
}
