/*
 * Builds a serializer for the case fixed at construction each time it is invoked: case 1 gives a
 * sealed-class serializer for SocketMessage choosing between its request and event subclasses, and
 * any other case gives Unit.
 */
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

internal class ModelSerializerProvider(val case: Int) : Function0<Any> {
    override fun invoke(): Any {
        // The first argument becomes the serializer's descriptor serial name, and the final empty
        // array supplies no class annotations.
        return when (case) {
            // Cases 0 and 2, which nothing constructs, are in ModelSerializerProviderUncalledCases.kt.
            // Subclass and serializer arrays are paired by index, so their orders must match.
            1 -> SealedClassSerializer("com.torvifen.kmp.customerdisplay.entity.network.SocketMessage",
                    SocketMessage::class,
                    arrayOf(SocketMessageRequest::class, SocketMessageEvent::class),
                    arrayOf(SocketMessageRequestSerializer, SocketMessageEventSerializer),
                    emptyArray())
            else -> Unit
        }
    }
}
