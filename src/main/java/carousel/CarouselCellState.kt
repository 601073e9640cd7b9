/*
 * Immutable carousel cell state with empty defaults, so a cell can be built with no arguments.
 */
package carousel

import app.avatar.AvatarImageState
import zendesk.ui.android.conversation.carousel.c

internal data class CarouselCellState(
    internal val cellData: List<c> = emptyList(),
    internal val avatarImageState: AvatarImageState? = null,
    internal val rendering: ReconciliationTaxService = ReconciliationTaxService()
)
