/*
 * Waits on the Bayeux client for the server event about one sent message id, and completes a
 * suspended coroutine with the result. On every path that ends the wait, the listener is removed
 * from the client before the continuation is resumed. A disconnect, an unsubscribe or a listener
 * error resumes with an IllegalStateException. Update events are decoded, and only a matching
 * message event or upload-failure event ends the wait. Any other event leaves the wait pending.
 */
package app.faye

import conversation.model.Message2
import conversation.model.wrap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.serialization.SerializationException
import messaging.state.ConversationEvents
import messaging.state.ErrorCode
import org.json.JSONException
import org.json.JSONObject

internal class FayeSubscriptionListener(
    private val client: DefaultSunCoFayeClient,
    private val continuation: CancellableContinuation<Message2>,
    private val messageId: String
) : ConversationEvents {

    override fun onLoading() {}

    override fun onRetry() {
        // The listener is removed first so that later events cannot resume the same continuation
        // again. A second resume of a continuation throws.
        client.bayeuxClient.removeListener(this)
        continuation.resumeWithException(IllegalStateException("Faye disconnected from server"))
    }

    override fun onNavigate(channel: String?) {}

    override fun onSelect(channel: String?) {
        client.bayeuxClient.removeListener(this)
        continuation.resumeWithException(IllegalStateException("Faye client unsubscribed from channel"))
    }

    override fun onFailure(fayeClientError: ErrorCode, exception: Exception?) {
        client.bayeuxClient.removeListener(this)
        continuation.resumeWithException(IllegalStateException("Faye client listener error"))
    }

    override fun onClose() {}

    override fun onUpdate(channel: String?, data: String?) {
        val sender = client.bayeuxClient
        val dataJson = JSONObject(data)
        val conversationEventsJsonArray = dataJson.getJSONArray("events")

        try {
            // Only the first entry of the events array is read. An empty array throws here and
            // fails the wait through the catch below.
            val conversationEvent = conversationEventsJsonArray.getJSONObject(0)

            val receipts = client.json.decodeFromString(ColumnFilter.serializer(), conversationEvent.toString())
            val messageDto = receipts.message
            val type = receipts.type
            // The event type is compared with the string value of the ItemListCriteria entries.
            val isMessage = type == ItemListCriteria.MESSAGE.value

            if (isMessage && messageDto != null) {
                // This is a success case -> message event that has the correct id
                if (messageDto.id == messageId) {
                    sender.removeListener(this)
                    continuation.resume(messageDto.wrap())
                }

            } else if (type == ItemListCriteria.UPLOAD_FAILED.value) {
                // Upload failure events carry the message id under "data"
                val eventMessageId: String? = try {
                    // A missing "data" object or "messageId" key becomes null, so the event is
                    // ignored instead of failing the wait.
                    conversationEvent.getJSONObject("data").getString("messageId")
                } catch (e: JSONException) {
                    null
                }

                if (eventMessageId == messageId) {
                    sender.removeListener(this)
                    continuation.resumeWithException(UnsupportedOperationException("Failed to upload file"))
                }
            }
        } catch (e: Exception) {
            // Any decoding or lookup error inside the try ends the wait with that same exception.
            sender.removeListener(this)
            continuation.resumeWithException(e)
        }
    }
}
