// Not built: cases of the R8 lambda group conversation.model.ModelSerializerProvider that nothing
// constructs (constructed: 1 by app.serial.SerialAbstractBase, 3 by ConversationListScreenConfig: Unit), text unchanged.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import app.serial.SocketMessage
import app.serial.SocketMessageRequest
import app.serial.SocketMessageEvent
import app.serializer.SocketMessageEventSerializer
import app.serializer.SocketMessageRequestSerializer

/**
 * Returns a serializer chosen by case; any case not handled yields Unit instead of throwing.
 */
internal class ModelSerializerProvider(val case: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (case) {
            0 -> {
                MessageContent.serializer()
            }
            2 -> tn.w_2.a
            else -> Unit
        }
    }
}
