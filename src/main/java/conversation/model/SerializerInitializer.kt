@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package conversation.model

import payments.model.PaymentResult
import app.constants.AppConstants
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

// Lazily creates serializers; type selects which one
@OptIn(InternalSerializationApi::class)
class SerializerInitializer(private val type: Int) : Function0<Any> {
    /**
     * Type 0 and every value above 2 return serializers. Types 1 and 2 only read
     * AppConstants.value and return Unit.
     */
    override fun invoke(): Any {
        // Subclasses and serializers in the sealed serializer are paired by array position, so
        // reorder both arrays together.
        return when (type) {
            0 -> MessageActionBuyState.serializer()
            1 -> {
                AppConstants.value
                Unit
            }
            2 -> {
                AppConstants.value
                Unit
            }
            else -> SealedClassSerializer(
                "com.torvifen.kmp.payments.model.GetPaymentsResponse",
                PaymentResult::class,
                arrayOf(
                    PaymentResult.ErrorResult::class,
                    PaymentResult.PendingResult::class,
                    PaymentResult.SuccessResult::class
                ),
                arrayOf(
                    PaymentResult.ErrorResult.ErrorSerializer,
                    PaymentResult.PendingResult.PendingSerializer,
                    PaymentResult.SuccessResult.SuccessSerializer
                ),
                arrayOf(PaymentResult.SuccessResult.SuccessSerializer.ClassDiscriminatorImpl())
            )
        }
    }
}
