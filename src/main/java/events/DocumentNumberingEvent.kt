package events

/**
 * Posted on the default EventBus when a document numbering period has been written.
 */
enum class DocumentNumberingEvent {
    Changed
}
