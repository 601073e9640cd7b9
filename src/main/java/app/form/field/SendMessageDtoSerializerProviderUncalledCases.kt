// Not built: the case of the R8 lambda group app.form.field.SendMessageDtoSerializerProvider that nothing
// constructs (only case 1, ConversationListScreenConfig.onBack, is constructed: it gives Unit), text unchanged.
package app.form.field

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

/**
 * Selector 0 builds the sealed serializer of [SendMessageDto]; any other selector yields [Unit].
 */
public class SendMessageDtoSerializerProvider(public val kind: Int) : () -> Any {

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any = when (kind) {
        // The subclass and serializer arrays are paired by position, so their order must match.
        // The serial name must equal the one SendMessageDto declares.
        0 -> SealedClassSerializer(
            "zendesk.lorlavex.android.internal.rest.model.SendMessageDto",
            SendMessageDto::class,
            arrayOf(SendMessageDto.Message::class, SendMessageDto.FormResponse::class),
            arrayOf(SendMessageDto.Message.serializer(), SendMessageDto.FormResponse.serializer()),
        )
        else -> Unit
    }
}
