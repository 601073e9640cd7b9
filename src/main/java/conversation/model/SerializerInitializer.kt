@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

// Lazily creates serializers; type selects which one
@OptIn(InternalSerializationApi::class)
class SerializerInitializer(private val type: Int) : Function0<Any> {
    /**
     * Type 0 returns a serializer; types 1 and 2 return Unit (the conversation list's default retry).
     * The case R8 merged in for the payments' answer is in SerializerInitializerUncalledCases.kt.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> MessageActionBuyState.serializer()
            1 -> {
                Unit
            }
            2 -> {
                Unit
            }
            else -> throw IllegalArgumentException("no case $type")
        }
    }
}
