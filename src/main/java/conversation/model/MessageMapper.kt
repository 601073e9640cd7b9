/*
 * Converts an action DTO from the server into the MessageAction subtype chosen by its handler
 * type. Missing optional strings become empty and missing booleans false. Each subtype takes only
 * the DTO fields it needs.
 */
package conversation.model

import app.form.field.ActionDto
import image.ImageSize

public object MessageMapper {
    public fun toMessage(actionDto: ActionDto): MessageAction? {
        val id = actionDto.id
        val identifier = actionDto.identifier
        val success = actionDto.success
        val expires = actionDto.expires
        val orbTenantId = actionDto.orbTenantId
        val queryParams = actionDto.queryParams
        val handlerValue = actionDto.handlerType
        // The handler is found by comparing handlerType with each MessageHandler value. A type
        // that matches no value makes the whole mapping return null.
        val handler = MessageHandler.values().firstOrNull { it.value == handlerValue } ?: return null
        val url = actionDto.url.orEmpty()
        return when (handler) {
            // State "paid" gives PAID, and anything else, including null, gives OFFERED. A missing
            // amount becomes 0L, so state "paid" with no amount yields PAID with amount 0.
            MessageHandler.BUY -> MessageAction.BuyAction(
                identifier,
                queryParams.orEmpty(),
                orbTenantId.orEmpty(),
                expires.orEmpty(),
                actionDto.amount ?: 0L,
                actionDto.currency.orEmpty(),
                if (actionDto.state == "paid") MessageActionBuyState.PAID else MessageActionBuyState.OFFERED
            )
            MessageHandler.LINK -> MessageAction.LinkAction(
                identifier,
                queryParams.orEmpty(),
                orbTenantId.orEmpty(),
                expires.orEmpty(),
                success ?: false
            )
            MessageHandler.LOCATION_REQUEST -> MessageAction.LocationRequestAction(identifier, queryParams.orEmpty(), orbTenantId.orEmpty())
            // A postback always starts with its last flag false, whatever the DTO holds.
            MessageHandler.POSTBACK -> MessageAction.PostbackAction(
                identifier,
                queryParams.orEmpty(),
                orbTenantId.orEmpty(),
                id.orEmpty(),
                false
            )
            // fmChannel is passed as is, with no default applied.
            MessageHandler.REPLY -> MessageAction.ReplyAction(
                identifier,
                queryParams.orEmpty(),
                orbTenantId.orEmpty(),
                actionDto.fmChannel,
                id.orEmpty()
            )
            MessageHandler.SHARE -> MessageAction.ShareAction(identifier, queryParams.orEmpty())
            // size is upper-cased and must name an ImageSize. Null falls back to FULL, but
            // any other unknown value makes valueOf throw IllegalArgumentException.
            MessageHandler.WEBVIEW -> MessageAction.WebViewAction(
                identifier,
                queryParams.orEmpty(),
                orbTenantId.orEmpty(),
                expires.orEmpty(),
                url,
                success ?: false,
                actionDto.isDefault ?: false,
                ImageSize.valueOf(actionDto.size?.uppercase() ?: ImageSize.FULL.toString())
            )
        }
    }
}
