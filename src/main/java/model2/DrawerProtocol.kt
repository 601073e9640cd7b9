package model2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The text protocol of the TCP cash drawer (TcpDrawerDevice): each request is one JSON object
 * {"operation": ..., "payload": {...}}, and the drawer answers with one JSON object
 * {"success": true|false, "payload": {...}} whose payload type follows from the operation asked.
 * Requests carry amounts in cents ("1500"); the drawer reports amounts in currency units ("15.00").
 * connectionFactory opens a new connection for each exchange.
 */
class DrawerProtocol(val connectionFactory: () -> TextStorage) {

    enum class Operation(val payloadSerializer: KSerializer<out Payload>) {
        CHARGING_PAYMENT(DocumentPayload.serializer()),
        ABORT_CHARGING(AbortChargingResponse.serializer()),
        WITHDRAW(Withdraw.serializer()),
        STATUS(StatusResponse.serializer()),
        INVENTORY(InventoryResponse.serializer())
    }

    /** A payment's status on the drawer; the drawer writes the value in lower case. */
    enum class Status(val value: String) {
        PENDING("PENDING"),
        COMPLETED("COMPLETED"),
        DELETED("DELETED")
    }

    /** A charge request together with the operation that carries it. */
    class Request(val operation: Operation, val payload: Payload)

    companion object {

        private val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }

        @Suppress("UNCHECKED_CAST")
        private fun encode(operation: Operation, payload: Payload): String =
            buildJsonObject {
                put("operation", JsonPrimitive(operation.name))
                put("payload", json.encodeToJsonElement(operation.payloadSerializer as KSerializer<Payload>, payload))
            }.toString()

        /** A request to take amount (in cents) for the document identifier, keyed by the operator. */
        fun buildCharge(amount: Long, identifier: String, operator: String?): Request =
            Request(
                Operation.CHARGING_PAYMENT,
                DocumentPayload(
                    type = "payment",
                    identifier = identifier,
                    amount = amount.toString(),
                    operator = operator
                )
            )

        fun serialize(request: Request): String = encode(request.operation, request.payload)

        fun buildWithdraw(withdraw: Withdraw): String = encode(Operation.WITHDRAW, withdraw)

        fun buildRequest(payload: Payload, operation: Operation): String = encode(operation, payload)

        /**
         * Reads the drawer's answer to operation. An answer that is not such an object throws, as
         * an unreadable reply does for the callers' try blocks.
         */
        fun parseResponse(answer: String, operation: Operation): Response2 {
            val root: JsonObject = json.parseToJsonElement(answer).jsonObject
            val success = root["success"]?.jsonPrimitive?.boolean ?: false
            val payload = root["payload"]
                ?.takeIf { it is JsonObject }
                ?.let { json.decodeFromJsonElement(operation.payloadSerializer, it) }
            return Response2(success, payload)
        }
    }
}
