/*
 * Wraps a channel key and builds it from an "&"-separated query string. Two instances are equal,
 * and hash the same, only when their channel keys match.
 */
package zendesk.android

import java.util.Objects

class ZendeskCredentials(
    val channelKey: String
) {
    companion object {
        /**
         * For "channelKey=ab=c&x" the query splits into pairs at the first "=", so the value is
         * "ab=c". The "x" part has no "=" and is dropped. If a key repeats, toMap keeps its last
         * value.
         */
        fun parse(queryString: String): ZendeskCredentials? {
            val queryMap = queryString.split("&")
                .mapNotNull {
                    return@mapNotNull if (it.contains("=")) {
                        val keyValue = it.split("=", limit = 2)
                        val key = keyValue[0]
                        val value = keyValue[1]
                        key to value
                    } else null
                }
                .toMap()

            // Returns null when the query has no channelKey entry.
            return queryMap["channelKey"]?.let { channelKey ->
                ZendeskCredentials(channelKey = channelKey)
            } ?: fs.MessagingLogger.INSTANCE.run {
                // no channel key in the query
                null
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ZendeskCredentials) {
            channelKey == other.channelKey
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(channelKey)
    }

    override fun toString(): String {
        return "ZendeskCredentials(channelKey='$channelKey')"
    }
}
