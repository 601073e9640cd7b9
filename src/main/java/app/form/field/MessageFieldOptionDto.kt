@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.form.field

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MessageFieldOptionDto.Serializer2::class)
internal data class MessageFieldOptionDto(
    val name: String,
    val label: String
) {
    companion object {
        fun serializer(): KSerializer<MessageFieldOptionDto> = Serializer2
    }

    @OptIn(InternalSerializationApi::class)
    object Serializer2 : GeneratedSerializer<MessageFieldOptionDto> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "zendesk.lorlavex.android.internal.rest.model.MessageFieldOptionDto",
            this, 2
        ).apply {
            // False marks the element as required; the order here fixes indices 0 and 1 used by
            // deserialize and serialize.
            addElement("name", false)
            addElement("label", false)
        }

        @OptIn(ExperimentalSerializationApi::class)
        override fun deserialize(decoder: Decoder): MessageFieldOptionDto {
            val dec = decoder.beginStructure(descriptor)
            var local0: String?
            var local1: String?
            val bitMask0: Int
            // Sequential mode reads both elements in order with no index lookup, so both are known
            // present and the mask is set to 3.
            if (dec.decodeSequentially()) {
                local0 = dec.decodeStringElement(descriptor, 0)
                local1 = dec.decodeStringElement(descriptor, 1)
                bitMask0 = 3
            } else {
                var index = 0
                local0 = null
                local1 = null
                var done = true
                // The loop ends only when the decoder reports DECODE_DONE.
                while (done) {
                    val i = dec.decodeElementIndex(descriptor)
                    when (i) {
                        CompositeDecoder.DECODE_DONE -> done = false
                        0 -> {
                            local0 = dec.decodeStringElement(descriptor, 0)
                            // Bit 1 marks name and bit 2 marks label; a repeated key overwrites
                            // the earlier value.
                            index = index or 1
                        }
                        1 -> {
                            local1 = dec.decodeStringElement(descriptor, 1)
                            index = index or 2
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
                bitMask0 = index
            }
            dec.endStructure(descriptor)
            // Both fields are required
            if (3 != (bitMask0 and 3)) {
                // The mask lets the exception name the absent field, e.g. mask 1 means label is
                // missing.
                throwMissingFieldException(bitMask0, 3, descriptor)
            }
            // The mask check above guarantees both values are set, so the non-null assertions
            // cannot fail.
            return MessageFieldOptionDto(
                name = local0!!,
                label = local1!!,
            )
        }

        override fun serialize(encoder: Encoder, value: MessageFieldOptionDto, ) {
            val enc = encoder.beginStructure(descriptor)
            enc.encodeStringElement(descriptor, 0, value.name)
            enc.encodeStringElement(descriptor, 1, value.label)
            enc.endStructure(descriptor)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(), String.serializer()
        )
    }
}
