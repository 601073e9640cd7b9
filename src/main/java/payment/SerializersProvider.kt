/*
 * Builds a serializer on each invoke, choosing what to return by the kind fixed at construction.
 * Kind 0 returns a sealed-class serializer for BaseRequest, which encodes and decodes each listed
 * request subclass through that subclass's generated serializer. Any other kind returns Unit. The
 * result is typed Any, so callers must cast it. No result is cached, so every call creates a new
 * serializer.
 */
package payment

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
class SerializersProvider(
    val kind: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                // The class array and the serializer array are paired by position, so a new
                // request type must be added at the same index in both. Each subclass is then told
                // apart by its own @SerialName, such as "RefillStartRequest".
                SealedClassSerializer<BaseRequest>(
                    "com.torvifen.kmp.vne.Request",
                    BaseRequest::class,
                    arrayOf(
                        DeviceStatusRequest::class,
                        EndWithdrawalRequest::class,
                        PaymentCancelRequest::class,
                        PaymentRequest::class,
                        PaymentStatusRequest::class,
                        PendingReceiptsRequest::class,
                        RefillEndRequest::class,
                        RefillStartRequest::class,
                        WithdrawalPollingRequest::class,
                        WithdrawalRequest::class
                    ),
                    arrayOf<KSerializer<out BaseRequest>>(
                        DeviceStatusRequest.serializer(),
                        EndWithdrawalRequest.serializer(),
                        PaymentCancelRequest.serializer(),
                        PaymentRequest.serializer(),
                        PaymentStatusRequest.serializer(),
                        PendingReceiptsRequest.serializer(),
                        RefillEndRequest.serializer(),
                        RefillStartRequest.serializer(),
                        WithdrawalPollingRequest.serializer(),
                        WithdrawalRequest.serializer()
                    )
                )
            }

            else -> {
                // Kind 2 yields Unit, not a serializer. (Kind 1 and the default, R8's copies of
                // library serializer internals that no file constructs, are in
                // SerializersProviderUncalledCases.kt, kept out of the build.)
                Unit
            }

        }
    }
}
