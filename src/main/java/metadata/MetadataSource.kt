package metadata

interface MetadataSource {
    suspend fun fetchMetadata()

    /**
     * The map, null included, goes to the store as it is.
     */
    suspend fun shouldUpdateMetadata(mapMetadata: Map<String, Any?>?)
}
