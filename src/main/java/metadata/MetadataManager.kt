package metadata

/**
 * Answers for the conversation fields and tags that the integrator set: the ticket fields that a
 * new conversation carries, and whether a conversation's own fields are out of date.
 */
class MetadataManager(private val ticketFieldsBuilder: TicketFieldsBuilder) {

    suspend fun getMetadata(): Map<String, Any>? = ticketFieldsBuilder.buildTicketFields()

    suspend fun shouldUpdateMetadata(metadata: Map<String, Any>?): Boolean =
        ticketFieldsBuilder.matchesFields(metadata)
}
