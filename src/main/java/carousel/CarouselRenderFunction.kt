/*
 * Maps a config state to a new one built from a carousel item and a count range.
 */
package carousel

import app.items.mapper.ScreenActionLambda
import zendesk.ui.state.ConfigState

internal class CarouselRenderFunction(
    private val item: CarouselItem,
    private val minCount: Int,
    private val maxCount: Int,
    private val enabled: Boolean,
) :
    (ConfigState) -> ConfigState {
    override fun invoke(render: ConfigState): ConfigState = render.toBuilder()
        .apply {
            provider = ScreenActionLambda(item, 5)
            // The item's own enabled flag and the function's enabled argument are passed
            // separately.
            settings =
                settings.copy(item.text, item.enabled, minCount, maxCount, enabled = enabled)
        }.let {
            ConfigState(it)
        }
}
