/*
 * Turns metadata requests into store commands: a fetch dispatches FetchMetadata, and an update
 * dispatches UpdateMetadata carrying the given map, which may be null.
 */
package metadata

import lorlavex.internal.LorlaVexStore
import lorlavex.internal.ChatCommand

class MetadataRepository(
    private val store: LorlaVexStore
): MetadataSource {

    override suspend fun fetchMetadata() {
        store.dispatch(ChatCommand.FetchMetadata)
    }

    override suspend fun shouldUpdateMetadata(mapMetadata: Map<String, Any?>?) {
        store.dispatch(ChatCommand.UpdateMetadata(mapMetadata))
    }

}
