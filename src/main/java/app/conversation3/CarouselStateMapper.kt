/*
 * Builds the view state for a carousel message from the message, its carousel content and fixed
 * layout sizes. invoke never reads the incoming state. It builds a fresh layout from the
 * constructor's dimensions, turns each card into a b_2 whose parts become carousel items that all
 * share one click listener, and adds a circular avatar only when the message carries an avatar
 * URL.
 */
package app.conversation3

import android.net.Uri
import android.view.ViewGroup
import android.widget.LinearLayout
import app.avatar.AvatarImageStateHolder
import app.avatar.AvatarMask
import app.resource_ids.StringIds
import carousel.CarouselCellLayout
import carousel.CarouselCellState
import carousel.CarouselItem
import conversation.model.FileRecordModel
import conversation.model.MessagePart
import entry.ConversationModel
import style.GroupPosition
import image.ImageSize
import zendesk.ui.android.conversation.carousel.c.b_2

internal class CarouselStateMapper(
    private val item: ConversationModel.Message,
    private val cardWidth: Int,
    private val cardHeight: Int,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val titleMargin: Int,
    private val avatarSize: Int,
    private val textSize: Int,
    private val marginStart: Int,
    private val marginEnd: Int,
    private val cornerRadius: Int,
    private val textColor: Int,
    resourceLookup: Config,
    container: LinearLayout,
    private val carousel: FileRecordModel.Carousel,
    private val clickListener: (CarouselItem) -> Unit
) : Function1<CarouselCellState, CarouselCellState> {
    private val container: ViewGroup = container

    override fun invoke(state: CarouselCellState): CarouselCellState {
        val item = item
        val groupPosition = item.groupPosition
        val avatarUrl = item.avatarUrl
        // The avatar slot is shown only for the last message of a group or a standalone message.
        // For example, GROUP_BOTTOM gives true and any other grouped position gives false.
        val showAvatar = groupPosition == GroupPosition.GROUP_BOTTOM || groupPosition == GroupPosition.STANDALONE
        val layout = CarouselCellLayout(
            cardWidth = cardWidth,
            cardHeight = cardHeight,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            titleMargin = titleMargin,
            avatarSize = avatarSize,
            textSize = textSize,
            marginStart = marginStart,
            marginEnd = marginEnd,
            showAvatar = showAvatar,
            cornerRadius = cornerRadius,
            textColor = textColor
        )
        // The text is looked up once from the container's context, before mapping, so every
        // unsupported part reuses the same string.
        val actionNotSupported = container.context.getString(StringIds.zuia_carousel_action_not_supported)
        // Cards keep their order, and each card's parts map one to one, so a card with three parts
        // yields three items. Image sizes convert by constant name, so a size name missing from
        // ImageSize makes valueOf throw.
        val cardItems = carousel.cards.map {  card ->
            b_2(
                card.id,
                card.title,
                card.subtitle,
                card.url,
                card.parts.map {  part ->
                    when (part) {
                        is MessagePart.Link -> {
                            CarouselItem.LinkItem(
                                id =  part.id,
                                text = part.text,
                                uri = part.url,
                                clickListener = clickListener
                            )

                        }
                        is MessagePart.Button -> CarouselItem.ActionItem(
                            id =  part.id,
                            enabled = part.enabled,
                            text = part.text,
                            clickListener = clickListener
                        )
                        is MessagePart.Image -> CarouselItem.ImageItem(
                            id = part.id,
                            text = part.text,
                            url = part.url,
                            size = ImageSize.valueOf(part.size.name),
                            clickListener = clickListener
                        )
                        else -> {
                            // Any part that is not a link, button or image becomes a disabled
                            // status item showing the not-supported text rather than the part's
                            // own text.
                            CarouselItem.StatusItem(
                                id = part.id,
                                text = actionNotSupported,
                                clickListener = clickListener,
                                enabled = false
                            )
                        }
                    }
                }
            )
        }
        // With no avatar URL the avatar state is null rather than an empty holder state.
        val avatarState = if (avatarUrl != null) {
            val AvatarImageState = AvatarImageStateHolder()
            // Each copy replaces the held state, so size, mask and URI accumulate into the state
            // returned below.
            AvatarImageState.state = AvatarImageState.state.copy(avatarSize = avatarSize)
            AvatarImageState.state = AvatarImageState.state.copy(mask = AvatarMask.CIRCLE)
            AvatarImageState.state = AvatarImageState.state.copy(uri = Uri.parse(avatarUrl))
            AvatarImageState.state
        } else null

        // The result depends only on the constructor arguments and this call's mapping, not on the
        // state passed in.
        return CarouselCellState(
            carouselItems = cardItems,
            avatar = avatarState,
            layout = layout
        )
    }
}
