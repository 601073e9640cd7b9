/*
 * Models the kinds of entries a carousel cell can show, each carrying an id, text, click callback
 * and enabled flag. Link and image items add a url, and image items also add a size.
 */
package carousel

import image.ImageSize

internal sealed class CarouselItem(
    internal val itemId: String,
    internal val text: String,
    internal val clickListener: (CarouselItem) -> Unit,
    internal val enabled: Boolean
) {

    /**
     * Link items are always built with enabled set to false; callers cannot choose it.
     */
    class LinkItem(
        id: String,
        text: String,
        clickListener: (CarouselItem) -> Unit,
        internal val url: String
    ) : CarouselItem(id, text, clickListener, false)

    class ActionItem(
        itemId: String,
        text: String,
        clickListener: (CarouselItem) -> Unit,
        enabled: Boolean
    ) : CarouselItem(itemId, text, clickListener, enabled)

    class StatusItem(
        itemId: String,
        text: String,
        clickListener: (CarouselItem) -> Unit,
        enabled: Boolean
    ) : CarouselItem(itemId, text, clickListener, enabled)

    /**
     * Like links, image items always pass false for enabled.
     */
    class ImageItem(
        id: String,
        text: String,
        clickListener: (CarouselItem) -> Unit,
        internal val url: String,
        internal val size: ImageSize
    ) : CarouselItem(id, text, clickListener, false)

}
