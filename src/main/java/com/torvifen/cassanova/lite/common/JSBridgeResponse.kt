package com.torvifen.cassanova.lite.common

import app.billing.ErrorKind
import app.payment2.JSBridgeResponseSerializer
import com.google.gson.annotations.JsonAdapter

/**
 * The answer to a call made from the wizard's web page: Success with its data, or Failure with
 * the error code and message (JSBridgeResponseSerializer writes them as "Success" / "Error").
 */
sealed class JSBridgeResponse {
    @JsonAdapter(JSBridgeResponseSerializer::class)
    class Success(@JvmField val data: Any?) : JSBridgeResponse()
    @JsonAdapter(JSBridgeResponseSerializer::class)
    class Failure(@JvmField val errorCode: ErrorKind, @JvmField val message: String? = null) : JSBridgeResponse()
}
