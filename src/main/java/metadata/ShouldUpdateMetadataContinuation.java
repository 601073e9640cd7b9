/*
 * Saved state for MetadataManager.shouldUpdateMetadata across a suspension; on resume it stores
 * the result, marks label and calls shouldUpdateMetadata again with null and this continuation.
 */
package metadata;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        l = 93,
        f = "MetadataManager.kt",
        m = "shouldUpdateMetadata",
        c = "zendesk.lorlavex.android.internal.metadata.MetadataManager"
)
public final class ShouldUpdateMetadataContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final MetadataManager outer

    ;
    public Map metadata;
    public ShouldUpdateMetadataContinuation(MetadataManager metadataManager, ContinuationImpl cont) {
        super(cont);
        this.outer
                = metadataManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE turns on the top bit alone: label 0 becomes 0x80000000, other
        // bits unchanged.
        this.label |= Integer.MIN_VALUE;

        
                return this.outer
                        .shouldUpdateMetadata(null, this);
    }
}
