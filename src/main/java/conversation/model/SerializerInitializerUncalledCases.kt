@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package conversation.model

import payments.model.PaymentResult
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

/**
 * The case that R8 merged into [SerializerInitializer] and that nothing constructs: the payments'
 * sealed answer serializer, over serializer objects that PaymentResult does not have. Kept out of the
 * build.
 */
@OptIn(InternalSerializationApi::class)
class SerializerInitializerUncalledCases(private val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Subclasses and serializers in the sealed serializer are paired by array position, so
        // reorder both arrays together.
        return when (type) {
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
