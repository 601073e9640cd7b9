/*
 * Builds one serializer or value chosen by type: 0 gives the StockStatusQuery serializer, 1 gives
 * Unit, and any other number gives a sealed serializer for PaymentResult2. The file-level
 * suppression and opt-in let it call internal serialization API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package conversation.model

import payments.model.PaymentResult2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
class ProcessPaymentSerializerInitializer(private val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        // In the sealed serializer the subclass and serializer arrays pair by index, so both must
        // list the four results in the same order.
        return when (type) {
            0 -> StockStatusQuery.serializer()
            1 -> Unit
            else -> SealedClassSerializer(
                "com.torvifen.kmp.payments.model.ProcessPaymentResponse",
                PaymentResult2::class,
                arrayOf(
                    PaymentResult2.ContinueWithAlroVio::class,
                    PaymentResult2.ContinueWithQr::class,
                    PaymentResult2.Error::class,
                    PaymentResult2.Success::class
                ),
                arrayOf(
                    PaymentResult2.ContinueWithAlroVio.Serializer2,
                    PaymentResult2.ContinueWithQr.Serializer2,
                    PaymentResult2.Error.Serializer2,
                    PaymentResult2.Success.Serializer2
                ),
                arrayOf(PaymentResult2.ContinueWithAlroVio.Serializer2.DiscriminatorAnnotation())
            )
        }
    }
}
