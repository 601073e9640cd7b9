package conversation.model

import app.serial.DisplayRequestBody
import app.serial.EReceiptRequestBody
import app.serial.NFCRequestBody
import app.serial.RegisterRequestBody
import app.serial.SealedSerialBase
import app.serial.SignatureRequestBody
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds a serializer when first asked for it; selector 2 is the one that the customer display's
 * request bodies share, which writes each body with its type name. Any other selector yields [Unit].
 */
internal class SerializerFactory(private val index: Int) : () -> Any {

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any = when (index) {
        // Subclasses and serializers are paired by position.
        2 -> SealedClassSerializer(
            "com.torvifen.kmp.customerdisplay.entity.network.RequestBody",
            SealedSerialBase::class,
            arrayOf<KClass<out SealedSerialBase>>(
                RegisterRequestBody::class,
                SignatureRequestBody::class,
                NFCRequestBody::class,
                EReceiptRequestBody::class,
                DisplayRequestBody::class,
            ),
            arrayOf<KSerializer<out SealedSerialBase>>(
                RegisterRequestBody.serializer(),
                SignatureRequestBody.serializer(),
                NFCRequestBody.serializer(),
                EReceiptRequestBody.serializer(),
                DisplayRequestBody.serializer(),
            ),
        )
        else -> Unit
    }
}
