/*
 * Maps enum constants to and from strings, using each constant's @SerialName value or its plain
 * name when the annotation is absent. The annotation is read by reflection once, during
 * construction. An unknown string decodes to defaultValue instead of throwing. Subclasses supply
 * the constant array and the default.
 */
package json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class EnumSerializer<T : Enum<T>>(
    values: Array<T>,
    private val defaultValue: T
) : KSerializer<T> {

    /**
     * values.first() throws on an empty array, so at least one constant is required.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(values.first()::class.simpleName!!, PrimitiveKind.STRING)

    private val enumToName = mutableMapOf<T, String>()
    private val nameToEnum = mutableMapOf<String, T>()

    init {
        values.forEach { enumValue ->
            val annotation = enumValue.javaClass.getField(enumValue.name).getAnnotation(SerialName::class.java)
            val name = annotation?.value ?: enumValue.name
            enumToName[enumValue] = name
        }

        values.forEach { enumValue ->
            val annotation = enumValue.javaClass.getField(enumValue.name).getAnnotation(SerialName::class.java)
            val name = annotation?.value ?: enumValue.name
            // If two constants end up with the same name, the later one overwrites the earlier in
            // this lookup.
            nameToEnum[name] = enumValue
        }
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(enumToName.getValue(value))
    }

    /**
     * For example, a string no constant maps to returns defaultValue.
     */
    override fun deserialize(decoder: Decoder): T = nameToEnum[decoder.decodeString()] ?: defaultValue
}
