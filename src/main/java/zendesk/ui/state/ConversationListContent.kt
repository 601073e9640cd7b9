package zendesk.ui.state

/**
 * The settings of a carousel item's button that [ConfigState] holds: its label and flags, and the
 * two counts the carousel hands in. CarouselRenderFunction copies them positionally; the names of
 * the middle fields are not given by any caller.
 */
data class ConversationListContent(
    val text: String = "",
    val itemEnabled: Boolean = true,
    val minCount: Int = 0,
    val maxCount: Int = 0,
    val enabled: Boolean = true,
)
