/*
 * Turns a Date into a single string value and back: serialize writes its instant, and deserialize
 * parses an offset date-time and converts it to an instant.
 */
package json

import java.time.OffsetDateTime
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A Date as an ISO-8601 instant ("2024-05-01T10:15:30Z"); on parse any offset is accepted. */
object DateSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    /**
     * Instant.toString writes UTC with a trailing Z.
     */
    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(value.toInstant().toString())
    }

    /**
     * A string without an offset makes parse throw DateTimeParseException, while one with an
     * offset is converted to the same instant.
     */
    override fun deserialize(decoder: Decoder): Date {
        return Date.from(OffsetDateTime.parse(decoder.decodeString()).toInstant())
    }
}
