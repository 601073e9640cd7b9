/*
 * Holds an error reply whose JSON keys req_status, mess and tipo map onto Kotlin properties; mess
 * becomes null when its key is absent.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The status property overrides the one declared by BaseResponse, and tipo is read into
 * requestNumber.
 */
@Serializable
@SerialName("PaymentResponseError")
data class PaymentResponseError(@SerialName("req_status")
                                override val status: Int,

                                @SerialName("mess")
                                val mess: String? = null,

                                @SerialName("tipo")
                                val requestNumber: Int) : BaseResponse()
