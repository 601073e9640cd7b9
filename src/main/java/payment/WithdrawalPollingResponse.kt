/*
 * Describes the reply to a withdrawal poll. Decoding requires type and request status. The
 * transaction id, withdrawal status and payment details fall back to null when their keys are
 * absent.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the name that kotlinx.serialization uses to tell this subclass
 * apart during polymorphic encoding and decoding.
 */
@Serializable
@SerialName("WithdrawalPollingResponse")
data class WithdrawalPollingResponse(@SerialName("tipo")
                                     val type: Int,

                                     @SerialName("req_status")
                                     val requestStatus: Int,


                                     @SerialName("id")
                                     val transactionId: String? = null,

                                     @SerialName("withdraw_status")
                                     val withdrawStatus: Int? = null,

                                     @SerialName("payment_details")
                                     val paymentDetails: PaymentDetailsWithDrawed? = null) : BaseResponse()
